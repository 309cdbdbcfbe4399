/*
 * A ViewFlipper that turns a list of strings into single-line TextViews and flips between them
 * every three seconds; each view reports its index and itself to one shared click listener.
 */
package com.norvitec.wisdomlock.component.widget.MarqueeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows a list of one-line texts one after another, turning every few seconds. */
public class MarqueeView extends ViewFlipper {

    private OnItemClickListener listener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<String> texts) {
        // Stopping and clearing first lets the same view be refilled with a new list without old
        // texts staying in the rotation.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setSingleLine();
            text.setGravity(Gravity.CENTER_VERTICAL);
            // A per-iteration copy of i, since the lambda needs an effectively final value.
            int position = i;
            text.setOnClickListener(v -> {
                // The listener is read at click time, so one set after startWithList still
                // receives clicks.
                if (listener != null) {
                    listener.onItemClick(position, text);
                }
            });
            addView(text);
        }
        // With one text or none there is nothing to flip, so the flipper stays still.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
