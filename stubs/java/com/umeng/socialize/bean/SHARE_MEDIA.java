// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves: the app a share
// goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
