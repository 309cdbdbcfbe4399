package com.norvitec.wisdomlock.utils;

import android.content.Context;

import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;

/**
 * Confirmation dialogs: a question with 确定 and 取消; 确定 calls the SureListener.
 */
public class DialogUtil {

    /** Type of DialogMessage: a question with confirm and cancel. */
    public static final int ASK = 1;

    public static void AskDialog(Context context, String message, MyDialog.SureListener listener) {
        DialogMessage(context, message, ASK, listener);
    }

    /** type ASK shows 确定 and 取消; any other type shows only 确定. */
    public static void DialogMessage(Context context, String message, int type, MyDialog.SureListener listener) {
        new MyDialog(context, "提示", message, "确定", type == ASK ? "取消" : null, 0.8, listener, null).show();
    }
}
