/*
 * Tests the feedback screen opened as a key button, whose list ends with a MyNotMoreBean marker.
 * The first test submits with a picked picture and checks that the new entry is listed first and
 * the form is cleared. It then deletes that entry through the confirmation dialog. The second test
 * fills more than a page and loads more until the end marker appears.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends ThridTestBase {

    @Test
    public void listsAddsWithPictureAndDeletesAfterTheQuestion() throws Exception {
        FeedbackActivity screen = launch(FeedbackActivity.class, button(FeedbackActivity.class, key(3), "投诉建议"));
        assertEquals(3, screen.mList.size());
        // The last entry is the end marker, not a real suggestion.
        assertTrue(screen.mList.get(2) instanceof MyNotMoreBean);

        screen.phoneEt.setText("13811112222");
        screen.commentEt.setText("电梯异响");
        tap(screen.picIv);
        // The picture is picked and uploaded before submit, so the saved picture holds an uploaded
        // file's URL.
        pickPicture();
        tap(screen.findViewById(R.id.confirm_btn));
        settle();
        assertEquals("提交成功", toast());
        RepairBean added = (RepairBean) screen.mList.get(0);
        assertEquals("电梯异响", added.getContent());
        assertTrue(added.getPicture().contains("/files/"));
        assertEquals("", screen.commentEt.getText().toString());

        click(row(screen.rv, 0), R.id.delete_tv);
        assertEquals("是否删除此条建议？", ((android.widget.TextView) dialog().findViewById(R.id.msg_tv)).getText().toString());
        // The dialog is searched through its decor view, and ok_tv confirms the delete.
        click(dialog().getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertEquals(null, backend.store().find("feedback", added.getId()));
        assertEquals(3, screen.mList.size());
    }

    @Test
    public void pagesLoadMoreUntilTheLastAndNeedADescription() {
        // Ten extra rows for key 1 fill the first page. Load more brings the seed's two remaining
        // rows plus the end marker: 10 + 2 + 1 = 13 entries.
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("keyId", "1");
            row.addProperty("content", "建议" + i);
            backend.store().insert("feedback", row);
        }
        FeedbackActivity screen = launch(FeedbackActivity.class, button(FeedbackActivity.class, key(1), "校长信箱"));
        assertEquals(10, screen.mList.size());
        screen.onLoadmore(screen.refreshLayout);
        settle();
        assertEquals(13, screen.mList.size());
        assertTrue(screen.mList.get(12) instanceof MyNotMoreBean);

        // An empty description is refused, and key 1 keeps its 12 stored rows.
        tap(screen.findViewById(R.id.confirm_btn));
        settle();
        assertEquals("请输入描述", toast());
        assertEquals(12, backend.store().table("feedback").stream().filter(r -> "1".equals(r.get("keyId").getAsString())).count());
    }
}
