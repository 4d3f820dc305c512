/*
 * Looks up Android resource ids by name at run time through reflection on the app's generated R
 * inner classes. The private constructor, run once through getInstance, loads seven R classes
 * (drawable, layout, id, anim, style, string and array) from the application context's package
 * name. Any class that is absent is left null. getId and getLayoutId read the static int field
 * with the given name and return -1 when no such field exists or it cannot be read.
 */
package valvanix;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceIdResolver {

    private Context appContext;

    private static ResourceIdResolver instance;
    private static Class drawableClass;
    private static Class layoutClass;
    private static Class idClass;
    private static Class animClass;
    private static Class styleClass;
    private static Class stringClass;
    private static Class arrayClass;

    private ResourceIdResolver(Context c) {
        // Keeps the application context rather than the caller's context, so the singleton does
        // not hold on to an activity.
        this.appContext = c.getApplicationContext();

        try {
            drawableClass = Class.forName(appContext.getPackageName() + ".R$drawable");
        } catch (ClassNotFoundException e) {

        }
        try {
            layoutClass = Class.forName(appContext.getPackageName() + ".R$layout");
        } catch (ClassNotFoundException e) {

        }
        try {
            idClass = Class.forName(appContext.getPackageName() + ".R$id");
        } catch (ClassNotFoundException e) {

        }
        try {
            animClass = Class.forName(appContext.getPackageName() + ".R$anim");
        } catch (ClassNotFoundException e) {

        }
        try {
            styleClass = Class.forName(appContext.getPackageName() + ".R$style");
        } catch (ClassNotFoundException e) {

        }
        try {
            stringClass = Class.forName(appContext.getPackageName() + ".R$string");
        } catch (ClassNotFoundException e) {
        }
        try {
            arrayClass = Class.forName(appContext.getPackageName() + ".R$array");
        } catch (ClassNotFoundException e) {

        }
    }

    /**
     * A class that failed to load throws IllegalArgumentException, while an unknown name quietly
     * returns -1. For example, getId("log_scrollview") reads R$id.log_scrollview.
     */
    private int findResourceId(Class resClass, String idStr) {

        if (resClass == null) {
            throw new IllegalArgumentException("ResClass is not initialized.");
        }

        try {
            Field field = resClass.getField(idStr);
            // R fields are static, so the object passed to getInt is ignored.
            return field.getInt(idStr);
        } catch (Exception e) {
        }

        return -1;
    }

    /**
     * The first caller's context fixes the package used by every later lookup. Contexts passed
     * afterwards are ignored.
     */
    public static ResourceIdResolver getInstance(Context _context) {
        if (instance == null) {
            instance = new ResourceIdResolver(_context);
        }

        return instance;
    }

    public int getId(String id) {
        return findResourceId(idClass, id);
    }

    public int getLayoutId(String layout) {
        return findResourceId(layoutClass, layout);
    }

}
