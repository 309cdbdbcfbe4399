package com.norvitec.wisdomlock.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Shows a face photo with two buttons. type 0: path is a photo just taken (a local file); the
 * buttons retake it (btn1) or upload it (btn2). type 1: path is the URL of a photo already saved;
 * the buttons retake it (btn1) or remove it (btn2). Either button closes the dialog first, then
 * calls back with the type.
 */
public class FaceDialog {

    public interface CallBack {
        void btn1(int type);

        void btn2(int type);
    }

    public static void dialogFace(Context context, String path, int type, CallBack callBack) {
        SimpleDraweeView photo = new SimpleDraweeView(context);
        photo.setAspectRatio(3f / 4f);
        photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        photo.setImageURI(type == 0 ? Uri.fromFile(new File(path)) : Uri.parse(path));
        new AlertDialog.Builder(context)
                .setTitle("人脸照片")
                .setView(photo)
                .setNegativeButton("重新采集", (dialog, which) -> callBack.btn1(type))
                .setPositiveButton(type == 0 ? "上传" : "删除", (dialog, which) -> callBack.btn2(type))
                .show();
    }
}
