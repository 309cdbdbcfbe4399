package com.norvitec.wisdomlock.component.widget.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lcusky.tswj.R;

/**
 * A tab title of a two-page screen: green while chosen, black otherwise.
 */
public class MyChooseItemView extends AppCompatTextView {

    public MyChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoose(boolean choose) {
        setSelected(choose);
        setTextColor(getResources().getColor(choose ? R.color.font_green : R.color.font_black));
    }
}
