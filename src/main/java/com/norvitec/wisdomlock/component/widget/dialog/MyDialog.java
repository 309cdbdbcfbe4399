package com.norvitec.wisdomlock.component.widget.dialog;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lcusky.tswj.R;

/**
 * Message dialog (layout dialog_my): a title, a message, a confirm button and, unless its text is
 * null, a cancel button. Confirm closes it and calls the SureListener; cancel closes it and calls
 * the cancel listener.
 */
public class MyDialog extends Dialog {

    private final String mTitle;
    private final String mMessage;
    private final String mSure;
    private final String mCancel;
    private final SureListener mSureListener;
    private final View.OnClickListener mCancelListener;
    private final double mWidthRatio;

    public MyDialog(Context context, String title, String message, String sure, String cancel,
                    double widthRatio, SureListener sureListener, View.OnClickListener cancelListener) {
        super(context, R.style.DefaultDialog);
        this.mTitle = title;
        this.mMessage = message;
        this.mSure = sure;
        this.mCancel = cancel;
        this.mWidthRatio = widthRatio;
        this.mSureListener = sureListener;
        this.mCancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        TextView title = findViewById(R.id.title_tv);
        TextView message = findViewById(R.id.msg_tv);
        TextView sure = findViewById(R.id.ok_tv);
        TextView cancel = findViewById(R.id.cancel_tv);
        title.setText(mTitle);
        title.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        message.setText(mMessage);
        sure.setText(mSure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mSureListener != null) {
                    mSureListener.onSureListener();
                }
            }
        });
        if (mCancel == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(mCancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mCancelListener != null) {
                        mCancelListener.onClick(v);
                    }
                }
            });
        }
        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthRatio);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface SureListener {
        void onSureListener();
    }
}
