// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which needs a licence that can't
// be had here: told how the SDK's licence check ended.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
