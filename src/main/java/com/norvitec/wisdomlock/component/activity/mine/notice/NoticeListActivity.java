package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;

/**
 * A message list, opened with the menu entry it lists under the extra "bean" (a NoticeMenuBean);
 * its name is the title. It shows its title bar only.
 */
public class NoticeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plain);
        NoticeMenuBean bean = (NoticeMenuBean) getIntent().getSerializableExtra("bean");
        setTitle(bean == null ? "" : bean.getName());
    }
}
