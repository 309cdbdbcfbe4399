package com.norvitec.wisdomlock.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lcusky.tswj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens.
 *
 * Title bar: screens put {@code <include layout="@layout/layout_base_title" />} in their layout.
 * It holds {@code status_bar_layout} (a strip as tall as the status bar, shown by fullScreen),
 * {@code base_title_rl} (the bar), {@code iv_back} (finishes the screen), {@code txtTitle} (the
 * title, set by setTitle) and {@code btnRight} (the right-hand button, shown by setRightBtn).
 *
 * Screens with {@code @Subscribe} methods are registered with EventBus while they exist, and
 * permission results are handed on to EasyPermissions.
 */
public class BaseActivity extends AppCompatActivity {

    protected int mPage = 1;
    protected int pageSize = 10;
    protected int mPageNum = 1;

    protected TextView txtTitle;
    protected ImageView ivBack;
    protected TextView btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitle();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitle();
    }

    private void initTitle() {
        txtTitle = findViewById(R.id.txtTitle);
        ivBack = findViewById(R.id.iv_back);
        btnRight = findViewById(R.id.btnRight);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
    }

    public void setRightBtn(String text) {
        if (btnRight != null) {
            btnRight.setText(text);
            btnRight.setVisibility(View.VISIBLE);
        }
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        setRightBtn(text);
        if (btnRight != null) {
            btnRight.setOnClickListener(listener);
        }
    }

    /**
     * Lays the screen under a transparent status bar and gives the status-bar strip the
     * status bar's height and the colour colorRes.
     */
    public void fullScreen(View statusBar, int colorRes) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (statusBar != null) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = statusBarHeight();
            statusBar.setLayoutParams(params);
            statusBar.setBackgroundColor(getResources().getColor(colorRes));
            statusBar.setVisibility(View.VISIBLE);
        }
    }

    /** As fullScreen, on white, with dark status-bar icons. */
    public void fullWhiteScreen(View statusBar) {
        fullScreen(statusBar, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Gives the status-bar strip and the title bar the same colour colorRes. */
    public void cardTitle(View statusBar, View titleBar, int colorRes) {
        int color = getResources().getColor(colorRes);
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    public void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
