/*
 * Shows the user's electronic ID card as a QR code. The cached login record's real name and ID
 * number, joined by a space, are encoded on a background thread into a JPEG under the app's files
 * directory. The UI thread then decodes that file into my_erweima_iv.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.google.zxing.WriterException;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

import java.io.File;

/**
 * 电子身份证
 */
public class MineShengFenCardActivity extends BaseActivity {
    static final String TAG = "MineShengFenCardActivity";

    private ImageView my_erweima_iv;//二维码
    private Bitmap qrCodeBitmap;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sheng_fen_card);
        setTitle("电子身份证");
        initView();
    }

    private void initView() {
        my_erweima_iv = findViewById(R.id.my_erweima_iv);
        // Reads the cached login record without a null check, and builds the QR content here
        // before createQRCode reads text.
        text = LoginInfo.getInstance().getLoginInfo().getRealName() + " " + LoginInfo.getInstance().getLoginInfo().getIdCard();//生产二维码的内容
        createQRCode();
    }

    void createQRCode() {
        // A timestamp in the name gives each opening of the screen its own file, for example
        // qr_<millis>.jpg.
        final String filePath = getFileRoot(MineShengFenCardActivity.this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Encodes at 800 by 800 pixels; if creation returns false or throws
                    // WriterException, the image view stays empty.
                    boolean success = QRCodeUtil.createQRImage(text, 800, 800, null,
                            filePath);
                    if (success) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The file is decoded on the UI thread only after the background
                                // thread reports success, so the file exists when it is read.
                                qrCodeBitmap = BitmapFactory.decodeFile(filePath);
                                my_erweima_iv.setImageBitmap(qrCodeBitmap);
                            }
                        });
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getFileRoot(Context context) {
        // Prefers the app-specific external directory, and falls back to internal storage when
        // external storage is not mounted or that directory is null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
