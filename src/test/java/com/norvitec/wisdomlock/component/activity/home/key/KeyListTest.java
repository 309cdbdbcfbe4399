package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.ChangeHouseNameActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailNewActivity;
import com.norvitec.wisdomlock.component.activity.home.KeysTestBase;
import com.norvitec.wisdomlock.component.event.KeySearchEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Key management: the keys of a tab, search, and the long-press menu. */
public class KeyListTest extends KeysTestBase {

    private KeyListFragment fragment;

    private void open(String flag) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = KeyListFragment.newInstance(flag);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (KeyUsedEntity key : fragment.allList) {
            names.add(key.getAddDes() == null ? key.getSonName() : key.getAddDes());
        }
        return names;
    }

    private void longPress(int position) {
        row(fragment.getView().findViewById(R.id.rv), position).performLongClick();
        settle();
    }

    @Test
    public void listsSearchesAndChangesTheKeysOfATab() {
        open("5");
        assertEquals(Arrays.asList("阳光小学", "实验中学", "添加校园管家"), names());

        EventBus.getDefault().post(new KeySearchEvent("实验"));
        settle();
        assertEquals(Arrays.asList("实验中学", "添加校园管家"), names());
        EventBus.getDefault().post(new KeySearchEvent(""));
        settle();

        longPress(0);
        choose("退出首页");
        assertEquals("0", key(1).get("commonlyKey").getAsString());
        assertEquals("取消成功", toast());

        longPress(0);
        choose("删除管家");
        confirm();
        assertNull(key(1));
        assertEquals(Arrays.asList("实验中学", "添加校园管家"), names());
    }

    @Test
    public void tilesAndMenuOpenTheKeyScreens() {
        open("5");
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        row(list, 2).performClick();
        Intent intent = started();
        assertEquals(AddSchoolKeyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("keyType"));

        row(list, 1).performClick();
        intent = started();
        assertEquals(KeyDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, ((KeyUsedEntity) intent.getSerializableExtra("bean")).getId());

        longPress(0);
        choose("审核批准");
        assertEquals(ExamineListActivity.class.getName(), started().getComponent().getClassName());
        longPress(0);
        choose("重新命名");
        assertEquals(ChangeHouseNameActivity.class.getName(), started().getComponent().getClassName());
        longPress(0);
        choose("配发分享");
        assertEquals(AuthListActivity.class.getName(), started().getComponent().getClassName());

        // A key allotted by someone else can't be allotted on.
        longPress(1);
        choose("配发分享");
        assertNull(started());
        assertEquals("此管家为他人配发，不能再次配发或转让", toast());
        longPress(1);
        choose("编辑管家");
        intent = started();
        assertEquals(AddSchoolKeyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
    }
}
