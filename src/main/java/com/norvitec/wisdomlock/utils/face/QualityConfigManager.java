package com.norvitec.wisdomlock.utils.face;

import android.content.Context;

import com.google.gson.Gson;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.model.face.QualityConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the face-capture quality thresholds of one level from res/raw/quality_config.json, whose
 * keys are the level names below. getConfig() is null until a read succeeds, and again after a
 * read of a level that the file lacks or can't parse.
 */
public class QualityConfigManager {

    /** Level names in the file, indexed by level (CustomApplication.qualityLevel). */
    private static final String[] LEVELS = {"normal", "loose", "strict"};

    private static final QualityConfigManager INSTANCE = new QualityConfigManager();

    private QualityConfig config;

    public static QualityConfigManager getInstance() {
        return INSTANCE;
    }

    public void readQualityFile(Context context, int level) {
        config = null;
        if (level < 0 || level >= LEVELS.length) {
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.quality_config)) {
            JSONObject levels = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONObject chosen = levels.optJSONObject(LEVELS[level]);
            if (chosen != null) {
                config = new Gson().fromJson(chosen.toString(), QualityConfig.class);
            }
        } catch (Exception e) {
            config = null;
        }
    }

    public QualityConfig getConfig() {
        return config;
    }
}
