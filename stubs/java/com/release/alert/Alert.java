// Stand-in for com.release.alert.Alert, a dialog library that no registry here serves: a dialog
// with a title, a message and up to two buttons; a button closes the dialog, then runs its
// listener with the button's view.
package com.release.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class Alert {

    public enum Type {NORMAL}

    private final Context context;
    private AlertDialog.Builder builder;

    public Alert(Context context) {
        this.context = context;
    }

    public Alert builder(Type type) {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public Alert setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public Alert setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public Alert setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> click(dialog, which, listener));
        return this;
    }

    public Alert setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, (dialog, which) -> click(dialog, which, listener));
        return this;
    }

    private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }

    public void show() {
        builder.show();
    }
}
