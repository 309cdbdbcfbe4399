package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.view.View;

import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;

/**
 * Alerts: a question (AskDialog), a success or a failure notice (RightDialog, FailDialog; one
 * button), and a dialog with its own title, texts and width (DialogMessage).
 */
public class AlertUtil {

    public static void AskDialog(Context context, String message, MyDialog.SureListener listener) {
        new MyDialog(context, "提示", message, "确定", "取消", 0.8, listener, null).show();
    }

    public static void RightDialog(Context context, String message, MyDialog.SureListener listener) {
        new MyDialog(context, "成功", message, "确定", null, 0.8, listener, null).show();
    }

    public static void FailDialog(Context context, String message, MyDialog.SureListener listener) {
        new MyDialog(context, "失败", message, "确定", null, 0.8, listener, null).show();
    }

    /**
     * buttons 2 shows confirm and cancel, 1 only confirm; widthRatio is the dialog's share of the
     * screen width.
     */
    public static void DialogMessage(Context context, String title, String message, int buttons, double widthRatio,
                                     String sure, String cancel, MyDialog.SureListener listener,
                                     View.OnClickListener cancelListener) {
        new MyDialog(context, title, message, sure, buttons >= 2 ? cancel : null, widthRatio, listener,
                cancelListener).show();
    }
}
