package com.norvitec.wisdomlock.component.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * List dialogs: a title over a list of choices; a tap closes the dialog and hands on the chosen
 * label and its index.
 */
public class CommonDialogs {

    /** The label of the choice that shows a red dot while there are unread examine records. */
    private static final String EXAMINE = "审核批准";

    public static Dialog showListDialog(Context context, String title, String[] items, DialogItemClickListener listener) {
        return showListDialog(context, title, items, false, listener);
    }

    /** unread: there are examine records not yet read, so the 审核批准 choice shows a red dot. */
    public static Dialog showListDialog(Context context, String title, final String[] items, boolean unread,
                                        final DialogItemClickListener listener) {
        CharSequence[] labels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            if (unread && EXAMINE.equals(items[i])) {
                SpannableString label = new SpannableString(items[i] + " ●");
                label.setSpan(new ForegroundColorSpan(Color.RED), items[i].length() + 1, label.length(), 0);
                labels[i] = label;
            } else {
                labels[i] = items[i];
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.confirm(items[which], which);
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public interface DialogItemClickListener {
        void confirm(String name, int position);
    }
}
