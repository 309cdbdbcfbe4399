/*
 * Tests the repair screens opened as key buttons. These are key 3's 在线报修, key 5's 设备申请, which
 * reuses OnlineRepairActivity in an application mode, and OnlineRepairCompanyActivity for key 5's
 * 单位报修. Address, type and date come from list dialogs picked by index through choose. Each test
 * submits, reads the saved row from its backend table, and deletes it again through the
 * confirmation dialog where shown.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.model.bean.RepairBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OnlineRepairTest extends ThridTestBase {

    @Test
    public void reportsWithPictureListsAndDeletesAfterTheQuestion() throws Exception {
        OnlineRepairActivity screen = launch(OnlineRepairActivity.class, button(OnlineRepairActivity.class, key(3), "在线报修"));
        assertEquals(3, screen.mList.size());

        screen.phoneEt.setText("13811112222");
        // Each picker is settled before choose, so its dialog is the latest one when an item is
        // clicked.
        tap(screen.addressTv);
        settle();
        choose(1);
        tap(screen.typeTv);
        settle();
        choose(0);
        tap(screen.dateTv);
        settle();
        choose(1);
        screen.commentEt.setText("卫生间灯不亮");
        click(row(screen.pic_rv, 0), R.id.iv);
        pickPicture();
        tap(screen.findViewById(R.id.confirm_btn));
        settle();
        assertEquals("上报成功", toast());
        JsonObject saved = backend.store().table("repairs").get(2);
        assertEquals("13811112222", saved.get("phone").getAsString());
        // The stored code is the picked index plus one: type index 0 is saved as "1" and date
        // index 1 as "2".
        assertEquals("1", saved.get("type").getAsString());
        assertEquals("2", saved.get("time").getAsString());
        assertTrue(saved.get("picture").getAsString().contains("/files/"));
        // After success the form resets: the type is cleared and the picture list is back to its
        // single add slot.
        assertEquals("", screen.typeTv.getText().toString());
        assertEquals(1, screen.addIvAdapter.getItemCount());

        // The new report is listed first, so the list grows from 3 to 4 entries.
        assertEquals(4, screen.mList.size());
        RepairBean first = (RepairBean) screen.mList.get(0);
        assertEquals("卫生间灯不亮", first.getContent());
        click(row(screen.rv, 0), R.id.delete_tv);
        // The delete question names the key's community.
        assertEquals("是否删除幸福小区这条报修记录?", ((TextView) dialog().findViewById(R.id.msg_tv)).getText().toString());
        click(dialog().getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertNull(backend.store().find("repairs", first.getId()));
        assertEquals(3, screen.mList.size());
    }

    @Test
    public void eachMissingFieldGivesItsMessage() {
        OnlineRepairActivity screen = launch(OnlineRepairActivity.class, button(OnlineRepairActivity.class, key(3), "在线报修"));
        View confirm = screen.findViewById(R.id.confirm_btn);
        tap(confirm);
        assertEquals("请输入手机号", toast());
        screen.phoneEt.setText("13811112222");
        tap(confirm);
        assertEquals("请选择报修类型", toast());
        tap(screen.typeTv);
        settle();
        choose(1);
        tap(confirm);
        assertEquals("请选择上门时间", toast());
        tap(screen.dateTv);
        settle();
        choose(0);
        tap(confirm);
        assertEquals("请输入报修描述", toast());
        settle();
        // None of these refused submits adds a row, so the table keeps its two seeded rows.
        assertEquals(2, backend.store().table("repairs").size());
    }

    @Test
    public void aCompanyKeyAppliesForEquipmentWithContentOnly() {
        OnlineRepairActivity screen = launch(OnlineRepairActivity.class, button(OnlineRepairActivity.class, key(5), "设备申请"));
        // In application mode the top fields are hidden and only the content is required, with its
        // own label and message.
        assertEquals(View.GONE, screen.top_view.getVisibility());
        assertEquals("申请内容", screen.tips_tv.getText().toString());
        assertEquals("申请两把会议室椅子。", ((RepairBean) screen.mList.get(0)).getContent());
        tap(screen.findViewById(R.id.confirm_btn));
        assertEquals("请输入申请描述", toast());
        screen.commentEt.setText("申请白板一块");
        tap(screen.findViewById(R.id.confirm_btn));
        settle();
        assertEquals("上报成功", toast());
        assertEquals("申请白板一块", ((RepairBean) screen.mList.get(0)).getContent());
        assertEquals(3, backend.store().table("equipment").size());
    }

    @Test
    public void companyRepairsReportListAndDelete() {
        OnlineRepairCompanyActivity screen = launch(OnlineRepairCompanyActivity.class,
                button(OnlineRepairCompanyActivity.class, key(5), "单位报修"));
        assertEquals(3, screen.mList.size());
        screen.phoneEt.setText("13811112222");
        tap(screen.typeTv);
        settle();
        // The type dialog's second label is 網络维修; picking it stores type "2", following the same
        // index-plus-one rule.
        assertEquals("网络维修", items()[1].toString());
        choose(1);
        tap(screen.dateTv);
        settle();
        choose(0);
        screen.commentEt.setText("打印机卡纸");
        tap(screen.addressTv);
        settle();
        choose(0);
        tap(screen.findViewById(R.id.confirm_btn));
        settle();
        assertEquals("上报成功", toast());
        JsonObject saved = backend.store().table("repairsUnit").get(2);
        // The community id and name come from the first entry of villageList, which is what the
        // address picker's index 0 chose.
        assertEquals(String.valueOf(screen.villageList.get(0).getId()), saved.get("communityId").getAsString());
        assertEquals("2", saved.get("type").getAsString());
        assertEquals("创新科技园", saved.get("community").getAsString());

        // Deleting the new report returns both the table and the list to their earlier sizes.
        click(row(screen.rv, 0), R.id.delete_tv);
        click(dialog().getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertEquals(2, backend.store().table("repairsUnit").size());
        assertEquals(3, screen.mList.size());
    }
}
