package com.norvitec.wisdomlock;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared base of the app's tests. Before each test it starts the backend stand-in on a free
 * port with a fresh store from the seed ({@link #backend}), points RequestUtil at it, logs in the
 * seed's user (stubs/server/seed/login.json) through v1/login and LoginInfo as the login screen
 * does (override {@link #logsIn()} to start logged out), resets EventBus's default instance (so
 * screens of earlier tests receive no events) and Butter Knife's click debouncing; after it, the
 * backend stops.
 * <p>
 * Usage: {@code class FriendListTest extends AppTestBase}; start a screen with {@link #launch}
 * (the main screen: {@code launch(MainActivity.class)}), click, then call {@link #settle()}: it
 * waits until every request RequestUtil has sent is answered and the main looper has run their
 * callbacks (and the requests those start). Check the store with {@code backend.store()}.
 * RequestUtil's loading dialog (showLoading) is a plain Dialog, so ShadowDialog.getLatestDialog()
 * may return it; it is dismissed once the answer arrives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seed's user (stubs/server/seed/login.json). */
    protected static final long USER_ID = 1;
    protected static final String USER_PHONE = "13800000001";
    protected static final String USER_PASSWORD = "123456";

    protected Backend backend;

    /** Whether the seed's user is logged in before each test. */
    protected boolean logsIn() {
        return true;
    }

    @Before
    public void startBackend() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = Backend.start(0);
        RequestUtil.BaseUrl = backend.url();
        RequestUtil.webUrl = backend.url();
        settle();
        if (logsIn()) {
            login(USER_PHONE, USER_PASSWORD);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in through v1/login and keeps the login in LoginInfo, as the login screen does. */
    protected void login(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        JSONObject[] answer = new JSONObject[1];
        RequestUtil.getInstance().requestWWWPOST(RuntimeEnvironment.getApplication(), "v1/login", params,
                false, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        answer[0] = result.optJSONObject("data");
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        fail("login failed: " + msg);
                    }
                });
        settle();
        assertNotNull(answer[0]);
        LoginInfo.getInstance().login(answer[0].toString(), answer[0].optString("token"));
    }

    /** The seed user's live row in the store. */
    protected JsonObject user() {
        return backend.store().find("user", USER_ID);
    }

    /** Creates, starts and resumes the activity (as the app starts it with this intent), then settles. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Waits (up to 10 s) until every request sent through RequestUtil is answered and the main
     * looper has run all that is due, including requests started by callbacks.
     */
    protected void settle() {
        ThreadPoolExecutor requests;
        try {
            Field field = RequestUtil.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            requests = (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // With every thread started, a request waits in the queue until a thread runs it; a thread
        // that has just taken one is not yet counted as active, so quiet must hold three times.
        requests.prestartAllCoreThreads();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(getMainLooper()).idle();
            if (requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                    && requests.getCompletedTaskCount() == requests.getTaskCount()
                    && shadowOf(getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            if (System.currentTimeMillis() > end) {
                fail("requests still pending after 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
