/*
 * Lets the user pick a day on a calendar and a morning or afternoon half, type a reason, and
 * submit a vehicle application for the key passed in the arguments. onCreateView inflates and
 * binds the layout only once, then initData shows today's date and selects morning. click switches
 * between the calendar and half-day panels, and confirm_tv copies the chosen day and half into
 * dateTv. confirm checks dateTv and the reason, then POSTs them; success clears the form and posts
 * a RefreshCartEvent.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApplyForCarFragment extends ViewPagerFragment implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, View.OnClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.reason_tv)
    EditText reasonTv;
    @BindView(R.id.choose_date_tv)
    TextView chooseDateTv;
    @BindView(R.id.choose_date_tv1)
    TextView chooseHalfTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.morning_tv)
    TextView morningTv;
    @BindView(R.id.afternoon_tv)
    TextView afternoonTv;
    @BindView(R.id.half_ll)
    LinearLayout halfLl;
    @BindView(R.id.bottom_ll)
    View bottomLl;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.choose_date_view)
    View chooseDateView;
    @BindView(R.id.choose_date_rl)
    RelativeLayout chooseDateRl;
    @BindView(R.id.choose_date_view1)
    View chooseHalfView;
    @BindView(R.id.choose_date_rl1)
    RelativeLayout chooseHalfRl;
    Unbinder unbinder;
    /**
     * Reassigned from the "bean" argument on every onCreateView; confirm sends its id as keyId.
     */
    KeyUsedEntity keyUsedEntity;


    @Override
    public void onYearChange(int year) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before the rootView check, so the entity is read again even when the existing
        // view is reused.
        keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        // rootView is inherited; when it already exists it is returned unchanged, so binding,
        // initData and listeners run only for the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_apply_for_car, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initListener();
        }
        return rootView;
    }

    private void initData() {
        // Month and day are zero-padded to two digits: month 3 becomes "03", day 12 stays "12".
        int month = mCalendarView.getCurMonth();
        String monthText = month + "";
        if (month < 10) {
            monthText = "0" + month;
        }
        int day = mCalendarView.getCurDay();
        String dayText = day + "";
        if (day < 10) {
            dayText = "0" + day;
        }
        chooseDateTv.setText(mCalendarView.getCurYear() + "年" + monthText + "月" + dayText + "日");
        // Defaulting to morning means chooseHalfTv already has a label when confirm_tv composes
        // dateTv.
        select(0);
    }

    @OnClick({R.id.date_tv,R.id.confirm_tv, R.id.morning_tv, R.id.afternoon_tv, R.id.confirm_btn,

     R.id.choose_date_rl, R.id.choose_date_rl1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.date_tv:
                // Only shows the picker panel; dateTv stays unchanged until confirm_tv.
                bottomLl.setVisibility(View.VISIBLE);
                break;
            case R.id.morning_tv:
                select(0);
                break;
            case R.id.afternoon_tv:
                select(1);
                break;
            case R.id.choose_date_rl:
                // choose_date_rl and choose_date_rl1 act as two tabs: the active one shows its
                // panel (calendar or half-day row), blue text and its underline view, the other
                // hides them.
                halfLl.setVisibility(View.GONE);
                mCalendarView.setVisibility(View.VISIBLE);
                chooseDateTv.setTextColor(getResources().getColor(R.color.font_blue));
                chooseHalfTv.setTextColor(getResources().getColor(R.color.text_black));
                chooseDateView.setVisibility(View.VISIBLE);
                chooseHalfView.setVisibility(View.GONE);
                break;
            case R.id.choose_date_rl1:
                halfLl.setVisibility(View.VISIBLE);
                mCalendarView.setVisibility(View.GONE);
                chooseDateTv.setTextColor(getResources().getColor(R.color.text_black));
                chooseHalfTv.setTextColor(getResources().getColor(R.color.font_blue));
                chooseDateView.setVisibility(View.GONE);
                chooseHalfView.setVisibility(View.VISIBLE);
                break;
            case R.id.confirm_btn:
                confirm();
                break;
            case R.id.confirm_tv:
                bottomLl.setVisibility(View.GONE);
                // Joins the day label and half label with a space; this combined text is what
                // confirm sends as remark.
                dateTv.setText(chooseDateTv.getText().toString() + " " + chooseHalfTv.getText().toString());
                break;
        }
    }

    /**
     * 0 selects morning and 1 selects afternoon; any other value changes nothing. The label in
     * chooseHalfTv is the half-day text that gets submitted.
     */
    private void select(int select) {
        switch (select) {
            case 0:
                morningTv.setSelected(true);
                afternoonTv.setSelected(false);
                chooseHalfTv.setText("上午");
                break;
            case 1:
                morningTv.setSelected(false);
                afternoonTv.setSelected(true);
                chooseHalfTv.setText("下午");
                break;
        }
    }

    private void confirm() {
        String date = dateTv.getText().toString();
        // When isNotEmpty rejects the text, a toast asks for the missing value and no request is
        // made.
        if (!StringUtil.isNotEmpty(date)) {
            ToastUtil.ToastMessage("请选择用车时间");
            return;
        }
        String reason = reasonTv.getText().toString();
        if (!StringUtil.isNotEmpty(reason)) {
            ToastUtil.ToastMessage("请输入用车事由");
            return;
        }
        // The date text goes under "remark" and the reason under "content".
        Map<String, Object> params = new HashMap<>();
        params.put("remark", date);
        params.put("content", reason);
        params.put("keyId",keyUsedEntity.getId());

        // The result arrives through the callback; nothing after this call waits for it.
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "carRental/vehicleApplication", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("提交成功");
                // Clearing dateTv makes another tap on confirm_btn stop at the date check until a
                // new time is confirmed.
                dateTv.setText("");
                reasonTv.setText("");
                // Notifies EventBus subscribers of RefreshCartEvent that a submission succeeded.
                EventBus.getDefault().post(new RefreshCartEvent());
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // The server message is shown as a warning and the form is left filled, so the
                // user can resubmit.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void initListener() {
        // onYearChange is empty, so only date selection has an effect.
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        // Same padding as initData; picking a day updates only chooseDateTv, and dateTv changes on
        // confirm_tv.
        int month = calendar.getMonth();
        String monthText = month + "";
        if (month < 10) {
            monthText = "0" + month;
        }
        int day = calendar.getDay();
        String dayText = day + "";
        if (day < 10) {
            dayText = "0" + day;
        }
        chooseDateTv.setText(calendar.getYear() + "年" + monthText + "月" + dayText + "日");
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * onClick, onRefresh and onLoadmore are empty; taps reach click through the bindings instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }


}
