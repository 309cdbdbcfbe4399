// Stand-in for the WeChat payment and mini-program launch, whose SDK and app are not here: no
// payment completes and no mini program opens; the user is told that WeChat is missing, and the
// order stays unpaid.
package com.norvitec.wisdomlock.utils.thrid;

import android.content.Context;

import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.Map;

public class WxPay {

    /** Pays the order behind a payment code. */
    public static void goWxPay(Context context, String qrCode) {
        noWeChat();
    }

    /** Pays an order (the order request's parameters). */
    public static void goWx(Context context, Map<String, Object> order) {
        noWeChat();
    }

    /** Opens the mini program with this id. */
    public static void goWx(Context context, String miniProgramId) {
        noWeChat();
    }

    private static void noWeChat() {
        ToastUtil.ToastMessage("请先安装微信", ToastUtil.WARN);
    }
}
