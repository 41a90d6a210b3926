/*
 * Resolves resource names to ids at run time in the context's own package, with one wrapper per
 * resource type and S for string text.
 */
package com.ixtano.util.common;

import android.content.Context;

/**
 * Looks up resources by name in the context's package, so that the SDK's files need no R class.
 */
public class SOCommonUtil {

    private static int getRes(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, and every wrapper
        // passes that 0 on.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getRes4Lay(Context context, String name) {
        return getRes(context, name, "layout");
    }

    public static int getRes4Id(Context context, String name) {
        return getRes(context, name, "id");
    }

    public static int getRes4Dra(Context context, String name) {
        return getRes(context, name, "drawable");
    }

    public static int getRes4Mip(Context context, String name) {
        return getRes(context, name, "mipmap");
    }

    public static int getRes4Str(Context context, String name) {
        return getRes(context, name, "string");
    }

    public static int getRes4Sty(Context context, String name) {
        return getRes(context, name, "style");
    }

    /**
     * 按名称取字符串资源的文本
     */
    public static String S(Context context, String name) {
        // An unknown name gives id 0, and getString(0) throws Resources.NotFoundException instead
        // of returning null.
        return context.getString(getRes4Str(context, name));
    }

    public static boolean hasContext(Context context) {
        return context != null;
    }
}
