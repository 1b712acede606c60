/*
 * Shows a splash layout for two seconds, then opens MainActivity and finishes. On a launch where
 * SessionManager reports not logged in, it first deletes every entry in the app's data directory
 * except "lib". It then sets the flag so later launches skip the wipe.
 */
package com.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.app.Utils.SessionManager;
import com.app.netknots.R;

import java.io.File;

public class Splash extends AppCompatActivity {

    private Runnable activityMain = new Runnable() {
        @Override
        public void run() {
            Intent in = new Intent(Splash.this, MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Together with finish() below, the splash does not stay in the back stack.
            startActivity(in);
            finish();
        }
    };

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The wipe below runs at once, before this delayed start fires.
        handler.postDelayed(activityMain, 2000);
        System.out.println("new SessionManager(Splash.this).isLoggedIn()  "+new SessionManager(Splash.this).isLoggedIn());
        if(!new SessionManager(Splash.this).isLoggedIn()){
            clearApplicationData();
            // The flag is set after the wipe, so the wipe cannot delete it.
            new SessionManager(Splash.this).setIsLogin(true);
            System.out.println("false");
        } else {
            System.out.println("true");
        }

    }

    @Override
    protected void onDestroy() {
        // A splash closed before its 2 seconds opens nothing and is not kept by the handler.
        handler.removeCallbacks(activityMain);
        super.onDestroy();
    }

    public void clearApplicationData() {
        File cache = getCacheDir();
        // The parent of the cache directory is the app's data directory.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A directory is deleted only after its children, since File.delete fails on a non-empty
        // directory; the first child that fails stops the walk and returns false.
        return dir.delete();
    }
}
