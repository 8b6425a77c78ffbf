/*
 * Reads and writes strings in the private moregame_user preferences file; a missing key reads as
 * an empty string, and each write is committed synchronously before the method returns.
 */
package com.zenranex.moregame.utils;

import android.content.Context;

/**
 * The more-game library's saved user values.
 */
public class SPUtils
{
    private static final String FILE = "moregame_user";
    
    public static String getUserString(Context context, String key)
    {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }
    
    public static void saveUserString(Context context, String key, String value)
    {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
