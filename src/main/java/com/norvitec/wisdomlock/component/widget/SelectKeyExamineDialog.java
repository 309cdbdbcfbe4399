/*
 * Shows a horizontally centred confirmation dialog with a title, a tips text and three buttons.
 * Each button click is forwarded to a caller-supplied listener together with a caller-set integer
 * type. The views are looked up only when onCreate runs initView, so the text setters take effect
 * only after that point; earlier calls find null fields and do nothing. The type is stored
 * unchanged and handed back on every callback, letting one listener tell apart dialogs opened for
 * different purposes. Clicks do not close the dialog; that is left to the listener.
 */
package com.norvitec.wisdomlock.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.lcusky.tswj.R;

/**
 * Des: 审核确认对话框
 */

public class SelectKeyExamineDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private Button mBtnConfirm, mBtnCancel,mBtnConfirm1;
    private TextView mTextTitle, mTextTips;

    /**
     * Defaults to 0 until setmType is called, and is only read when passed to the listener.
     */
    private int mType;

    public SelectKeyExamineDialog(Context context) {
        super(context, R.style.DefaultDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_key_toexamine, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DensityUtils.getDisplayWidth(getContext());
        // The width is computed in dp so the margin does not depend on screen density. For
        // example, a 1080px screen at density 3 is 360dp; minus 40 gives 320dp, which converts
        // back to 960px and leaves about 20dp on each side once centred.
        int dialogWidth = DensityUtils.px2dip(getContext(), screenWidth) - 40;
        params.width = DensityUtils.dip2px(getContext(), dialogWidth);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mTextTitle = view.findViewById(R.id.text_title);
        mTextTips = view.findViewById(R.id.text_tips);
        // The two confirm buttons and the cancel button all route to onClick on this dialog, which
        // tells them apart by view id.
        mBtnConfirm = view.findViewById(R.id.btn_dialog_recollect);
        mBtnConfirm1 = view.findViewById(R.id.btn_dialog_recollect1);
        mBtnCancel = view.findViewById(R.id.btn_dialog_cancel);
        mBtnConfirm.setOnClickListener(this);
        mBtnConfirm1.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    public void setDialogTitle(String dialogTitle) {
        if (mTextTitle != null) {
            mTextTitle.setText(dialogTitle);
        }
    }

    public void setDialogTips(String dialogTips) {
        if (mTextTips != null) {
            mTextTips.setText(dialogTips);
        }
    }

    public void setDialogBtnCancel(String text) {
        if (mBtnCancel != null) {
            mBtnCancel.setText(text);
        }
    }

    public void setDialogBtnConfirm(String text) {
        if (mBtnConfirm != null) {
            mBtnConfirm.setText(text);
        }
    }

    public void setDialogBtnConfirm1(String text) {
        if (mBtnConfirm != null) {
            mBtnConfirm1.setText(text);
        }
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Stays null until setDialogListener is called, and onClick checks it, so clicks made without
     * a listener are ignored.
     */
    private OnSelectDialogClickListener mOnSelectDialogClickListener;

    // 回调接口定义，使用时通过对象传入接口重写回调方法
    public interface OnSelectDialogClickListener {
        void onConfirm(int type);  //确认
        void onCancel(int type);   //取消
        void onConfirm1(int type);
    }

    /**
     * Replaces any earlier listener; passing null makes all three buttons do nothing.
     */
    public void setDialogListener(OnSelectDialogClickListener listener) {
        mOnSelectDialogClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_recollect:
                // 确认
                if (mOnSelectDialogClickListener != null) {
                    mOnSelectDialogClickListener.onConfirm(mType);
                }
                break;
            case R.id.btn_dialog_recollect1:
                // 确认
                if (mOnSelectDialogClickListener != null) {
                    mOnSelectDialogClickListener.onConfirm1(mType);
                }
                break;
            case R.id.btn_dialog_cancel:
                // 取消
                if (mOnSelectDialogClickListener != null) {
                    mOnSelectDialogClickListener.onCancel(mType);
                }
                break;
            default:
                break;
        }
    }
}
