/*
 * Builds WeChat SendMessageToWX requests through the open SDK and maps WeChat's response codes
 * onto the Sharer callbacks. doShare picks the scene from the destination and the message object
 * from the entry's ShareType. For the media types it shrinks the entry bitmap into a thumbnail and
 * compresses that to about 30 KB of JPEG bytes. Sending is one-way: the result comes later through
 * ShareController.handleWeixinResponse into handleResponse. Static helpers scale or crop bitmaps
 * and write JPEG files.
 */
package com.elrevan.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elrevan.ElrevanSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 微信分享
 */
class WXSharer extends Sharer {

    private static final int THUMB_SIZE = 200;
    /**
     * 300 px is the width above which a non-square bitmap is first downscaled before squaring.
     */
    private static final int THUMB_SCALE_MIN_SIZE = THUMB_SIZE + 100;
    /** 支持分享到朋友圈的最低微信 API 版本 */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private IWXAPI mWeixinAPI;

    /**
     * The API object is created with the app id from the SDK init bean, with signature checking
     * on, then registered under the same id before any request is sent.
     */
    WXSharer(Context context){
        super(context);
        mWeixinAPI = WXAPIFactory.createWXAPI(context, ElrevanSDK.getInitBean().getWx_app_id(), true);
        mWeixinAPI.registerApp(ElrevanSDK.getInitBean().getWx_app_id());
    }

    @Override
    void doShare(Activity activity, ShareDestination dest, ShareEntry shareEntry, ShareListener listener) {
        try {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            switch (dest) {
                case SHARE_DEST_WEIXIN:
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                case SHARE_DEST_FRIEND_GROUP:
                    // Timeline sharing needs the installed app's API level to be at least the
                    // constant. Otherwise the not-supported message is posted, which releases the
                    // entry without calling the listener, and no request is sent.
                    if (mWeixinAPI.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        // Writing the title back through its getter turns a null title into "".
                        shareEntry.setTitle(shareEntry.getTitle());
                    } else {
                        onShareNotSupport();
                        return;
                    }
                    break;
                case SHARE_DEST_FAVORITE:
                    req.scene = SendMessageToWX.Req.WXSceneFavorite;
                    break;
                default:
                    throw new IllegalArgumentException("don't support share to "+dest.name());
            }
            // Every media branch derives the thumb before recycling the source, and recycles only
            // when the two differ. A small source that is returned unchanged as its own thumb is
            // kept alive for compressImage2byte.
            switch (shareEntry.getShareType()) {
                case SHARE_WEBPAGE:
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareEntry.getShareWebUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareEntry.getTitle();
                    msg.description = shareEntry.getContent();
                    // The thumb is derived before the source bitmap is recycled. For small images
                    // getDefaultThumbSquare returns the source itself, so the source is recycled
                    // only when it is not the thumb.
                    Bitmap thumb = getDefaultThumbScaled(shareEntry.getBitmap());
                    if (shareEntry.getBitmap() != null && shareEntry.getBitmap() != thumb) {
                        shareEntry.getBitmap().recycle();
                    }
                    msg.thumbData = compressImage2byte(thumb, 30);
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    break;
                case SHARE_IMGAGE:
                    WXImageObject image;
                    // With no image URL the bitmap itself is the image. With a URL, the URL is
                    // passed as a local image path.
                    if(TextUtils.isEmpty(shareEntry.getShareImgUrl())){
                        image = new WXImageObject(shareEntry.getBitmap());
                    }else{
                        image = new WXImageObject();
                        image.setImagePath(shareEntry.getShareImgUrl());
                    }
                    WXMediaMessage msg1 = new WXMediaMessage();
                    msg1.mediaObject = image;
                    Bitmap thumb1 = getDefaultThumbScaled(shareEntry.getBitmap());
                    if (shareEntry.getBitmap() != null && shareEntry.getBitmap() != thumb1) {
                        shareEntry.getBitmap().recycle();
                    }
                    msg1.thumbData = compressImage2byte(thumb1, 30);
                    req.transaction = buildTransaction("img");
                    req.message = msg1;
                    break;
                case SHARE_TEXT:
                    WXMediaMessage msg2 = new WXMediaMessage();
                    WXTextObject text = new WXTextObject();
                    text.text = shareEntry.getContent();
                    msg2.mediaObject = text;
                    msg2.description = shareEntry.getContent();
                    req.transaction = buildTransaction("text");
                    req.message = msg2;
                    break;
                case SHARE_MUSIC:
                    WXMusicObject music = new WXMusicObject();
                    music.musicUrl = shareEntry.getShareMusicUrl();
                    WXMediaMessage msg3 = new WXMediaMessage();
                    msg3.title = shareEntry.getTitle();
                    msg3.description = shareEntry.getContent();
                    Bitmap thumb3 = getDefaultThumbScaled(shareEntry.getBitmap());
                    if (shareEntry.getBitmap() != null && shareEntry.getBitmap() != thumb3) {
                        shareEntry.getBitmap().recycle();
                    }
                    msg3.thumbData = compressImage2byte(thumb3, 30);
                    msg3.mediaObject = music;
                    req.transaction = buildTransaction("music");
                    req.message = msg3;
                    break;
                case SHARE_VIDEO:
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = shareEntry.getShareVideoUrl();
                    WXMediaMessage msg4 = new WXMediaMessage();
                    msg4.title = shareEntry.getTitle();
                    msg4.description = shareEntry.getContent();
                    Bitmap thumb4 = getDefaultThumbScaled(shareEntry.getBitmap());
                    if (shareEntry.getBitmap() != null && shareEntry.getBitmap() != thumb4) {
                        shareEntry.getBitmap().recycle();
                    }
                    msg4.thumbData = compressImage2byte(thumb4, 30);
                    msg4.mediaObject = video;
                    req.transaction = buildTransaction("video");
                    req.message = msg4;
                    break;
                default:
                    throw new IllegalArgumentException("don't support share to "+shareEntry.getShareType().name());
            }
            // sendReq returning false is reported as failure code 3 with "not sent". A true result
            // only means the request was handed over, and the real outcome arrives in
            // handleResponse.
            boolean sendResult = mWeixinAPI.sendReq(req);
            if (!sendResult) {
                onShareFail("not sent");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把图片压缩后转变成字节
     *
     * @param image
     * @param size
     * @return
     */
    private byte[] compressImage2byte(Bitmap image, int size) {
        // A null image, as when the entry has no bitmap, yields null thumbData.
        if (image == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            try {
                // Size is checked in whole KB by integer division, so with size 30 anything up to
                // 31743 bytes passes. Quality runs 100, 100, 90 … 20, 10, then 8, 6, 4 and finally
                // 2, after which the loop breaks even if the data is still too large. The returned
                // bytes are from the last compression.
                while (baos.toByteArray().length / 1024 > size && options > 0) {
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    if (options > 10) {
                        options -= 10;
                    } else if (options > 2) {
                        options -= 2;
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 让微信缩略图大小不大于 THUMB_SCALE_MIN_SIZE
     * @param source
     * @return
     */
    public static Bitmap getDefaultThumbScaled(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap thumbBitmap = null;
        try {
            int sourceW = source.getWidth();
            int sourceH = source.getHeight();
            // Narrow images (width at most 300) and square images go straight to square cropping.
            // Only wide non-square images are scaled first.
            if (sourceW <= THUMB_SCALE_MIN_SIZE || sourceW == sourceH) {
                return getDefaultThumbSquare(source);
            } else {
                int scale = 1;
                // The empty loop finds the smallest integer divisor that brings the width to 300
                // or less. For a 1000×600 source, 1000/3 is 333, still over, and 1000/4 is 250, so
                // scale is 4 and the result is 250×150. Both sides are divided by the same factor,
                // so the aspect ratio is kept.
                for (int w = sourceW; w / scale > THUMB_SCALE_MIN_SIZE; ++scale) {
                }
                thumbBitmap = Bitmap.createScaledBitmap(source, (int) (sourceW / (float) scale), (int) (sourceH / (float) scale), true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbBitmap;
    }

    /**
     * 缩略图小于200时，默认缩略图尺寸是自适应的，大于200时尺寸被裁成200上下
     * @param source
     * @return
     */
    public static Bitmap getDefaultThumbSquare(Bitmap source) {
        Bitmap thumbBitmap = null;
        try {
            int sourceW = source.getWidth();
            int sourceH = source.getHeight();
            int sourceSmallSideLength = Math.min(sourceW, sourceH);
            // Images with both sides at most 200 are returned as they are, so callers must compare
            // identity before recycling the source. Squares larger than that are scaled to
            // 200×200.
            if (sourceW > THUMB_SIZE || sourceH > THUMB_SIZE) {
                if (sourceW == sourceH) {
                    thumbBitmap = Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
                } else {
                    int side = Math.min(sourceSmallSideLength, THUMB_SIZE);
                    int sx = 0;
                    int sy = 0;
                    // Non-square images are cropped to a square of the short side from the
                    // top-left corner, then scaled to that side capped at 200. For 280×150 the
                    // crop is 150×150 and the result stays 150×150.
                    Bitmap clipThumbBitmap = Bitmap.createBitmap(source, sx, sy, sourceSmallSideLength, sourceSmallSideLength);
                    thumbBitmap = Bitmap.createScaledBitmap(clipThumbBitmap, side, side, true);
                    // The identity check keeps the crop from being recycled if the scale call
                    // hands it back as the result.
                    if (clipThumbBitmap != thumbBitmap) {
                        clipThumbBitmap.recycle();
                    }
                }
            } else {
                thumbBitmap = source;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbBitmap;
    }

    private Bitmap compressImage(Bitmap image, int size) {
        Bitmap bitmap = null;
        try {
            saveFile(image);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length / 1024 > size && options >= 10) {  //循环判断如果压缩后图片是否大于size,大于继续压缩
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 15;//每次都减少15
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(isBm, null, o);//把ByteArrayInputStream数据生成图片
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes the bitmap at full quality to a "wx" folder under external storage, naming the file
     * with the current millisecond count, and logs its path and length.
     */
    public void saveFile(Bitmap bm) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wx/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String filePath = path + System.currentTimeMillis() + ".jpg";
        createImage(bm, filePath, false, 100);
        File file = new File(filePath);
        Log.e("wxFile", "file-path:" + file.getAbsolutePath() + ",len:" + file.length());
    }

    /**
     * 把图片以 JPEG 格式保存到指定路径
     *
     * @param bitmap
     * @param saveFilePath
     * @return 是否保存成功
     */
    public static boolean createImage(Bitmap bitmap, String saveFilePath,
                                      boolean isShareScore, int quality) {
        // Returns false for a null bitmap or when writing throws. Otherwise it returns the result
        // of Bitmap.compress.
        boolean isSuccess = false;
        if (bitmap != null) {
            try {
                File saveFile = new File(saveFilePath);
                FileOutputStream out = new FileOutputStream(saveFile);
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
                        out);

                out.close();//关闭文件输出流

                // The isShareScore flag lets the caller hand ownership of the bitmap over, so it
                // is recycled after saving.
                if (isShareScore && bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 微信分享反馈
     * @param resp
     */
    public void handleResponse(BaseResp resp) {
        // Only ERR_OK goes to success, which runs at once on this thread. ERR_USER_CANCEL posts a
        // cancel, which the listener gets as code 1 with the sharer name. Every other code posts
        // failure code 3. ERR_AUTH_DENIED carries a message, and the rest carry "".
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
                onShareFail("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                onShareFail("授权失败，请稍后尝试");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                onShareCancel();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                onShareFail("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                onShareFail("");
                break;
            case BaseResp.ErrCode.ERR_OK:
                onShareSuccess();
                break;
            // The default label falls through into ERR_BAN, so unknown codes are treated as a
            // failure with an empty message.
            default:
            case BaseResp.ErrCode.ERR_BAN:
                onShareFail("");
                break;
        }
    }

    @Override
    protected boolean isAppInstalled() {
        return mWeixinAPI.isWXAppInstalled();
    }

    @Override
    void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void destory() {
        super.destory();
    }

    /**
     * Tags each request with its type followed by the current millisecond count, for example "img"
     * plus the millis. A null type gives the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }


    @Override
    protected boolean canIconUseImageOnServer() {
        return false;
    }

    @Override
    protected String getShareAppName() {
        return "微信";
    }

    @Override
    void modifyShareEntryIfNeed(ShareEntry shareEntry) {
    }

    @Override
    boolean needLogin() {
        return false;
    }

}
