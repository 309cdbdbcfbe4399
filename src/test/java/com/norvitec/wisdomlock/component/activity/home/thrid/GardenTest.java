/*
 * Tests the class garden reached through the school key's button. garden launches the list afresh,
 * so it reloads from the store. next launches the editor from the intent the garden just started.
 * Posts get a title, content, pictures through the picker, and a pin flag, and the saved garden
 * rows are checked.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GardenTest extends ThridTestBase {

    private SchoolGardenActivity garden() {
        // The school key's 班级园地 button on the home tab opens the garden with the key.
        return launch(SchoolGardenActivity.class, button(SchoolGardenActivity.class, key(1), "班级园地"));
    }

    private CreateGradenActivity next(SchoolGardenActivity garden) {
        // Must be called right after the tap that starts the editor, since it consumes the next
        // recorded intent.
        Intent intent = shadowOf(garden).getNextStartedActivity();
        return launch(CreateGradenActivity.class, intent);
    }

    @Test
    public void newPostWithPictureIsListedFirstWhenPinned() throws Exception {
        SchoolGardenActivity garden = garden();
        tap(garden.findViewById(R.id.btnRight));
        CreateGradenActivity create = next(garden);
        create.titleEt.setText("期末表彰");
        create.contentEt.setText("表彰优秀学生。");
        // Tapping the first slot opens the picker. After one pick the adapter counts two items,
        // while after ten picks it counts ten, so the extra slot drops away at the limit.
        click(row(create.pic_rv, 0), R.id.iv);
        pickPicture();
        assertEquals(2, create.addIvAdapter.getItemCount());
        tap(create.findViewById(R.id.btnRight));
        settle();
        assertEquals("添加成功", toast());
        assertTrue(create.isFinishing());

        // The garden list starts with two posts, so the new one is the third row. Without a toggle
        // tap it is saved pinned.
        JsonObject saved = backend.store().table("garden").get(2);
        assertEquals("1", saved.get("isTopping").getAsString());
        assertTrue(saved.getAsJsonArray("pics").get(0).getAsJsonObject().get("url").getAsString().contains("/files/"));
        garden = garden();
        // A pinned post is listed first, with a [置顶] prefix on its title.
        assertEquals("[置顶] 期末表彰", ((TextView) row(garden.rv, 0).findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aPostOpensForEditingAndSavesUnpinned() {
        SchoolGardenActivity garden = garden();
        assertEquals(2, garden.mList.size());
        row(garden.rv, 0).performClick();
        CreateGradenActivity edit = next(garden);
        assertEquals("本周值日安排", edit.titleEt.getText().toString());
        // The first row is the pinned post with id 2. shiTv is selected for it, and fouTv switches
        // it to unpinned.
        assertTrue(edit.shiTv.isSelected());
        tap(edit.fouTv);
        edit.titleEt.setText("下周值日安排");
        tap(edit.findViewById(R.id.btnRight));
        settle();
        assertEquals("修改成功", toast());
        JsonObject saved = backend.store().find("garden", 2);
        assertEquals("下周值日安排", saved.get("title").getAsString());
        assertEquals("0", saved.get("isTopping").getAsString());
    }

    @Test
    public void titleAndContentAreRequired() {
        SchoolGardenActivity garden = garden();
        tap(garden.findViewById(R.id.btnRight));
        CreateGradenActivity create = next(garden);
        // Title is checked before content, and after settling the table still holds only the two
        // seeded posts.
        tap(create.findViewById(R.id.btnRight));
        assertEquals("请输入标题", toast());
        create.titleEt.setText("标题");
        tap(create.findViewById(R.id.btnRight));
        assertEquals("请输入内容", toast());
        settle();
        assertEquals(2, backend.store().table("garden").size());
    }

    @Test
    public void aPostTakesAtMostTenPictures() throws Exception {
        SchoolGardenActivity garden = garden();
        tap(garden.findViewById(R.id.btnRight));
        CreateGradenActivity create = next(garden);
        for (int i = 0; i < 10; i++) {
            // Slot i is the add slot each time, since each pick pushes it one place on. After ten
            // picks, row 9 shows a delete icon, so it holds a picture.
            click(row(create.pic_rv, i), R.id.iv);
            pickPicture();
        }
        assertEquals(10, create.addIvAdapter.getItemCount());
        assertEquals(View.VISIBLE, row(create.pic_rv, 9).findViewById(R.id.delete_iv).getVisibility());
    }
}
