/*
 * Looks up Android resource ids by type and name at runtime through Resources.getIdentifier, so
 * code can find layouts, views, styles and strings without compile-time R references. A null
 * context falls back to the context stored on the SDK instance. Most lookups that fail return 0 or
 * an empty string instead of throwing. Two reflection helpers read a styleable array and a
 * styleable index from the app package's generated R$styleable class.
 */
package com.elrevan.utils;

import android.content.Context;
import android.content.res.Resources;

import com.elrevan.ElrevanSDK;

import java.lang.reflect.Field;

public class MyResource {
    public static int getIdByName(Context context, String className, String name) {
        // A null context is replaced by ElrevanSDK's mContext. If that is also null, the resulting
        // exception is caught below and 0 is returned.
        if (context == null) {
            context = ElrevanSDK.getInstance().mContext;
        }
        int id = 0;
        try {
            // getIdentifier returns 0 when no resource of that name and type exists; the search
            // covers the app's own package.
            id = context.getResources().getIdentifier(name, className, context.getPackageName());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return id;
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getDrawableId(String name) {
        // Drawables are tried first and mipmaps second, so a name present in both resolves to the
        // drawable.
        int id = getIdByName(null, "drawable", name);
        if (id == 0){
            id = getIdByName(null, "mipmap", name);
        }
        return id;
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getLayoutId(String name) {
        return getIdByName(null, "layout", name);
    }


    public static int getViewID(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getViewID(String name) {
        return getIdByName(null, "id", name);
    }

    public static int getStringID(Context context, String name) {
        return getIdByName(null, "string", name);
    }

    public static int getStringID(String name) {
        return getIdByName(null, "string", name);
    }

    public static int getColorID(String name) {
        return getIdByName(null, "color", name);
    }
    public static int getStyleID(String name) {
        return getIdByName(null, "style", name);
    }


    public static String getString(int id) {
        return getString(null, id);
    }

    /**
     * 获取字符串资源
     */
    public static String getString(Context context, int id) {
        String result = "";
        // An id of 0 skips the lookup and returns an empty string; a missing resource also returns
        // an empty string.
        if (id != 0) {
            if (context == null) {
                context = ElrevanSDK.getInstance().mContext;
            }
            try {
                result = context.getResources().getString(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }



    public static final int[] getStyleableIntArray(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            // Reads the named array from the app package's generated R$styleable class by
            // reflection; any failure, such as a missing field, returns null.
            Class r = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = r.getDeclaredField(name);
            return (int[]) field.get(null);
        } catch (Throwable ignore) {

        }
        return null;
    }


    public static final int getStyleableIntArrayIndex(String name) {
        try {
            final Context context = ElrevanSDK.getInstance().mContext;
            if (context == null) {
                return 0;
            }
            final Class r = Class.forName(context.getPackageName() + ".R$styleable");
            final Field field = r.getDeclaredField(name);
            // Reads a styleable index field as an int. The method returns 0 when the SDK context
            // is null or the field cannot be read, and 0 is also a valid index, so a return of 0
            // alone does not show a failure.
            return (int) field.get(null);
        } catch (Throwable ignore) {
            return 0;
        }
    }
}
