package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One notice: its group's name as the title, then its own title, date and content. Opened by
 * startAction with the notice, the key it belongs to and whether it was opened from a push. Its
 * id goes to message/messageDetail, which marks it read.
 */
public class NoticeDetailActivity extends BaseActivity {

    public static void startAction(Context context, NoticeObject notice, KeyUsedEntity key, boolean push) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("bean", notice);
        intent.putExtra("mainKey", key);
        intent.putExtra("push", push);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        NoticeObject notice = (NoticeObject) getIntent().getSerializableExtra("bean");
        setTitle(notice.getTitle() == null ? "" : notice.getTitle());
        ((TextView) findViewById(R.id.title_tv)).setText(notice.getIkTitle());
        ((TextView) findViewById(R.id.date_tv)).setText(notice.getCreateDate());
        ((TextView) findViewById(R.id.content_tv)).setText(
                notice.getContent() == null ? "" : Html.fromHtml(notice.getContent()));
        Map<String, Object> map = new HashMap<>();
        map.put("id", notice.getId());
        RequestUtil.getInstance().requestGET(this, URLConstant.API_MESSAGE_MESSAGEDETAIL, map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }
}
