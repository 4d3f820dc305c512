/*
 * Bitmap helpers for saving, loading, circular clipping, size-capped compression and base64
 * encoding. The methods share no state. saveBitmap, loadBitmap and toBase64 catch their errors and
 * report failure as false or null. CameraPicker uses toBase64 to prepare the avatar upload.
 */
package com.alravia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * Any existing file at the path is replaced. Returns what compress returns, or false for a
     * null bitmap or any exception. The finally block closes the stream even when compress throws.
     */
    public static boolean saveBitmap(String filePath, Bitmap bitmap) {
        boolean result = false;
        if (bitmap != null) {
            File destFile = new File(filePath);
            BufferedOutputStream bos = null;
            try {
                if (destFile.exists()) {
                    destFile.delete();
                }
                destFile.createNewFile();
                OutputStream os = new FileOutputStream(destFile);
                bos = new BufferedOutputStream(os);
                result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }


    /**
     * load bitmap in ARGB_8888
     *
     * @param filePath
     * @return
     */
    public static Bitmap loadBitmap(String filePath) {
        // Also returns null when decoding throws, including errors such as OutOfMemoryError,
        // because Throwable is caught.
        Bitmap result = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            result = BitmapFactory.decodeFile(filePath, opt);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将bitmap转成圆形
     *
     * @param bitmap 源
     * @param radius 目标bitmap的边长（圆的直径）。
     * @return 圆形bitmap
     */
    public static Bitmap toCircle(Bitmap bitmap, int radius) {
        // Fills a circle, then draws the source with SRC_IN, so only pixels inside the circle keep
        // the source. The source is drawn unscaled at the origin, so only its top-left
        // radius-by-radius square can appear.
        Paint paint = new Paint();
        //设置抗锯齿
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // Each argument is the side halved. With radius 100, the circle is centred at (50,50) with
        // radius 50, and 101 also gives 50.
        canvas.drawCircle(radius >> 1, radius >> 1, radius >> 1, paint);
        //画笔与上一个图一样，模式设置为SRC_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return target;
    }

    /**
     * Returns null for a null bitmap or maxKB of 0 or less. Starts with lossless PNG, then
     * re-encodes as JPEG at 95, 90, ... down to 0 until the size is at most maxKB*1024 bytes; with maxKB 50
     * the limit is 51200 bytes.
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxKB) {
        byte[] bmData = null;
        if (bitmap == null || maxKB <= 0) {
            return null;
        }
        boolean conditionToUpdate = true;
        ByteArrayOutputStream tempBos = new ByteArrayOutputStream();
        //第一质量压缩
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, tempBos);
        int qualityRatio = 100;//压缩率0～100的计算因子
        while (conditionToUpdate) {
            // The loop first tests the PNG size, then each JPEG attempt. With maxKB 50, an
            // 80000-byte PNG triggers JPEG 95. If that is 60000 bytes, JPEG 90 follows, and 40000
            // bytes ends the loop. When maxKB is above 2097151, maxKB*1024 overflows int.
            conditionToUpdate = (tempBos.toByteArray().length > maxKB * 1024) && qualityRatio > 0;
            //update loop conditon
            if (!conditionToUpdate) {
                break;
            }
            //降低JPEG质量重新压缩
            tempBos.reset();
            // Quality reaches 0 after 20 steps and the loop stops there, so a too-small maxKB yields
            // bytes above the limit.
            qualityRatio -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualityRatio, tempBos);
        }
        // The bytes are copied out before closing, so the close attempts below cannot change the
        // returned array.
        bmData = tempBos.toByteArray();
        try {
            tempBos.close();
        } catch (IOException e) {
            try {
                tempBos.close();
            } catch (IOException ex) {
            }
            return bmData;
        } finally {
            try {
                tempBos.close();
            } catch (IOException e) {
            }
        }
        return bmData;
    }

    /**
     * Encodes as JPEG at quality 100, so any transparency is lost. Base64.DEFAULT wraps output
     * lines and ends with a newline. A null bitmap returns null.
     */
    public static String toBase64(Bitmap bitmap) {
        String base64 = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                // Reading after close still works because closing a ByteArrayOutputStream has no
                // effect.
                byte[] bytes = stream.toByteArray();
                base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return base64;
    }
}
