// Stand-in for the app-local QR scanner (com.google.zxing.activity), which no registry here
// serves. There is no camera here: the scanner reads the QR code in a picture instead, given by
// the extra EXTRA_PICTURE (a file path) or the intent's data Uri, or picked by the user from the
// gallery. A code it can read ends it with RESULT_OK and the text under "qr_scan_result"; back
// ends it with RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dommy.qrcode.util.QRCodeUtil;

import java.io.InputStream;

public class CaptureActivity extends Activity {

    /** File path of the picture to read. */
    public static final String EXTRA_PICTURE = "picture";
    public static final String RESULT = "qr_scan_result";
    private static final int PICK = 1;

    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("没有相机：请选择一张二维码图片");
        page.addView(message);
        Button pick = new Button(this);
        pick.setText("从相册选择");
        pick.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK));
        page.addView(pick);
        setContentView(page);

        String path = getIntent().getStringExtra(EXTRA_PICTURE);
        if (path != null) {
            read(BitmapFactory.decodeFile(path));
        } else if (getIntent().getData() != null) {
            read(getIntent().getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            read(data.getData());
        }
    }

    private void read(Uri uri) {
        Bitmap picture = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // reported by read(null)
        }
        read(picture);
    }

    private void read(Bitmap picture) {
        String text = picture == null ? null : QRCodeUtil.decode(picture);
        if (text == null) {
            message.setText("未识别到二维码，请重新选择");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
        finish();
    }
}
