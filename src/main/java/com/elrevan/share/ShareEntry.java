/*
 * Holds everything one share needs: the content type fixed at construction, texts, URLs, and
 * bitmaps for the image and thumbnail. Callers fill it through setters, several of which return
 * this so they can be chained. A Sharer reads it while building the platform request, then calls
 * releaseResource once a result arrives. Text getters return "" for null values, so request fields
 * built from them are never null.
 */
package com.elrevan.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elrevan.utils.MyResource;

import java.util.ArrayList;

/**
 * 分享相关信息载体
 */
public class ShareEntry {

    /** 是否将bitmap释放 */
    private boolean shouldRecycle = false;

    /** 分享图片的地址 */
    private String shareImgUrl;
    /** 分享webpage的地址 */
    private String shareWebUrl;
    /** 分享音乐的地址 */
    private String shareMusicUrl;
    /** 分享视频的地址 */
    private String shareVideoUrl;

    /**
     * These two URLs start as "" rather than null, unlike the other URL fields, which stay null
     * until set.
     */
    private String wxUrl = "";
    private String qqUrl = "";
    private String appName;
    private String title;
    private String subtitle;
    private String content;
    private Bitmap bitmap;
    private ArrayList<String> localImglist;
    private String localFile;
    private ShareType mShareType;
    private Object tag;
    private Bitmap thumb;
    private Resources mResources;
    private ArrayList<String> serverImglist;

    /**
     * The app name is looked up by the resource name "app_name" through MyResource. The resources
     * are captured here, so the Context must be valid when the entry is built.
     */
    public ShareEntry(Context context, ShareType shareType){
        mShareType = shareType;
        setAppName(context.getString(MyResource.getStringID(context, "app_name")));
        mResources = context.getResources();
    }

    public String getShareMusicUrl() {
        return shareMusicUrl;
    }
    public void setShareMusicUrl(String shareMusicUrl) {
        this.shareMusicUrl = shareMusicUrl;
    }
    public String getShareVideoUrl() {
        return shareVideoUrl;
    }
    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }
    public String getShareImgUrl() {
        return shareImgUrl;
    }
    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public String getWxUrl() {
        return wxUrl;
    }
    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }
    public String getQqUrl() {
        return qqUrl;
    }
    public void setQqUrl(String qqUrl) {
        this.qqUrl = qqUrl;
    }
    public String getAppName() {
        return appName;
    }
    public ShareEntry setAppName(String appName) {
        this.appName = appName;
        return this;
    }
    /**
     * A null title comes back as "", so callers can assign the result without a null check.
     */
    public String getTitle() {
        return title != null ? title : "";
    }
    public ShareEntry setTitle(String title) {
        this.title = title;
        return this;
    }
    public String getContent() {
        return content != null ? content : "";
    }
    public ShareEntry setContent(String content) {
        this.content = content;
        return this;
    }
    public ShareEntry setLocalImgList(ArrayList<String> imgList){
        localImglist=imgList;
        return this;
    }
    public ShareEntry setLocalImgFile(String file){
        localFile=file;
        return this;
    }
    public String getShareWebUrl() {
        return shareWebUrl;
    }
    public void setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }
    public ShareType getShareType() {
        return mShareType;
    }
    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
    /**
     * The main bitmap is recycled only when shouldRecycle is true. That field starts false and
     * nothing here sets it, so this method normally just drops the reference. The thumb is
     * recycled whenever it is set and not already recycled.
     */
    public void releaseResource() {
        if (bitmap != null && !bitmap.isRecycled() && shouldRecycle) {
            bitmap.recycle();
        }
        bitmap = null;

        if (thumb != null && !thumb.isRecycled()) {
            thumb.recycle();
        }
    }
    /**
     * Falls back to the title on first read and stores it, so a title changed later no longer
     * affects a subtitle that has already been read.
     */
    public String getSubtitle() {
        if (subtitle == null) {
            subtitle = title;
        }
        return subtitle;
    }
    public ShareEntry setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
    public ShareEntry setTag(Object object) {
        this.tag = object;
        return this;
    }
    public Object getTag() {
        return tag;
    }

}
