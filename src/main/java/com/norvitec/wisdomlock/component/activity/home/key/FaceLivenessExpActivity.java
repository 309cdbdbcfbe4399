package com.norvitec.wisdomlock.component.activity.home.key;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Face capture with a liveness check, started for a result: RESULT_OK with the photo's file path
 * under "path". The capture runs in the Baidu face SDK, which works only with its licence; here
 * the SDK (a stand-in in stubs/java) always refuses the licence, the screens open this one only
 * after the SDK started, and so it ends at once with RESULT_CANCELED.
 */
public class FaceLivenessExpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "人脸识别未授权", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
