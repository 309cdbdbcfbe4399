// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform). The SDK runs only with a licence
// from its maker, and none can be had here, so initialize() always reports the licence refused:
// face capture stays blocked behind the app's own message. No key is made and nothing passes.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {

    /** The error code reported when the licence is refused. */
    public static final int LICENSE_REFUSED = -1;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        callback.initFailure(LICENSE_REFUSED, "license refused: no valid licence for " + licenseId);
    }
}
