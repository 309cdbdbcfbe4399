package com.lcusky.bluetoothapp;

import android.app.Application;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: sets up the image library and holds the face-capture settings that the
 * screens read when they configure face capture.
 */
public class CustomApplication extends Application {

    private static CustomApplication instance;

    /** Face-capture quality level, as read by QualityConfigManager (0 normal, 1 loose, 2 strict). */
    public static int qualityLevel = 0;
    /** The actions that face capture asks for, in order unless isLivenessRandom. */
    public static List<LivenessTypeEnum> livenessList =
            new ArrayList<>(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth));
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;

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
