/*
 * Binds the repair-form views of OnlineRepairCompanyActivity from a layout and sends taps on the
 * address, type, date and confirm views to the activity's click method. bind finds each required
 * view by id and stores it in the matching activity field. For the four clickable views it also
 * keeps the view on the unbinder and attaches a DebouncingOnClickListener. The returned
 * InnerUnbinder undoes this by clearing the fields and detaching those listeners, and it may run
 * only once.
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

/**
 * The type parameter lets a subclass of the activity use these same bindings.
 */
public class OnlineRepairCompanyActivity$$ViewBinder<T extends OnlineRepairCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found; unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    View view;
    // The description names both the field and the method, so a missing view fails with a message
    // that covers both bindings.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled, so
    // a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.commentEt = finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
    // top_view is stored as a plain View, so no cast is needed.
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.tips_tv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'"), R.id.tips_tv, "field 'tips_tv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.pic_rv = finder.castView(finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'"), R.id.pic_rv, "field 'pic_rv'");
    // The confirm button has no activity field; only its listener is bound, and the view is kept
    // on the unbinder so that listener can be cleared.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory hook, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends OnlineRepairCompanyActivity> implements Unbinder {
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
      // A second call is rejected because the target reference was dropped by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set and detaches its listeners; the activity must not use these
     * fields again until it is bound again.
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
