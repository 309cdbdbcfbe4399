/*
 * Builds one spannable text from a list of models, appending each model's content in order. Models
 * of the ClickSpanModel subclass become clickable spans, colored by their color string and
 * reporting their index in the list.
 */
package com.norvitec.wisdomlock.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A text made of parts; each clickable part reports its position to the listener.
 */
public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(List<BaseSpanModel> models, SpanClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < models.size(); i++) {
            BaseSpanModel model = models.get(i);
            int start = builder.length();
            // Null content appends nothing, so its span is empty, but it still counts toward the
            // index of later parts.
            builder.append(model.content == null ? "" : model.content);
            if (model instanceof ClickSpanModel) {
                // The index is in the models list, not in the text, so plain parts count too: in
                // [plain, click] the click reports 1.
                final int position = i;
                // A missing color falls back to a fixed blue. A given string goes through
                // Color.parseColor, which throws IllegalArgumentException for a format it can't
                // read.
                final int color = model.color == null ? Color.parseColor("#2196F3") : Color.parseColor(model.color);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.OnClickListener(position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the color is set and super is not called, so the link is drawn
                        // without the default underline.
                        ds.setColor(color);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it onClick never
        // fires.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }

    public static class BaseSpanModel {
        String content;
        String color;

        public void setContent(String content) {
            this.content = content;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public static class ClickSpanModel extends BaseSpanModel {
    }

    public interface SpanClickListener {
        void OnClickListener(int position);
    }
}
