// Stand-in for the app-local QR module (com.google.zxing.activity), which no registry here
// serves: shows the QR code of the text it is started with.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.google.zxing.WriterException;

/**
 * Builds a title over a 240 dp square QR image of the text extra, read as empty when missing; when
 * encoding fails, the title says so instead and the image stays blank.
 */
public class ErWeiMaShowActivity extends Activity {

    private static final String EXTRA_TEXT = "text";

    public static void startAction(Activity activity, String text) {
        activity.startActivity(new Intent(activity, ErWeiMaShowActivity.class).putExtra(EXTRA_TEXT, text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("我的二维码");
        title.setGravity(Gravity.CENTER);
        page.addView(title);
        ImageView code = new ImageView(this);
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        try {
            code.setImageBitmap(QRCodeUtil.encode(text == null ? "" : text, size, size));
        } catch (WriterException | IllegalArgumentException e) {
            title.setText("二维码生成失败");
        }
        page.addView(code, new LinearLayout.LayoutParams(size, size));
        setContentView(page);
    }
}
