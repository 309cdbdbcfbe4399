/*
 * Submits feedback with a comment, a phone number and a picture passed in through the picture
 * selector's result listener, then reads the stored row from the appFeedback table. An empty
 * comment must leave the table empty and the screen open. allowGallery and picture are
 * package-visible static helpers that MineTabTest also calls: one resets the selector's click
 * throttle, the other writes a small JPEG into the cache directory.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norvitec.wisdomlock.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 意见反馈: a comment with a picture is submitted; an empty comment is refused. */
public class SysFeedbackTest extends AppTestBase {

    @Test
    public void commentAndPictureAreSubmitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SysFeedbackActivity screen = launch(SysFeedbackActivity.class);
        allowGallery();
        // The tap registers the selector config whose result listener is called just below with
        // the picked file.
        screen.findViewById(R.id.pic_iv).performClick();
        // The gallery hands back the picture the user picked.
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture("feedback.jpg").getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        settle();
        ((EditText) screen.findViewById(R.id.comment_et)).setText("门锁反应慢");
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13900000000");
        screen.findViewById(R.id.confirm_btn).performClick();
        settle();

        JsonObject row = backend.store().table("appFeedback").get(0);
        assertEquals("门锁反应慢", row.get("content").getAsString());
        assertEquals("13900000000", row.get("phone").getAsString());
        // The picture was uploaded, and the row stores a file URL under the backend's files/ path.
        assertTrue(row.get("picture").getAsString().startsWith(backend.url() + "files/"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyCommentIsRefused() {
        SysFeedbackActivity screen = launch(SysFeedbackActivity.class);
        screen.findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        // The refused submit never reached the backend, so no row was stored.
        assertTrue(backend.store().table("appFeedback").isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** The gallery opens only 600 ms after it last opened (in any test: the time is static). */
    static void allowGallery() throws Exception {
        // The private static field is reached by reflection and set to 0, then the main looper's
        // clock runs 1 s ahead, so the throttle gap has passed whatever earlier tests did. If the
        // library renames the field, this throws NoSuchFieldException.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 by 40 bitmap filled with one colour is stored as a JPEG at quality 90; a second
        // call with the same name overwrites the file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2D7CF6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
