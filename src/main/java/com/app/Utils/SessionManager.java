package com.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first-launch flag in shared preferences: false until Splash has set it once.
 */
public class SessionManager {
    private static final String PREFS = "session";
    private static final String IS_LOGIN = "isLogin";
    SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // False until setIsLogin(true) has been stored, so a fresh install reads as the first
        // launch.
        return preferences.getBoolean(IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        // commit writes before it returns, so the flag is stored once this call ends.
        preferences.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }
}
