/*
 * Binds CarDrivingActivity's views from its layout into the activity's fields, and routes clicks
 * on five of those views to the activity's click method. The bind method looks up each required
 * view by id, casts it to the field's type and assigns it. It keeps each clickable view in the
 * returned InnerUnbinder. That unbinder later detaches those listeners and nulls all thirteen
 * fields, and it can run only once per bind.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.Button;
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
 * Binds one CarDrivingActivity (or subclass) instance; the bound type T fixes which activity
 * fields exist to be assigned.
 */
public class CarDrivingActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.car.CarDrivingActivity> implements ViewBinder<T> {
  /**
   * Looks up every view in the order listed. If any id is missing from source, findRequiredView
   * fails the whole bind, and the quoted string names the field in that error.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be recorded on it as they are bound, ready for
    // unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    // The view is both stored as a field and given a click listener, so the description mentions
    // both.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    // Keeping the view here lets unbind remove its listener even after target.addressTv has been
    // set to null.
    unbinder.view2131296361 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding the view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = finder.castView(view, R.id.comment_et, "field 'comment_et'");
    view = finder.findRequiredView(source, R.id.plat_et, "field 'plat_et'");
    target.plat_et = finder.castView(view, R.id.plat_et, "field 'plat_et'");
    view = finder.findRequiredView(source, R.id.address_tv1, "field 'address_tv1' and method 'click'");
    target.address_tv1 = finder.castView(view, R.id.address_tv1, "field 'address_tv1'");
    unbinder.view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_tv2, "field 'address_tv2' and method 'click'");
    target.address_tv2 = finder.castView(view, R.id.address_tv2, "field 'address_tv2'");
    unbinder.view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // top_view is declared as a plain View, so no cast is needed.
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
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The caller must keep this unbinder to clear the bindings later.
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder subtype with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that received click listeners until unbind is called.
   */
  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.car.CarDrivingActivity> implements Unbinder {
    private T target;

    /**
     * These five fields are written only by bind and read only by unbind(T).
     */
    View view2131296361;

    View view2131296653;

    View view2131296362;

    View view2131296363;

    View view2131296609;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the once-only guard cannot be bypassed; subclasses extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target marks the bindings as cleared and lets the guard above detect repeat calls.
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is nulled, and every field
     * set in bind is set back to null here.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      view2131296361.setOnClickListener(null);
      target.addressTv = null;
      view2131296653.setOnClickListener(null);
      target.dateTv = null;
      target.comment_et = null;
      target.plat_et = null;
      view2131296362.setOnClickListener(null);
      target.address_tv1 = null;
      view2131296363.setOnClickListener(null);
      target.address_tv2 = null;
      target.top_view = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      view2131296609.setOnClickListener(null);
      target.confirm_btn = null;
    }
  }
}
