// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which needs a licence that can't
// be had here: the actions a liveness check asks the user for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth
}
