/*
 * Detects whether the screen has a notch and measures it. On API 28 and later it reads the
 * DisplayCutout from the decor view's root window insets and uses its first bounding rectangle. On
 * API 24–27, or when that cutout is null, it switches on Build.MANUFACTURER to per-vendor probes
 * built on reflection, a package-manager feature or system dimen resources. Size queries return
 * NotchRect objects whose position fields are filled only on the platform path. Root insets exist
 * only once the decor view is attached to a window, so calls belong after that point.
 */
package com.elrevan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class NotchParams {
    private static NotchParams notchParams;
    /**
     * Feature flag passed to the reflective isFeatureSupport(int) query in hasNotchAtVivo.
     */
    private static final int VIVO_NOTCH = 0x00000020;//是否有刘海

    /**
     * Builds the instance on the first call and hands back that same object afterwards; NotchRect
     * is a non-static inner class, so size objects need such an instance.
     */
    public static NotchParams getInstance(){
        if (notchParams==null){
            notchParams =new NotchParams();
        }
        return notchParams;
    }

    /**
     * Returns true when the platform cutout lists at least one bounding rectangle, or when the
     * vendor probe says so; on API 28+ the vendor probe runs only when getDisplayCutout returns
     * null.
     */
    public boolean isHasNotch(Activity activity){
        String manufacturer = Build.MANUFACTURER;
        // From N up to P the vendor check is used; from P on the platform cutout is read.
        // Below N, neither branch runs and the method returns false without asking the
        // vendor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return isHasNotch(activity,manufacturer);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = activity.getWindow().getDecorView()
                    .getRootWindowInsets().getDisplayCutout();
            if (cutout == null) {
               // A null cutout does not end the check here; the vendor probe gets the final say.
               return isHasNotch(activity,manufacturer);
            }else{
                List<Rect> rects = cutout.getBoundingRects();
                // A non-null cutout with an empty rectangle list falls through to false without
                // consulting the vendor probe.
                if (rects != null && rects.size() > 0) {
                    Log.e("TAG", "\u662f\u5218\u6d77\u5c4f");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the manufacturer case-insensitively against five vendor strings and delegates to the
     * matching probe; any other manufacturer gets false.
     */
    private boolean isHasNotch(Activity activity, String manufacturer){
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            //小米手机
            int resourceId = activity.getResources().getIdentifier("notch_width", "dimen", "android");
            // getIdentifier returns 0 when the system has no such dimen, so only the resource's
            // existence is tested, not its value.
            if (resourceId > 0) {
                return true;
            }
        } else if ("huawei".equalsIgnoreCase(manufacturer)) {
            //华为手机
            return hasNotchAtHuawei(activity);
        }else if ("vivo".equalsIgnoreCase(manufacturer)) {
            //vivo手机
            return hasNotchAtVivo(activity);
        }else if ("oppo".equalsIgnoreCase(manufacturer)) {
            //OPPO手机
            return hasNotchAtOPPO(activity);
        }else if ("meizu".equalsIgnoreCase(manufacturer)) {
            //MEIZU手机
            return hasNotchAtMeiZu(activity);
        }
        return  false;
    }

    /**
     * 获取刘海区域的大小，即宽度和高度
     * 可通过getRootWindowInsets().getDisplayCutout()获取时，从boundingRects取值:
     * boundingRects.get(0).right-boundingRects.get(0).left 是获取刘海的宽度
     * boundingRects.get(0).bottom-boundingRects.get(0).top 是获取刘海的高度
     * boundingRects.get(0).left  刘海的左
     * boundingRects.get(0).right 刘海的右
     * boundingRects.get(0).top  刘海的上
     * boundingRects.get(0).bottom 刘海的下
     * 否则按厂商获取，此时没有坐标信息
     */
    public NotchRect getNotchSize(Activity activity){
        // Empty result, returned when a cutout exists but lists no rectangles; the vendor paths
        // build their own objects instead.
        NotchRect rect =new  NotchRect();
        String manufacturer = Build.MANUFACTURER;
        // Same version split as in isHasNotch. Below N this returns an empty NotchRect with
        // every field at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return getNotchSize(activity,manufacturer);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = activity.getWindow().getDecorView()
                    .getRootWindowInsets().getDisplayCutout();
            if (cutout == null) {
               return getNotchSize(activity,manufacturer);
            }else{
                List<Rect> rects = cutout.getBoundingRects();
                if (rects != null && rects.size() > 0) {
                    Log.e("TAG", "\u662f\u5218\u6d77\u5c4f");
                    // getNotchParams reads the root insets again rather than reusing cutout, and
                    // copies only the first rectangle.
                    return getNotchParams(activity);
                }
            }
        }
        return rect;
    }
    /**
     * Returns null, not an empty NotchRect, when the manufacturer matches none of the five
     * strings, so getNotchSize(Activity) can return null on API 24–27 or after a null cutout.
     */
    public NotchRect getNotchSize(Activity activity, String manufacturer){
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            //小米手机
            return getNotchSizeAtXiaomi(activity);
        } else if ("huawei".equalsIgnoreCase(manufacturer)) {
            //华为手机
            return getNotchSizeAtHuawei(activity);
        }else if ("vivo".equalsIgnoreCase(manufacturer)) {
            //vivo手机
            return getNotchSizeAtVivo(activity);
        }else if ("oppo".equalsIgnoreCase(manufacturer)) {
            //OPPO手机
            return getNotchSizeAtOppo(activity);
        }else if ("meizu".equalsIgnoreCase(manufacturer)) {
            //MEIZU手机
            return getNotchSizeAtMeiZu(activity);
        }
        return null;
    }

    //取得刘海参数
    public NotchRect getNotchParams(Activity activity) {
        NotchRect rect =new  NotchRect();
        // Set before anything is read, so even the branch that finds no rectangles returns
        // hasPositionData true with every coordinate 0.
        rect.setHasPositionData(true);
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (rootWindowInsets == null) {
            Log.e("TAG", "rootWindowInsets\u4e3a\u7a7a\u4e86");
            // Insets are null while the decor view is not attached to a window; the caller then
            // gets null instead of a rect.
            return null;
        }
        // Only the first bounding rectangle is used; any further cutouts on the display are
        // ignored.
        List<Rect> boundingRects = rootWindowInsets.getDisplayCutout().getBoundingRects();
        if (boundingRects != null && boundingRects.size() != 0) {
            // Example: a rectangle with left 480, top 0, right 600, bottom 80 gives width 120 and
            // height 80, all in pixels.
            rect.setWidth(boundingRects.get(0).right - boundingRects.get(0).left);
            rect.setHeight(boundingRects.get(0).bottom - boundingRects.get(0).top);
            rect.setLeft(boundingRects.get(0).left);
            rect.setRight(boundingRects.get(0).right);
            rect.setTop(boundingRects.get(0).top);
            rect.setBottom(boundingRects.get(0).bottom);
        } else {
            Log.e("TAG", "\u4e0d\u662f\u5218\u6d77\u5c4f");
        }
        return rect;
    }

    /**
     * Loads the vendor utility class through the context's class loader and calls its static
     * no-argument hasNotchInScreen; a missing class or method, or a failing call, is logged and
     * yields false, and the return inside finally also discards any Throwable not caught above.
     */
    public  boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The class object is passed as the receiver, which reflection ignores for a static
            // method; the boxed Boolean result is unboxed here.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Calls the vendor's static getNotchSize through reflection; on any failure the returned rect
     * stays 0 by 0 with hasPositionData false.
     */
    public  NotchRect getNotchSizeAtHuawei(Context context) {
        //依次为宽、高
        int[] ret = new int[]{0, 0};
        NotchRect rect =new  NotchRect();
        rect.setHasPositionData(false);
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method[] methods = HwNotchSizeUtil.getMethods();
            for (Method method:methods){
                Log.e("Notch","method>>"+method.getName());
            }
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
            // Height is read from index 1 first, so an array shorter than two entries throws
            // before either field is set and the rect stays 0 by 0.
            rect.setHeight(ret[1]);
            rect.setWidth(ret[0]);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            return rect;
        }
    }



    //小米手机通过读取资源文件获取刘海尺寸

    public  NotchRect getNotchSizeAtXiaomi(Context context) {
        NotchRect rect =new  NotchRect();
        rect.setHasPositionData(false);
        // Each side comes from a system dimen in the android package, converted to whole pixels; a
        // missing resource leaves that side at 0.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            rect.setHeight(context.getResources().getDimensionPixelSize(resourceId));
        }
        resourceId = context.getResources().getIdentifier("notch_width", "dimen", "android");
        if (resourceId > 0) {
            rect.setWidth(context.getResources().getDimensionPixelSize(resourceId));
        }
        return rect;
    }



    /**
     * Calls the static isFeatureSupport(int) of a class loaded by name through reflection, passing
     * VIVO_NOTCH; any failure is logged and yields false.
     */
    public  boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }


    public NotchRect getNotchSizeAtVivo(Context context) {
        NotchRect rect =new  NotchRect();
        rect.setHasPositionData(false);
        //使用固定尺寸
        rect.setWidth(WSDeviceUtil.dip2px(context, 100.0F));
        rect.setHeight(WSDeviceUtil.dip2px(context, 27.0F));
        return rect;
    }

    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchAtMeiZu(Context context) {
        boolean ret = false;
        try {
            // Class.forName resolves through this class's own loader, not the context's; the
            // context argument goes unused.
            Class<?> flymeFeature = Class.forName("flyme.config.FlymeFeature");
            Field field = flymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            // Reads a static boolean field, hence the null receiver; only the three listed
            // exceptions are caught, anything else reaches the caller.
            ret = (boolean) field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public NotchRect getNotchSizeAtMeiZu(Context context) {
        NotchRect rect =new  NotchRect();
        rect.setHasPositionData(false);
        int w=0;int h=0;
        // The local names cross over: w holds fringe_height and ends up as the height, h holds
        // fringe_width and ends up as the width; a missing dimen leaves 0.
        int resourceId = context.getResources().getIdentifier("fringe_height", "dimen", "android");
        if (resourceId > 0) {
            w=context.getResources().getDimensionPixelSize(resourceId);
        }
        resourceId = context.getResources().getIdentifier("fringe_width", "dimen", "android");
        if (resourceId > 0) {
            h=context.getResources().getDimensionPixelSize(resourceId);
        }
        rect.setWidth(h);
        rect.setHeight(w);
        return rect;
    }
    public NotchRect getNotchSizeAtOppo(Context context) {
        NotchRect rect =new  NotchRect();
        rect.setHasPositionData(false);
        int w=0;int h=0;
        int resourceId = context.getResources().getIdentifier("fringe_height", "dimen", "android");
        if (resourceId > 0) {
            w=context.getResources().getDimensionPixelSize(resourceId);
        }
        resourceId = context.getResources().getIdentifier("fringe_width", "dimen", "android");
        if (resourceId > 0) {
            h=context.getResources().getDimensionPixelSize(resourceId);
        }
        // Same crossing as getNotchSizeAtMeiZu: fringe_width becomes width and fringe_height
        // becomes height.
        rect.setWidth(h);
        rect.setHeight(w);
        return rect;
    }



    /**
     * Notch measurements in pixels, created only through a NotchParams instance because the class
     * is non-static; left, top, right and bottom are set only by getNotchParams, elsewhere they
     * stay 0.
     */
    public class NotchRect{
        //刘海屏矩形的宽
        public int width;
        //刘海屏矩形的高
        public int height;
        //是否返回位置界限值
        public boolean hasPositionData;
        //刘海屏矩形的左
        public int left;
        //刘海屏矩形的上
        public int top;
        //刘海屏矩形的右
        public int right;
        //刘海屏矩形的下
        public int bottom;

        public boolean isHasPositionData() {
            return hasPositionData;
        }

        public void setHasPositionData(boolean hasPositionData) {
            this.hasPositionData = hasPositionData;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }
    }

}
