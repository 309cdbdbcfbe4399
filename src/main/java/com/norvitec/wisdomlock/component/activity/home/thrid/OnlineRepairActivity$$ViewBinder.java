/*
 * Looks up each required view of an OnlineRepairActivity by resource id, casts it into the
 * matching activity field, and sends clicks on the address, type, date and confirm views to the
 * activity's click method through debouncing listeners. bind fills the fields and returns an
 * unbinder that keeps the four clickable views. Calling unbind once later nulls the fields and
 * detaches those listeners; a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineRepairActivity$$ViewBinder<T extends OnlineRepairActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded in it as it is bound,
    // because unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    // Kept so unbind can detach this listener.
    unbinder.addressView = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables, so a fast double
    // tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    // No cast is needed because top_view is declared as a plain View.
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'");
    target.tips_tv = finder.castView(view, R.id.tips_tv, "field 'tips_tv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'");
    target.pic_rv = finder.castView(view, R.id.pic_rv, "field 'pic_rv'");
    // confirm_btn has no field in the activity, so only its listener is bound and the unbinder
    // holds the only reference to it.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineRepairActivity> implements Unbinder {
    private T target;

    View addressView;

    View typeView;

    View dateView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned and clears the four click listeners through the views
     * kept in this unbinder.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      addressView.setOnClickListener(null);
      target.addressTv = null;
      typeView.setOnClickListener(null);
      target.typeTv = null;
      dateView.setOnClickListener(null);
      target.dateTv = null;
      target.commentEt = null;
      target.top_view = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.pic_rv = null;
      confirmView.setOnClickListener(null);
    }
  }
}
