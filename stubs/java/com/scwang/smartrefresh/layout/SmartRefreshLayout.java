// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here
// serves. A vertical layout around the content view (usually a list) with a one-line header and
// footer: pulling down at the top of the content, or autoRefresh(), asks the listener to refresh;
// pulling up at its end, or scrolling down to its end, asks for the next page while load-more is
// enabled. The header or footer shows until finishRefresh() or finishLoadmore(), and no new
// request starts before that.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = line(context, "正在刷新...");
        footer = line(context, "正在加载...");
    }

    private TextView line(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12));
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content != null) {
            // The content fills what the header and footer leave.
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            if (params.height == LayoutParams.MATCH_PARENT) {
                params.height = 0;
                params.weight = 1;
            }
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    autoLoadmore();
                }
            });
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    private void autoLoadmore() {
        if (refreshing || loading || !enableLoadmore) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** The content: the first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullDirection(event.getY() - downY) != 0;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection(event.getY() - downY);
                pulling = false;
                if (direction < 0) {
                    autoRefresh();
                } else if (direction > 0) {
                    autoLoadmore();
                }
                return true;
        }
        return true;
    }

    /** -1: pulled down with the content at its top; 1: pulled up with the content at its end. */
    private int pullDirection(float dy) {
        View content = content();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return -1;
        }
        if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return 1;
        }
        return 0;
    }
}
