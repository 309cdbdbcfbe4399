/*
 * Builds a fully set-up main screen with camera and storage permissions granted, switches to the
 * Mine tab, and checks what the tab shows and where its rows, dialogs and pickers lead. The
 * controller is kept so tests can pause and resume the activity and watch the tab reload. tab()
 * looks up the visible fragment on every call, so lookups never hit the hidden home tab and never
 * keep a view that a detach has destroyed. next() removes the next started intent from the main
 * screen's queue, so each check uses up one launch, in order. The portrait and QR tests drive the
 * picker, cropper and scanner activities by hand and feed their results back to the tab.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.ErWeiMaShowActivity;
import com.lcusky.tswj.R;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.friend.FriendDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardBagActivity;
import com.norvitec.wisdomlock.component.activity.login.LoginActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.AgencyApplyActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.ApplyHallActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineCertificationActivity;
import com.norvitec.wisdomlock.component.activity.mine.connectSet.ConnectSettingActivity;
import com.norvitec.wisdomlock.component.activity.mine.house.OwnerManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeDetailActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.MyOrderActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.SafeActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (我的) of the main screen and what it opens. */
public class MineTabTest extends AppTestBase {

    /**
     * Kept so tests can call pause() and resume() on the same activity after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMineTab() {
        // Granted before setup so the tab's camera and gallery actions run without a prompt; one
        // test later denies the camera again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_mine);
        settle();
    }

    private String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    /** The shown tab's view: the home tab, hidden, holds views with the same ids. */
    private View tab() {
        // If no fragment is visible, get() throws NoSuchElementException; if several are visible,
        // the first in the manager's list is used.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.isVisible()).findFirst().get().getView();
    }

    private void tap(int id) {
        tab().findViewById(id).performClick();
        settle();
    }

    /**
     * Returns null when nothing was started; each call removes the intent it returns.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndTheUnreadSystemMessages() {
        assertEquals("我的", text(R.id.txtTitle));
        assertEquals("张明", text(R.id.user_name_tv));
        assertEquals("已实名", text(R.id.auth_state_tv));
        assertEquals("(ID:1)", text(R.id.user_id_tv));
        assertEquals("13800000001", text(R.id.phone_tv));
        assertEquals("120", text(R.id.integral_tv));
        // The unread badge shows 2 here and drops to 1 after one system message is opened in
        // rowsOpenTheirScreens.
        assertEquals("2", text(R.id.count_tv));
        assertEquals(View.VISIBLE, tab().findViewById(R.id.count_tv).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.mine_function_12).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.mine_function_13).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // rows and screens are parallel arrays: rows[i] must open screens[i], so a new row needs
        // its class at the same index. mine_function_12 is hidden (see the first test), but
        // performClick calls its listener whatever the visibility.
        int[] rows = {R.id.mine_function_1, R.id.mine_function_3, R.id.mine_function_4, R.id.mine_function_5,
                R.id.mine_function_7, R.id.mine_function_11, R.id.mine_function_12, R.id.mine_function_9, R.id.mine_order_ll,
                R.id.mine_house_ll, R.id.card_bag_ll};
        Class<?>[] screens = {MineCertificationActivity.class, SysFeedbackActivity.class,
                AddressManagerActivity.class, ConnectSettingActivity.class, SafeActivity.class,
                AgencyApplyActivity.class, ApplyHallActivity.class, ShareActivity.class, MyOrderActivity.class, OwnerManagerActivity.class,
                CardBagActivity.class};
        // The tab's view destroyed and made again, twice: it is bound and registered again.
        Fragment mine = mineTab();
        for (int i = 0; i < 2; i++) {
            // commitNow runs each transaction at once, so the view is really destroyed before
            // attach builds a new one.
            main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        }
        // The profile that the resume asked for comes after the view is gone: it finds no view.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        settle();
        // After reattaching, tab() returns the new view, which the row taps below use.
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        settle();
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        tap(R.id.mine_function_2);
        // Child 0 of the list is the first system message, whose detail screen is opened and
        // checked next.
        NoticeListActivity notices = launch(NoticeListActivity.class, next());
        assertEquals("系统信息", notices.getTitle().toString());
        RecyclerView list = notices.findViewById(R.id.rv);
        assertEquals(4, list.getAdapter().getItemCount()); // the seed's 3 system messages and 没有更多了
        list.getChildAt(0).performClick();
        NoticeDetailActivity notice = launch(NoticeDetailActivity.class, shadowOf(notices).getNextStartedActivity());
        assertEquals("系统升级通知", ((TextView) notice.findViewById(R.id.title_tv)).getText().toString());
        // Back on the main screen, the home tab's reloaded count reaches the Mine badge.
        controller.pause().resume();
        settle();
        // Opening one of the 2 unread messages leaves 1 on the badge.
        assertEquals("1", text(R.id.count_tv));
    }

    @Test
    public void profileReloadsAgainAfterTheResumeThatFollowsAPermissionRequest() {
        // With the camera denied, tapping scan first shows an AlertDialog; its positive button is
        // pressed before the pause and resume that the system prompt would cause.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(R.id.scan_iv);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The system's permission dialog pauses the screen.
        controller.pause().resume();
        settle();
        // The name is changed on the backend only after the first resume, so the later resume must
        // fetch the profile again for the new name to appear.
        user().addProperty("realName", "李华");
        controller.pause().resume();
        settle();
        assertEquals("李华", text(R.id.user_name_tv));
    }

    @Test
    public void updateCheckReportsTheLatestVersionOrOffersTheNewOne() {
        // No newer row is in appVersion yet, so the check reports the latest version.
        tap(R.id.mine_function_6);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 2);
        newer.addProperty("versionName", "2.0");
        newer.addProperty("downloadUrl", backend.url() + "app.apk");
        // With a row at versionCode 2 stored, the check offers it, and the dialog text embeds its
        // versionName 2.0.
        backend.store().insert("appVersion", newer);
        tap(R.id.mine_function_10);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本2.0，是否更新？", ((TextView) ask.findViewById(R.id.msg_tv)).getText().toString());
        ask.findViewById(R.id.ok_tv).performClick();
        // Confirming starts an intent whose data is the stored downloadUrl.
        assertEquals(Uri.parse(backend.url() + "app.apk"), next().getData());
    }

    @Test
    public void logoutAsksThenEndsTheLogin() {
        tap(R.id.mine_function_8);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要退出登录？", ((TextView) ask.findViewById(R.id.msg_tv)).getText().toString());
        ask.findViewById(R.id.ok_tv).performClick();
        settle();
        // Confirming clears the stored login and starts the login screen.
        assertEquals(null, LoginInfo.getInstance().getLoginInfo());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void portraitIsPickedCroppedUploadedAndShown() throws Exception {
        // Without this, a gallery opened by an earlier test within the throttle time would make
        // this tap do nothing.
        SysFeedbackTest.allowGallery();
        tap(R.id.user_pic_iv);
        // The tap registers this config on the SelectorProviders singleton; its crop engine and
        // result listener are called here as the gallery would call them.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        LocalMedia media = new LocalMedia();
        media.setPath(SysFeedbackTest.picture("portrait.jpg").getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The gallery hands the pick to the crop engine; the cropper's output becomes its cut path.
        config.cropEngine.onStartCrop(mineTab(), media, picked, 69);
        Intent crop = next();
        // setup() lets the cropper build its layout; its 完成 button is found by text and clicked to
        // produce the result intent.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        button(cropper.getWindow().getDecorView(), "完成").performClick();
        Intent cropped = shadowOf(cropper).getResultIntent();
        // The cut path is set from the cropper's output Uri, so the tab uploads the cropped file
        // rather than the original pick.
        media.setCutPath(((Uri) cropped.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
        config.onResultCallListener.onResult(picked);
        settle();

        String portrait = user().get("portrait").getAsString();
        // The upload must have stored a file URL under the backend's files/ path, and LoginInfo
        // must hold the same value.
        assertTrue(portrait.startsWith(backend.url() + "files/"));
        assertEquals(portrait, LoginInfo.getInstance().getLoginInfo().getPortrait());
    }

    @Test
    public void scannedQrCodeOpensTheUserOrSaysThereIsNone() throws Exception {
        tap(R.id.my_erweima_iv);
        Intent mine = next();
        assertEquals(ErWeiMaShowActivity.class.getName(), mine.getComponent().getClassName());
        // The user's own QR text is the user id 1, the same id the tab shows as (ID:1).
        assertEquals("1", mine.getStringExtra("text"));

        // Scanning 2 opens that user's detail screen with extras; scanning 999 finds no user and
        // only shows a toast.
        scan("2");
        Intent friend = next();
        assertEquals(FriendDetailActivity.class.getName(), friend.getComponent().getClassName());
        assertNotEquals(null, friend.getExtras());
        scan("999");
        assertEquals("不存在该用户", ShadowToast.getTextOfLatestToast());
    }

    /** Taps scan and hands the scanner a picture of the QR code of text. */
    private void scan(String text) throws Exception {
        tap(R.id.scan_iv);
        // Robolectric records a start-for-result in both the for-result queue and the
        // started-intent queue, so both entries are taken here and later next() calls see only
        // later launches.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), next().getComponent().getClassName());
        // Each scanned text gets its own file, named after the text, in the cache directory.
        File picture = new File(main.getCacheDir(), "qr" + text + ".png");
        QRCodeUtil.createQRImage(text, 300, 300, null, picture.getAbsolutePath());
        // A copy of the request intent, with the picture path added as EXTRA_PICTURE, is the
        // scanner's launch intent.
        Intent withPicture = new Intent(scan.intent).putExtra(CaptureActivity.EXTRA_PICTURE, picture.getAbsolutePath());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, withPicture).setup().get();
        // The result comes back through the original request intent, so the main screen matches it
        // to its own request.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    private Fragment mineTab() {
        // The Mine tab is found by type, not position, and a missing tab fails with a plain
        // message.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainMineFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text equals text
     * exactly, or null if there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
