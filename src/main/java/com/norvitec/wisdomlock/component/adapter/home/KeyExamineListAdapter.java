/*
 * Lists applications for a key and lets the user agree to or refuse each one. bindRow builds a
 * sentence from the applicant name, the key type and the apply type. Depending on getHandled, it
 * then shows either both action buttons or a single finished state with its approval time. Button
 * taps and long presses go to OnExamineClickListener, which is set separately; while it is null,
 * these actions do nothing.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class KeyExamineListAdapter extends CommonRecyclerAdapter<ExamineBean> {
    private OnItemClickListener itemClickListener;
    private OnExamineClickListener onExamineClickListener;

    public KeyExamineListAdapter(Context context, List<ExamineBean> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examine_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((ViewHolder) holder, position);
    }

    private void bindRow(final ViewHolder holder, final int position) {
        final ExamineBean data = datas.get(position);
        String relatives1Name = data.getRelatives1Name();
        // An empty applicant name is replaced by a fixed label, so the sentence still has a
        // subject.
        if (!StringUtil.isNotEmpty(relatives1Name)) {
            relatives1Name = "未实名";
        }
        String typeName;
        String keyType = data.getKeyType();
        // A switch on a String throws NullPointerException when getKeyType returns null, so every
        // entry must carry a key type. Codes other than 1, 2, 4, 5 and 10 give an empty type name,
        // and the sentence then has no type word.
        switch (keyType) {
            case "1": //社区
                typeName = "社区";
                break;
            case "2": // 单位
                typeName = "单位";
                break;
            case "4": // 车辆
                typeName = "车辆";
                break;
            case "5": // 学校
                typeName = "校园";
                break;
            case "10": // 酒店
                typeName = "酒店";
                break;
            default:
                typeName = "";
                break;
        }

        // Only apply type "1" selects the first sentence form; any other value, null included,
        // selects the second.
        if("1".equals(data.getApplyType())){
            holder.contentTv.setText(relatives1Name + "申请接管" + typeName + "管家，是否同意？");
        }else {
            holder.contentTv.setText(relatives1Name + "申请配发" + typeName + "管家，是否同意？");
        }

        // Handled 2 means agreed: only a disabled, selected agree button is shown. Handled 3 means
        // refused: only a disabled, selected cancel button is shown. Any other value is pending,
        // with both buttons enabled, unselected and reading 拒绝 and 同意.
        if (data.getHandled() == 2) {
            holder.cancel_tv.setVisibility(View.GONE);
            holder.agree_tv.setVisibility(View.VISIBLE);
            holder.agree_tv.setText("已同意");
            holder.agree_tv.setSelected(true);
            holder.agree_tv.setEnabled(false);
            // The approval time line is shown only when a time is present; otherwise it is hidden,
            // so a recycled row cannot show an old time.
            if (StringUtil.isNotEmpty(data.getApproveTime())) {
                holder.update_tv.setText("审批时间：" + data.getApproveTime());
                holder.update_tv.setVisibility(View.VISIBLE);
            } else {
                holder.update_tv.setVisibility(View.GONE);
            }
        } else if (data.getHandled() == 3) {
            holder.agree_tv.setVisibility(View.GONE);
            holder.cancel_tv.setVisibility(View.VISIBLE);
            holder.cancel_tv.setText("已拒绝");
            holder.cancel_tv.setEnabled(false);
            holder.cancel_tv.setSelected(true);
            if (StringUtil.isNotEmpty(data.getApproveTime())) {
                holder.update_tv.setText("审批时间：" + data.getApproveTime());
                holder.update_tv.setVisibility(View.VISIBLE);
            } else {
                holder.update_tv.setVisibility(View.GONE);
            }
        } else {
            holder.update_tv.setVisibility(View.GONE);
            holder.agree_tv.setVisibility(View.VISIBLE);
            holder.cancel_tv.setVisibility(View.VISIBLE);
            holder.cancel_tv.setText("拒绝");
            holder.agree_tv.setText("同意");
            holder.cancel_tv.setEnabled(true);
            holder.agree_tv.setEnabled(true);
            holder.cancel_tv.setSelected(false);
            holder.agree_tv.setSelected(false);
        }
        // Set in every state; a null creation time appears as the text null through string
        // concatenation.
        holder.create_tv.setText("申请时间：" + data.getCreateTime());
        // Listeners are replaced on each bind so they capture this row's bean and position; a
        // disabled button does not deliver clicks.
        holder.agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExamineClickListener != null)
                    onExamineClickListener.onAgree(data, position);
            }
        });
        holder.cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExamineClickListener != null)
                    onExamineClickListener.onRefuse(data, position);
            }
        });
        // Returning false does not consume the long press.
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onExamineClickListener != null)
                    onExamineClickListener.onLong(data, position);
                return false;
            }
        });


    }

    /**
     * Keeps the part before the first space, so "12 34" gives "12"; an empty value gives an empty
     * string.
     */
    private String getDate(String createTime) {
        return StringUtil.isNotEmpty(createTime) ? createTime.split(" ")[0] : "";
    }


    /**
     * Keeps the listener in this class's own field instead of passing it to the base class setter.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnExamineClickListener(OnExamineClickListener onExamineClickListener) {
        this.onExamineClickListener = onExamineClickListener;
    }

    /**
     * onAgree is the agree action, onRefuse the refuse action, and onLong is a long press on the
     * row.
     */
    public interface OnExamineClickListener {
        void onAgree(ExamineBean bean, int position);

        void onRefuse(ExamineBean bean, int position);

        void onLong(ExamineBean bean, int position);
    }

    /**
     * Looks up each child once when a row is inflated, so bindRow only sets text, states and
     * listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView contentTv;
        public TextView startdateTv;
        public TextView cancel_tv;
        public TextView agree_tv;
        public TextView create_tv;
        public TextView update_tv;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.contentTv = view.findViewById(R.id.content_tv);
            this.startdateTv = view.findViewById(R.id.startdate_tv);
            this.cancel_tv = view.findViewById(R.id.cancel_tv);
            this.agree_tv = view.findViewById(R.id.agree_tv);
            this.create_tv = view.findViewById(R.id.create_tv);
            this.update_tv = view.findViewById(R.id.update_tv);
        }
    }
}
