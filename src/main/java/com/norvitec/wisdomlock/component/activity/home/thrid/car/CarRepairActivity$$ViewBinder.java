/*
 * Binds CarRepairActivity's layout views to its fields and sends taps on five of them to its click
 * method. bind looks up each required view by id and casts it to the field's type. For each
 * clickable view it also stores the view on the InnerUnbinder, so the listener can be removed
 * later. The returned Unbinder keeps the target until unbind, which runs once; a second call
 * throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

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
 * The type parameter is bounded by CarRepairActivity, so this binder works for that activity or
 * any subclass of it. Every assignment writes straight into the activity's package-visible fields.
 */
public class CarRepairActivity$$ViewBinder<T extends CarRepairActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found. createUnbinder is protected, so a subclass binder can supply its own
    // unbinder.
    CarRepairActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not present in source, and the description string names
    // the missing field in that error.
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    // This view is both stored in a field and wired to click, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressTvView = view;
    // Each listener passes the tapped view to target.click, which decides what to do from the
    // view's id. The debouncing base class suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    unbinder.typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // No cast is needed because top_view is declared as a plain View.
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
    view = finder.findRequiredView(source, R.id.address_tv1, "field 'address_tv1' and method 'click'");
    target.address_tv1 = finder.castView(view, R.id.address_tv1, "field 'address_tv1'");
    unbinder.address_tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button has no field, so the unbinder's confirmBtnView is the only reference kept
    // for removing its listener.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected CarRepairActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CarRepairActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and each clickable view so that unbind can clear the fields and detach the
   * listeners after bind has returned.
   */
  protected static class InnerUnbinder<T extends CarRepairActivity> implements Unbinder {
    private T target;

    View addressTvView;

    View typeTvView;

    View dateTvView;

    View address_tv1View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind is what makes a second call throw here
      // rather than touch cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching the listeners stops target.click from being reached through views that outlive the
     * binding. The fields are cleared in the same order they were bound.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      addressTvView.setOnClickListener(null);
      target.addressTv = null;
      typeTvView.setOnClickListener(null);
      target.typeTv = null;
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      target.commentEt = null;
      target.top_view = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.pic_rv = null;
      address_tv1View.setOnClickListener(null);
      target.address_tv1 = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
