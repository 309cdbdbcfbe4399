/*
 * Launches the share screen, decodes the bitmap in its image view as a QR code, and checks that it
 * holds the backend's share page URL. The test then fetches that URL over HTTP and expects the
 * page to contain 智慧锁. Tapping share without a WeChat client ends in a toast and starts no
 * activity.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我要分享: the share page's QR code; WeChat is not installed here. */
public class ShareTest extends AppTestBase {

    @Test
    public void showsTheSharePagesQrCodeAndReportsWechatMissing() throws Exception {
        ShareActivity screen = launch(ShareActivity.class);
        // The casts assume the image view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv)).getDrawable()).getBitmap();
        assertEquals(backend.url() + "wx/WXShareView", QRCodeUtil.decode(code));
        // openStream makes a real request to the decoded URL, so the backend must be serving the
        // page while the test runs.
        assertTrue(new String(new URL(QRCodeUtil.decode(code)).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("智慧锁"));

        screen.findViewById(R.id.share_tv).performClick();
        assertEquals("您需要安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
