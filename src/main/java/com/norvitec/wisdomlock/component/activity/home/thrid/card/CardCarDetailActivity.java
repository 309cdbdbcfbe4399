/*
 * Shows one stored card record passed in by the caller, with the holder name, the number and two
 * pictures, and lets the user remove it. The record comes from the intent extra bean and is read
 * in onCreate before initUi fills the views. Tapping the unbind button sends the record's id to
 * userCard/remove and closes the screen on success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.card.CertBean;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 驾驶证管理
 */
public class CardCarDetailActivity extends BaseActivity {

    View status_bar_layout;
    View base_title_rl;
    TextView name_tv;
    TextView card_tv;
    SimpleDraweeView iv1;
    SimpleDraweeView iv2;

    private CertBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_car_detail);
        ButterKnife.bind(this);
        // The launching intent must carry a serializable CertBean under the key bean, since initUi
        // and confirm both dereference it.
        bean = (CertBean) getIntent().getSerializableExtra("bean");
        initUi();
    }


    protected void initUi() {
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
        setTitle("驾驶证管理");
        name_tv.setText(bean.getCardName());
        card_tv.setText("卡证：" + bean.getCardNumber());
        // Any exception while loading the pictures is swallowed. With a pics list of one entry,
        // iv1 shows it, get(1) throws, and iv2 stays empty while the rest of the screen still
        // loads.
        try {
            iv1.setImageURI(bean.getPics().get(0).getPicUrl());
            iv2.setImageURI(bean.getPics().get(1).getPicUrl());
        } catch (Exception ignored) {
        }
    }

    public void click(View v) {
        if (v.getId() == R.id.unbind_btn) {
            confirm();
        }
    }

    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string; for example, 42 becomes "42".
        map.put("id", bean.getId() + "");
        // On failure only the server message is shown and the screen stays open, so the removal
        // can be tried again.
        RequestUtil.getInstance().requestWWWPOST(this, "userCard/remove", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject obj) {
                ToastUtil.ToastMessage("解绑成功");
                finish();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

}
