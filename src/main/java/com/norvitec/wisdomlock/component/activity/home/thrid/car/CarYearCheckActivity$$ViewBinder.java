/*
 * Connects a CarYearCheckActivity to its layout through ButterKnife. bind looks up each required
 * view by resource id, casts it to the field's type and stores it on the activity. It also gives
 * ten of the views a click listener that forwards to the activity's single click method. The views
 * that got listeners are kept in an InnerUnbinder, which bind returns. Calling unbind on it clears
 * those listeners and nulls every bound field, and it may be called only once.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

/**
 * Typed on CarYearCheckActivity or a subclass, so the same lookups fill the inherited fields.
 */
public class CarYearCheckActivity$$ViewBinder<T extends CarYearCheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error. castView then checks the view's type against the field.
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    View view;
    // The description mentions both the field and the method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressTvView = view;
    // Every listener in bind calls the same click method with the clicked view, so click must
    // switch on the view id to tell the sources apart. The debouncing base class drops rapid
    // repeat clicks.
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
    view = finder.findRequiredView(source, R.id.company_tv, "field 'company_tv' and method 'click'");
    target.company_tv = finder.castView(view, R.id.company_tv, "field 'company_tv'");
    unbinder.company_tvView = view;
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
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    unbinder.picIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // top_view and agreement_ll are declared as plain View, so the found view is assigned with no
    // cast.
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.agreement_ll = finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.tips_tv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'"), R.id.tips_tv, "field 'tips_tv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.checked_iv = finder.castView(finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'"), R.id.checked_iv, "field 'checked_iv'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.confirm_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_ll, "field 'pay_ll' and method 'click'");
    // pay_ll is a plain View field, so the found view is assigned directly without castView.
    target.pay_ll = view;
    unbinder.pay_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.aliTv = finder.castView(finder.findRequiredView(source, R.id.ali_tv, "field 'aliTv'"), R.id.ali_tv, "field 'aliTv'");
    view = finder.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'click'");
    target.aliLl = finder.castView(view, R.id.ali_ll, "field 'aliLl'");
    unbinder.aliLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.wxTv = finder.castView(finder.findRequiredView(source, R.id.wx_tv, "field 'wxTv'"), R.id.wx_tv, "field 'wxTv'");
    view = finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'click'");
    target.wxLl = finder.castView(view, R.id.wx_ll, "field 'wxLl'");
    unbinder.wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.money_tv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'"), R.id.money_tv, "field 'money_tv'");
    // pay_btn has a click binding but no field, so it is only recorded on the unbinder to clear
    // its listener later.
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'click'");
    unbinder.pay_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subtype, for example one that
   * clears extra bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a listener, since the listeners must be removed
   * from the views themselves and not only from the target's fields.
   */
  protected static class InnerUnbinder<T extends CarYearCheckActivity> implements Unbinder {
    private T target;

    View addressTvView;

    View typeTvView;

    View company_tvView;

    View dateTvView;

    View picIvView;

    View confirm_btnView;

    View pay_llView;

    View aliLlView;

    View wxLlView;

    View pay_btnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before the target reference is dropped, so an override of unbind(T) still
      // receives a live target.
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is set to null before its matching field is cleared, which releases the
     * anonymous listeners that hold the target. Fields with no listener are only nulled.
     */
    protected void unbind(final T target) {
      target.phoneEt = null;
      addressTvView.setOnClickListener(null);
      target.addressTv = null;
      typeTvView.setOnClickListener(null);
      target.typeTv = null;
      company_tvView.setOnClickListener(null);
      target.company_tv = null;
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      picIvView.setOnClickListener(null);
      target.picIv = null;
      target.top_view = null;
      target.agreement_ll = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.checked_iv = null;
      confirm_btnView.setOnClickListener(null);
      target.confirm_btn = null;
      pay_llView.setOnClickListener(null);
      target.pay_ll = null;
      target.aliTv = null;
      aliLlView.setOnClickListener(null);
      target.aliLl = null;
      target.wxTv = null;
      wxLlView.setOnClickListener(null);
      target.wxLl = null;
      target.money_tv = null;
      pay_btnView.setOnClickListener(null);
    }
  }
}
