/*
 * Starts the app from its launcher intent with nobody logged in, follows the main screen's
 * redirect to the login screen and submits credentials through its fields. A good login finishes
 * the login screen and starts the main screen, whose Mine tab shows the seed user's name and
 * phone. Wrong or empty input leaves the screen open, with a toast and no stored login. The last
 * two tests log in through the base class, then end the session either by posting a TokenFailEvent
 * or by having the backend drop the token before a request; both expect the main screen to finish
 * and start the login screen.
 */
package com.norvitec.wisdomlock.component.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and out, from the app's start, against the backend stand-in. */
public class LoginTest extends AppTestBase {

    /**
     * The tests here must start logged out: startApp expects the main screen to finish at once and
     * hand over to the login screen.
     */
    @Override
    protected boolean logsIn() {
        return false;
    }

    /** The launcher's main screen hands a logged-out user to the login screen. */
    private LoginActivity startApp() {
        // The intent comes from the package manager's launcher entry, so the test also checks that
        // the manifest routes the launcher to the main screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = launch(MainActivity.class, launch);
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return launch(LoginActivity.class, next);
    }

    private void submit(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        // settle() lets the login request answer and its callbacks run before the caller asserts
        // anything.
        login.findViewById(R.id.login_btn).performClick();
        settle();
    }

    @Test
    public void theSeedUserLogsInAndTheMainScreenOpens() {
        LoginActivity login = startApp();
        submit(login, USER_PHONE, USER_PASSWORD);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_mine);
        settle();
        assertEquals("张明", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(USER_PHONE, ((TextView) main.findViewById(R.id.phone_tv)).getText().toString());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldStaysOnTheLoginScreenWithTheMessage() {
        LoginActivity login = startApp();
        // Each submit overwrites both fields, so each case is independent of the one before; only
        // the latest toast is compared each time.
        submit(login, USER_PHONE, "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, "", USER_PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit(login, USER_PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // After all three refused attempts the screen is still open, nothing was started and no
        // login was stored.
        assertTrue(!login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(LoginInfo.getInstance().getLoginInfo());
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        EventBus.getDefault().post(new TokenFailEvent());
        assertTrue(main.isFinishing());
        assertNull(LoginInfo.getInstance().getLoginInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerRefusesReturnsToTheLoginScreen() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        // The server no longer accepts the token while LoginInfo still holds it, so the next
        // request carries a refused token.
        backend.logout(LoginInfo.getInstance().getToken());
        // A one-element array lets the anonymous callback hand the message back to the test body.
        String[] failed = new String[1];
        RequestUtil.getInstance().requestGET(main, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
            }

            @Override
            public void onWebFailed(String code, String msg) {
                failed[0] = msg;
            }
        });
        settle();
        // The failure callback did run, and the refusal also cleared the login and sent the user
        // to the login screen.
        assertNotNull(failed[0]);
        assertTrue(main.isFinishing());
        assertNull(LoginInfo.getInstance().getLoginInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
