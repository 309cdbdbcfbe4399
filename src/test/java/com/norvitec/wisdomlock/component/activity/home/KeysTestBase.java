package com.norvitec.wisdomlock.component.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the key screens' tests share: list dialogs, the last toast, the store's keys. */
public abstract class KeysTestBase extends AppTestBase {

    /** Taps the choice of the latest list dialog (area, picker, menu) whose label starts with the text. */
    protected void choose(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no list dialog", dialog);
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(label)) {
                shadowOf(dialog).clickOnItem(i);
                settle();
                return;
            }
        }
        fail("no choice " + label);
    }

    /** Taps the confirm button of the latest question dialog (AlertUtil.AskDialog). */
    protected void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.lcusky.tswj.R.id.ok_tv).performClick();
        settle();
    }

    protected void tap(View view) {
        view.performClick();
        settle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row view of a list, laid out. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected JsonObject key(long id) {
        return backend.store().find("keys", id);
    }

    /** The key as the app has it after keys/getUserKeys: the intent extra "bean" of the key screens. */
    protected Intent keyIntent(Class<?> screen, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("bean", new Gson().fromJson(key(id), KeyUsedEntity.class));
        return intent;
    }
}
