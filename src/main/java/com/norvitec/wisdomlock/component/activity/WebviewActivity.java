/*
 * Shows a web page in an embedded WebView, taking its address and screen title from the launching
 * intent's "url" and "title" extras. onCreate inflates the layout and calls initUi, which reads
 * the extras, binds the views and then configures the WebView. Two client objects drive a single
 * progress bar from the page start, progress and finish callbacks. The WebViewClient inspects link
 * clicks, and the WebChromeClient turns JavaScript alerts into native dialogs. A share listener is
 * kept as a field and only logs errors.
 */
package com.norvitec.wisdomlock.component.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lcusky.tswj.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.utils.LogUtil;

public class WebviewActivity extends BaseActivity {

    /**
     * Intent extra keys a caller uses to pass the page address and title; both are read once in
     * initUi.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    private String mUrl;
    private String mTitle;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initUi();
    }
    /**
     * The views must be bound before initWebView runs, because it uses webView directly and the
     * client callbacks it installs update progressBar.
     */
    protected void initUi() {
        mUrl=getIntent().getStringExtra(URL);
        mTitle=getIntent().getStringExtra(TITLE);
        webView=findViewById(R.id.webview);
        progressBar=findViewById(R.id.progressbar);
        initWebView();
        setTitle(mTitle);
    }

    /**
     * 加载URL
     */
    private void initWebView() {
        webView.loadUrl(mUrl);
        //设置WebChromeClient类
        webView.setWebChromeClient(webChromeClient);
        //设置WebViewClient类
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        // 启用JS
        settings.setJavaScriptEnabled(true);
        //启用存储
        settings.setDomStorageEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // SINGLE_COLUMN layout together with a fixed 100% text zoom keeps page text at its
        // authored size whatever the system font scale is.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放 100%
        settings.setTextZoom(100);
        // 隐藏缩放控件
        settings.setDisplayZoomControls(false);
    }

    //处理请求
    private WebViewClient webViewClient = new WebViewClient() {
        //点击网页的超链接时调用
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels navigation for the one blocked address and shows a notice;
            // every other URL falls through to the default handling, which lets the WebView load
            // it.
            Log.i("ansen", "拦截url:" + url);
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(WebviewActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar appears at each page start and is hidden at finish, while onProgressChanged
            // fills it in between, so one bar serves each navigation.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    };

    //辅助WebView处理Javascript的对话框,网站图标,网站标题等等
    private WebChromeClient webChromeClient = new WebChromeClient() {
        //当WebView弹出警告框时调用
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert becomes a non-cancelable native dialog, and result.confirm() runs right
            // away, so the page's script continues without waiting for the button press.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        //获取网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }
        //加载进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    };

    UMShareListener umShareListener=new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only failures do anything here; the start, result and cancel callbacks are empty.
            LogUtil.e("onError->", throwable.getMessage(), throwable);
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


}
