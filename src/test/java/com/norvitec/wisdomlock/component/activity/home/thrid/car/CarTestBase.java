package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car screens as a car key's button opens them (MainTabAdapter's extras), and their controls. */
public abstract class CarTestBase extends AppTestBase {

    /** The seed's car key (stubs/server/seed/car.json rows belong to it). */
    protected static final int CAR_KEY_ID = 6;

    /** The screen that open() started, to pause and resume it. */
    protected ActivityController<? extends Activity> controller;

    protected <T extends Activity> T open(Class<T> type, String title) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(app, type);
        intent.putExtra("type", 0);
        intent.putExtra("bean", new Gson().fromJson("{\"id\":" + CAR_KEY_ID + ",\"keyType\":4,\"zkaId\":6}",
                KeyUsedEntity.class));
        intent.putExtra("title", title);
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        settle();
        return started.get();
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind the view and chooses the item at index. */
    protected void choose(Activity activity, int id, int index) {
        click(activity, id);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        settle();
    }

    /** Taps the view and picks a new JPEG in the gallery that opens. */
    protected void pickPicture(View view) throws Exception {
        // The gallery opens only 600 ms after the last one (of any test: the time is static).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        settle();
        File file = File.createTempFile("car", ".jpg", view.getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        settle();
    }

    /** Taps the place field, searches in the place picker it opens and picks the one place found. */
    protected void pickPlace(Activity form, int field, String keyword) {
        click(form, field);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals("成都市", ((BDLocation) intent.getSerializableExtra("bean")).getCity());
        controller.pause().stop();
        PoiCitySearchActivity picker = launch(PoiCitySearchActivity.class, intent);
        ((EditText) picker.findViewById(R.id.search_et)).setText(keyword);
        settle();
        ListView list = picker.findViewById(R.id.poi_lv);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        controller.restart().start().resume();
        settle();
    }

    protected void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The item views of the list, all laid out. */
    protected List<View> items(Activity activity, int listId) {
        RecyclerView rv = activity.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        List<View> items = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            items.add(rv.getChildAt(i));
        }
        return items;
    }

    /** The text of every row of the record list, from the top. */
    protected List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (View item : items(activity, R.id.rv)) {
            TextView phone = item.findViewById(R.id.phone_tv);
            rows.add(phone == null ? "没有更多"
                    : phone.getText() + " " + ((TextView) item.findViewById(R.id.content_tv)).getText());
        }
        return rows;
    }

    /** Taps a button of the record list's row. */
    protected void clickRow(Activity activity, int row, int id) {
        items(activity, R.id.rv).get(row).findViewById(id).performClick();
        settle();
    }

    /** Confirms the open MyDialog. */
    protected void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        settle();
    }

    protected List<JsonObject> table(String name) {
        return backend.store().table(name);
    }
}
