/*
 * Starts WebviewActivity with url and title extras. Through the WebView's shadow it checks the URL
 * that was loaded and how the activity's WebViewClient answers two later URLs.
 */
package com.norvitec.wisdomlock.component.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.http.RequestUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen loads the URL it is given and blocks the one URL its code blocks. */
public class WebviewTest extends AppTestBase {

    @Test
    public void loadsTheGivenPageAndBlocksGoogle() {
        // As the car screens open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        // RequestUtil.BaseUrl was pointed at the backend in setup, so the expected URL can be
        // rebuilt from backend.url().
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/CLbaoxian.html");
        intent.putExtra("title", "保险协议");
        WebviewActivity screen = launch(WebviewActivity.class, intent);
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(backend.url() + "protocol/CLbaoxian.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("保险协议", screen.getTitle().toString());

        // true means the client takes over the navigation, and the toast shows the blocking branch
        // ran. A page on the backend returns false, so ordinary links still load in the view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.google.com/"));
        assertEquals("国内不能访问google,拦截该url", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.url() + "other.html"));
    }
}
