package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the garden, feedback, repair and badge screens: the keys MainTabAdapter hands on, lists, dialogs, the picture picker. */
public abstract class ThridTestBase extends AppTestBase {

    @Before
    public void pickerReady() throws Exception {
        // PictureSelector ignores a call within 600 ms of the last one (its clock restarts with
        // each test, its last time does not).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The seed's key (keys table) as the home tab holds it. */
    protected KeyUsedEntity key(long id) {
        return new Gson().fromJson(backend.store().find("keys", id), KeyUsedEntity.class);
    }

    /** The intent MainTabAdapter builds for a key button. */
    protected Intent button(Class<? extends Activity> screen, KeyUsedEntity key, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", 0).putExtra("bean", key).putExtra("title", name);
    }

    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    /** A click; Butter Knife's debouncing lets the next one through once the looper has run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry of the latest list dialog (DateDialogUtil.show). */
    protected static void choose(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(getMainLooper()).idle();
    }

    protected static CharSequence[] items() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the picture picker the user's choice of one new picture, then waits for its upload. */
    protected void pickPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        settle();
        // The picker opens again only 600 ms later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
