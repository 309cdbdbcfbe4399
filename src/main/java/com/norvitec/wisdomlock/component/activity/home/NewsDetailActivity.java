/*
 * Loads one message by id from the server and fills the title, date and content views from the
 * response's data object. Nothing is filled in until the request succeeds, and a failure only
 * shows the server's message.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A home feed message or banner page, opened with its "id": its title, date and content. */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        setTitle("详情");
        Map<String, Object> map = new HashMap<>();
        // A missing "id" extra is sent as 0 rather than stopping the screen.
        map.put("id", getIntent().getIntExtra("id", 0));
        RequestUtil.getInstance().requestGET(this, URLConstant.API_MESSAGE_MESSAGEDETAIL, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // The response must hold a "data" object, because optJSONObject returns null
                // otherwise and the first setText throws. Fields missing inside it come back from
                // optString as empty text instead of throwing.
                JSONObject data = json.optJSONObject("data");
                ((TextView) findViewById(R.id.title_tv)).setText(data.optString("title"));
                ((TextView) findViewById(R.id.date_tv)).setText(data.optString("createDate"));
                ((TextView) findViewById(R.id.content_tv)).setText(Html.fromHtml(data.optString("content")));
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
