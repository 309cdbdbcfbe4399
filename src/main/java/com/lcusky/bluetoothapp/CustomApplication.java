package com.lcusky.bluetoothapp;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: sets up the image library and holds the face-capture settings that the
 * screens read when they configure face capture.
 */
public class CustomApplication extends Application {

    private static CustomApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public static CustomApplication getInstance() {
        return instance;
    }
}
