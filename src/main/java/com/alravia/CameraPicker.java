/*
 * Runs the avatar capture flow: take a photo or pick one from the gallery, send it to the system
 * crop activity, decode the cropped file and pass it to AvatarUploader. The flow's state lives in
 * static fields. takePhoto and pickFromGallery store the token and callback, takePhoto also stores
 * the camera output Uri, and handleResult reads all of these when the activity results come back.
 * Request code 100991 routes the camera result to cropImage, and 100993 routes the gallery result
 * there. cropImage starts the crop under 100992, and that result is read from a fixed file in
 * external storage. The aspect and output fields shape every crop, and setCropParams may change
 * them beforehand.
 */
package com.alravia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.utils.PermissionsSetUp;
import com.elrevan.utils.WSLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 相机拍摄裁剪
 */
public class CameraPicker {
    /**
     * Every call shares these fields. Each takePhoto, pickFromGallery or setCallbackAndToken call
     * replaces the previous values, so handleResult uses only the latest token and callback.
     */
    public static ElreVanCallBack callback;
    public static String token;
    //图片裁剪结果缓存文件名
    private final static String cropCacheFileName = "crop_cache_file.jpg";
    private final static String imageType = "image/*";

    private static final String actionCrop = "crop";
    private static final String keyScale = "scale";
    private static final String keyAspectX = "aspectX";
    private static final String keyAspectY = "aspectY";
    private static final String keyOutputX = "outputX";
    private static final String keyOutputY = "outputY";
    private static final String keyReturnData = "return-data";
    private static final String keyOutputFormat = "outputFormat";
    private static final String keyNoFaceDetection = "noFaceDetection";
    private static final String keyScaleUpIfNeeded = "scaleUpIfNeeded";

    /**
     * cropFilePath and cropUri name the same file at the root of external storage. The crop
     * activity writes to cropUri, openCropStream reads from it, and deleteTempFiles removes it
     * through the path.
     */
    private static final String cropFilePath = Environment.getExternalStorageDirectory() + File.separator +
            cropCacheFileName;
    private static final Uri cropUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon().appendPath(cropCacheFileName).build();
    /**
     * This is sent to the crop activity as the requested output format.
     * CompressFormat.PNG.toString() yields the enum name "PNG".
     */
    private static final String outputFormatName = Bitmap.CompressFormat.PNG.toString();
    /**
     * The defaults request a 1:1 crop scaled to 400 by 400 pixels until setCropParams replaces
     * them.
     */
    private static int aspectX = 1;
    private static int aspectY = 1;
    private static int outputX = 400;
    private static int outputY = 400;
    //临时相机原图存储地址
    private static String tempPath = "";
    private static Activity activity;
    /**
     * takePhoto sets this to the camera's output target. handleResult later reads it through
     * getImageUri for the camera case, and deleteTempFiles also reads it.
     */
    private static Uri imageUri;

    /**
     * Stores the token and callback when a permission request interrupts the flow, so that
     * handleResult still has them later.
     */
    public static void setCallbackAndToken(ElreVanCallBack callback, String token) {
        CameraPicker.callback = callback;
        CameraPicker.token = token;
    }

    /**
     * method is the request code the camera result returns under. handleResult only routes it to
     * cropping when it is 100991.
     */
    public static void takePhoto(Activity act, int method, String token, ElreVanCallBack cb, boolean isGoSetting) {
        CameraPicker.token = token;
        callback = cb;
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE", null);
        // The path carries a timestamp to the second under DCIM/Camera. If a file with that name
        // already exists, it is deleted so the camera writes a fresh one.
        File cameraFile = new File(CameraPicker.newCameraFilePath());
        if (cameraFile.isFile()) {
            cameraFile.delete();
        }
        try {
            // Below API 23 there is no runtime permission check, and the camera is given a plain
            // file Uri.
            if (Build.VERSION.SDK_INT < 23) {
                imageUri = Uri.fromFile(cameraFile);
            } else if (ActivityCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If camera or storage permission is missing, isGoSetting true shows a toast and
                // opens the permission settings page. Otherwise both permissions are requested
                // under code 11013. Either way the method returns without starting the camera, so
                // the caller must call it again once permission is granted.
                if (isGoSetting) {
                    Toast.makeText(act, "请在设置中打开手机存储,和相机权限后继续", Toast.LENGTH_SHORT).show();
                    PermissionsSetUp ps = new PermissionsSetUp();
                    ps.jumpPermissionPage(act);
                } else {
                    ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11013);
                }
                return;
            } else {
                // With permissions granted on API 23 or later, the target path is registered in
                // MediaStore under its DATA column. The returned content Uri becomes the camera's
                // output.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DATA, cameraFile.getPath());
                imageUri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }

            // EXTRA_OUTPUT tells the camera to write the full image to imageUri rather than return
            // it in the result intent. This is why handleResult reads the stored Uri instead of
            // the intent data.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            act.startActivityForResult(getImageByCamera, method);
        } catch (ActivityNotFoundException ef) {
        }
    }

    public static Uri getImageUri() {
        return imageUri;
    }

    /**
     * 从相册选择图片，无存储权限时申请权限或跳转设置页
     *
     * @param act
     * @param method
     * @param token
     * @param cb
     * @param isGoSetting
     */
    public static void pickFromGallery(Activity act, int method, String token, ElreVanCallBack cb, boolean isGoSetting) {
        // The token and callback are replaced even when permission is missing, so a later gallery
        // result still uses the values from this call.
        CameraPicker.token = token;
        callback = cb;
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (isGoSetting) {
                Toast.makeText(act, "请在设置中打开手机存储权限后继续", Toast.LENGTH_SHORT).show();
                PermissionsSetUp ps = new PermissionsSetUp();
                ps.jumpPermissionPage(act);
            } else {
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11011);
            }
        } else {
            Intent pickImageByAlbum = new Intent(Intent.ACTION_GET_CONTENT);
            pickImageByAlbum.setType(imageType);
            pickImageByAlbum.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                act.startActivityForResult(pickImageByAlbum, method);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * 照相、相册选择、裁剪 返回码裁决
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data        裁剪，最终编码成base64并执行上传
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled result, or any other non-OK result, ends the flow silently without calling
        // the callback.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100991:
                // Camera case: the photo is at the Uri takePhoto stored, because the camera was
                // told to write there.
                cropImage(activity, 100992, CameraPicker.getImageUri());
                break;
            case 100993:
                // Gallery case: with no result intent, the source is null, and cropImage builds a
                // crop intent that has no data.
                cropImage(activity, 100992, data == null ? null : data.getData());
                break;
            // Crop case: the bitmap is decoded from the crop cache file, not from data, because
            // return-data was false. needRemove false keeps the files. The JPEG base64 from
            // ImageUtil goes through checkAndUpload, and its result is forwarded to the static
            // callback. If decoding yields no bitmap, nothing is reported.
            case 100992:
                if (data != null) {
                    Bitmap bitmap = CameraPicker.decodeCroppedBitmap(activity, false);
                    if (bitmap != null) {
                        String base64 = ImageUtil.toBase64(bitmap);
                        AvatarUploader.checkAndUpload(activity, token, base64, new ElreVanCallBack() {
                            @Override
                            public void onFinshed(ElreVanResult result) {
                                callback.onFinshed(result);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts the source to a MediaStore Uri where possible, then starts the crop with method as
     * its request code. If no crop activity exists, the ActivityNotFoundException is ignored.
     */
    public static void cropImage(Activity act, int method, Uri sourceUri) {
        WSLog.i("elreVanSdk", "openPhotoZoom");
        Uri imageUri = toMediaUri(act, sourceUri);
        Intent intent = buildCropIntent(act, "com.android.camera.action.CROP", imageUri);
        try {
            act.startActivityForResult(intent, method);
        } catch (ActivityNotFoundException e) {

        }
    }


    /**
     * Returns null when the crop cache file cannot be opened. The caller passes the stream on to
     * decoding.
     */
    public static InputStream openCropStream(Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(cropUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Deletes the crop cache file. When a camera Uri is stored, it also deletes the file named by
     * that Uri's path.
     */
    public static void deleteTempFiles() {
        File croppedFile = new File(cropFilePath);
        croppedFile.delete();
        if (imageUri != null) {
            File tempFile = new File(imageUri.getPath());
            tempFile.delete();
        }
    }

    public static Bitmap readCroppedBitmap(Context context) {
        return decodeCroppedBitmap(context, true);
    }

    /**
     * readCroppedBitmap passes needRemove true, so the temporary files are deleted after decoding.
     * handleResult passes false and keeps them.
     */
    public static Bitmap decodeCroppedBitmap(Context context, boolean needRemove) {
        Bitmap bitmap = BitmapFactory.decodeStream(openCropStream(context));
        if (needRemove) {
            deleteTempFiles();
        }
        return bitmap;
    }

    private static Intent buildCropIntent(Activity act, String action, Uri sourceUri) {
        Intent intent = new Intent(action);
        intent.setType(imageType);
        // Matching activities are queried for the bare action and type before any data is set. The
        // first match becomes the explicit component of the copy. With no match, the copy stays
        // implicit, and cropImage catches the resulting ActivityNotFoundException.
        List<ResolveInfo> list = act.getPackageManager().queryIntentActivities(intent, 0);
        if (sourceUri != null) {
            intent.setData(sourceUri);
        }

        // The extras turn on cropping and scaling and set the aspect ratio and output size.
        // return-data false together with EXTRA_OUTPUT makes the result land in cropUri instead of
        // in the result intent.
        intent.putExtra(actionCrop, "true");
        intent.putExtra(keyScale, true);

        intent.putExtra(keyAspectX, CameraPicker.aspectX);
        intent.putExtra(keyAspectY, CameraPicker.aspectY);

        intent.putExtra(keyOutputX, CameraPicker.outputX);
        intent.putExtra(keyOutputY, CameraPicker.outputY);

        intent.putExtra(keyReturnData, false);

        intent.putExtra(keyOutputFormat, outputFormatName);

        intent.putExtra(keyNoFaceDetection, true);
        intent.putExtra(keyScaleUpIfNeeded, true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // On API 24 (N) and above, the read-grant flag lets the crop activity open a content Uri
        // that this app passes to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上需要此flag
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Data and type are set together because Intent.setData and setType each clear the other.
        // With a null sourceUri, only the type remains.
        intent.setDataAndType(sourceUri, imageType);

        Intent newIntent = new Intent(intent);
        if (list.size() > 0) {
            ResolveInfo res = list.get(0);
            String packageName = res.activityInfo.packageName;
            String className = res.activityInfo.name;
            ComponentName cn = new ComponentName(packageName, className);
            newIntent.setComponent(cn);
        }
        return newIntent;
    }

    @SuppressLint("NewApi")
    public static Uri toMediaUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // only for api 19+
        boolean isMoreKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isMoreKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                if ("image".equals(type)) {
                    // For example, the document id "image:42" splits into "image" and "42", giving
                    // EXTERNAL_CONTENT_URI with "/42" appended.
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, split[1]);
                }
            }
            //Uri(not a media file)
            return uri;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //将file uri转为媒体库uri
            String img_thumb_path = uri.getEncodedPath();
            if (null == img_thumb_path) {
                return uri;
            }
            String photoPath = Uri.decode(img_thumb_path);
            ContentResolver cr = context.getContentResolver();
            StringBuffer buff = new StringBuffer();
            // Builds the selection "(_data=?)". The path goes in as a selection argument, so
            // quotes or other special characters in it need no escaping.
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")");
            Cursor cur = null;
            try {
                //按文件路径查询图片ID
                cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{photoPath}, null);
                if (cur.moveToFirst()) {
                    //返回媒体文件的uri
                    return Uri.parse("content://media/external/images/media/" + cur.getInt(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return uri;
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Returns <external storage>/DCIM/Camera/IMG_yyyy_MM_dd_hhmmss.jpg and creates the folder
     * first. hh is the 12-hour clock field.
     */
    public static String newCameraFilePath() {
        String filePath = "/DCIM/Camera";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_hhmmss", Locale.SIMPLIFIED_CHINESE);
        String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
        final File sdCardDir = Environment.getExternalStorageDirectory();
        File file = new File(sdCardDir, filePath);
        file.mkdirs();
        filePath = sdCardDir.toString() + filePath;
        return filePath + File.separator + fileName;
    }

    /**
     * The new values are static, so they apply to every crop intent built afterwards, not only to
     * the next one.
     */
    public static void setCropParams(int aspectX, int aspectY, int outputX, int outputY) {
        CameraPicker.aspectX = aspectX;
        CameraPicker.aspectY = aspectY;
        CameraPicker.outputX = outputX;
        CameraPicker.outputY = outputY;
    }
}
