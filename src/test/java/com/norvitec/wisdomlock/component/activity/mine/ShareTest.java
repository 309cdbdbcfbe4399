package com.norvitec.wisdomlock.component.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 我要分享: the share page's QR code; WeChat is not installed here. */
public class ShareTest extends AppTestBase {

    @Test
    public void showsTheSharePagesQrCodeAndReportsWechatMissing() {
        ShareActivity screen = launch(ShareActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv)).getDrawable()).getBitmap();
        assertEquals(backend.url() + "wx/WXShareView", QRCodeUtil.decode(code));

        screen.findViewById(R.id.share_tv).performClick();
        assertEquals("您需要安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
