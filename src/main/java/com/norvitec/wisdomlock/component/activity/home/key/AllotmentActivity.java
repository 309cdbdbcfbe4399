/*
 * Shows one key and lets the user choose the contacts it goes to. startAction packs the key and
 * the flag into the intent, and onCreate reads both back; the flag sets the title and the label of
 * the result. The right button starts FriendChartChooseActivity for a result, passing the key's id
 * and the flag as "type". onActivityResult takes either a FriendListBean or a single FriendEntity
 * under "bean" and writes the chosen real names under the key's name. Any flag other than "1" is
 * treated as a handover, both in the title and in the label.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.friend.FriendChartChooseActivity;
import com.norvitec.wisdomlock.model.bean.FriendListBean;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import java.util.Collections;
import java.util.List;

/**
 * Allotting a key (flag "1") or handing it over (flag "2"): the title bar and the key. 选择联系人
 * opens the contact chooser for the key (several friends when allotting, one when handing over)
 * and shows whom it was chosen for.
 */
public class AllotmentActivity extends BaseActivity {

    /**
     * Request code for the chooser; onActivityResult acts only on results that carry it.
     */
    private static final int CHOOSE_FRIEND = 1;

    private KeyUsedEntity bean;
    private String flag;
    private TextView contentTv;

    /**
     * Entry point for callers: flag "1" allots, and any other value reads as a handover.
     */
    public static void startAction(Context context, KeyUsedEntity bean, String flag) {
        Intent intent = new Intent(context, AllotmentActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_plain);
        flag = getIntent().getStringExtra("flag");
        setTitle("1".equals(flag) ? "配发管家" : "转让管家");
        bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        contentTv = findViewById(R.id.content_tv);
        contentTv.setText(bean.getFullName());
        setRightBtn("选择联系人", v -> {
            Intent intent = new Intent(this, FriendChartChooseActivity.class);
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("type", flag);
            startActivityForResult(intent, CHOOSE_FRIEND);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the text as it was.
        if (requestCode == CHOOSE_FRIEND && resultCode == RESULT_OK) {
            Object chosen = data.getSerializableExtra("bean");
            // Allotting can return several friends as a FriendListBean, so its list is used as is;
            // any other object is cast to one FriendEntity and wrapped as a one-item list.
            List<FriendEntity> friends = chosen instanceof FriendListBean ? ((FriendListBean) chosen).getList()
                    : Collections.singletonList((FriendEntity) chosen);
            StringBuilder names = new StringBuilder();
            for (FriendEntity friend : friends) {
                // The separator goes only between names, so friends A and B give "A、B" and a
                // single friend gives just the name.
                names.append(names.length() > 0 ? "、" : "").append(friend.getRealName());
            }
            // The text is rebuilt from the key's full name each time, so a second pick replaces
            // the first rather than adding to it.
            contentTv.setText(bean.getFullName() + "\n" + ("1".equals(flag) ? "配发给：" : "转让给：") + names);
        }
    }
}
