package com.normenia.global;

import android.content.Context;

// Placeholder until the API layer (issue 3) lands.
public class MyFunctions {
    public static String getSharedPrefs(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("futuristic_schools", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setSharedPrefs(Context context, String key, String value) {
        context.getSharedPreferences("futuristic_schools", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
