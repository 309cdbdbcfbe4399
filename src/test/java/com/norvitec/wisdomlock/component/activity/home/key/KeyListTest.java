/*
 * Tests the key management screen. open switches the ViewPager to a tab and takes that tab's
 * KeyListFragment from the pager adapter, names reads the fragment's allList, and search types
 * into the shared search box and fires the search action. manager is launched once per test and
 * then reused, so switching tabs keeps the same activity; the return-to-tab test relies on this.
 * Long-press helpers open a row's menu, and started shows which screen each entry opens.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.ChangeHouseNameActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailNewActivity;
import com.norvitec.wisdomlock.component.activity.home.KeysTestBase;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Key management: the keys of a tab, search, and the long-press menu. */
public class KeyListTest extends KeysTestBase {

    /** The tabs follow the "key_type" dictionary: 社区, 单位, 车辆, 校园, 酒店. */
    private static final int COMMUNITY = 0;
    /**
     * The position of the school tab in the pager.
     */
    private static final int SCHOOL = 3;

    private KeyManagerActivity manager;
    private KeyListFragment fragment;

    /** Opens key management (as the home tab's "管理" does) on the tab of the key type. */
    private void open(int tab) {
        // Launching only once keeps later tab switches inside the same activity and search box.
        if (manager == null) {
            manager = launch(KeyManagerActivity.class);
        }
        ViewPager pager = manager.findViewById(R.id.key_vp);
        // Switching without smooth scrolling, then settling, lets the page's fragment be created
        // and loaded before it is read.
        pager.setCurrentItem(tab, false);
        settle();
        fragment = (KeyListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private void search(String text) {
        EditText search = manager.findViewById(R.id.search_et);
        search.setText(text);
        // Calling onEditorAction with the search action reaches the same listener as the
        // keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (KeyUsedEntity key : fragment.allList) {
            // The trailing add tile carries its label in addDes, while real keys fall back to
            // sonName; so names lists the keys followed by the add tile's text.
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
        open(SCHOOL);
        // The add tile always comes last, after the tab's keys.
        assertEquals(Arrays.asList("阳光小学", "实验中学", "添加校园管家"), names());

        search("实验");
        assertEquals(Arrays.asList("实验中学", "添加校园管家"), names());
        // Clearing the search restores the full list, so position 0 below is key 1 again.
        search("");

        longPress(0);
        choose("退出首页");
        // 退出首页 sets key 1's commonlyKey to "0".
        assertEquals("0", key(1).get("commonlyKey").getAsString());
        assertEquals("取消成功", toast());

        longPress(0);
        choose("删除管家");
        // Deleting asks for confirmation. After confirm, key 1 is gone from the table and from the
        // list.
        confirm();
        assertNull(key(1));
        assertEquals(Arrays.asList("实验中学", "添加校园管家"), names());
    }

    @Test
    public void aTabLeftAndReturnedToStillSearches() {
        open(COMMUNITY);
        assertEquals(Arrays.asList("幸福小区", "幸福小区102", "添加社区管家"), names());
        // Leaving for another tab and coming back, then searching, checks that the community
        // fragment still filters.
        open(SCHOOL);
        open(COMMUNITY);
        search("102");
        assertEquals(Arrays.asList("幸福小区102", "添加社区管家"), names());
    }

    @Test
    public void tilesAndMenuOpenTheKeyScreens() {
        open(SCHOOL);
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        // Position 2 is the add tile, which opens the school form with keyType "5".
        row(list, 2).performClick();
        Intent intent = started();
        assertEquals(AddSchoolKeyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("keyType"));

        row(list, 1).performClick();
        intent = started();
        assertEquals(KeyDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        // A key tile opens the details screen with its key as the bean extra; here that is key 2.
        assertEquals(2, ((KeyUsedEntity) intent.getSerializableExtra("bean")).getId());

        longPress(0);
        choose("审核批准");
        assertEquals(ExamineListActivity.class.getName(), started().getComponent().getClassName());
        longPress(0);
        choose("重新命名");
        ChangeHouseNameActivity rename = launch(ChangeHouseNameActivity.class, started());
        ((EditText) rename.findViewById(R.id.name_et)).setText("女儿的学校");
        tap(rename.findViewById(R.id.confirm_btn));
        assertEquals("女儿的学校", key(1).get("sonName").getAsString());
        assertTrue(rename.isFinishing());
        longPress(0);
        choose("配发分享");
        assertEquals(AuthListActivity.class.getName(), started().getComponent().getClassName());
        // The owner of an active key may edit it too.
        longPress(0);
        choose("编辑管家");
        assertEquals(1, started().getIntExtra("id", 0));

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
