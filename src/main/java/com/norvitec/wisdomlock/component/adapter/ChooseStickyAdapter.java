package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;

import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;

/**
 * The adapter of the contact lists (letter headers and contacts): the list adapter that wraps the
 * MultiTypeAdapter, as TabStickyAdapter.
 */
public class ChooseStickyAdapter extends TabStickyAdapter {

    public ChooseStickyAdapter(Context context, MultiTypeAdapter adapter) {
        super(context, adapter);
    }
}
