package com.norvitec.wisdomlock.component.widget.multitypeadapter.base;

/**
 * One row type of a MultiTypeAdapter: its layout, and how an item of type T is bound to it.
 */
public abstract class MultiItemView<T> {

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, T data, int position);
}
