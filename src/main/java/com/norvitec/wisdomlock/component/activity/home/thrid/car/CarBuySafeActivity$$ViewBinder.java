/*
 * Binds the activity's views for the view-binding library: bind looks up each view by resource id
 * in the source, casts it into the matching field of the activity, and wires five clickable views
 * (address, type, date, picture and confirm) to the activity's click method. Those five views are
 * also stored on the InnerUnbinder it returns, so that unbind can detach their listeners. Unbind
 * clears every bound field on the activity and works only once; a second call throws because the
 * stored target has already been cleared.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public class CarBuySafeActivity$$ViewBinder<T extends CarBuySafeActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids makes binding fail
   * instead of leaving a null field. The string argument only describes the field in that failure
   * message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    CarBuySafeActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    // The same local is reused for every lookup; only its value at the moment of each listener and
    // unbinder assignment matters.
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    viewBinding.addressView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a fast double tap does not run target.click twice. All five listeners forward the tapped
    // view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    viewBinding.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    viewBinding.dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    viewBinding.picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // top_view and agreement_ll are declared as plain View on the activity, so they are assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = view;
    view = finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    target.agreement_ll = view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'");
    target.tips_tv = finder.castView(view, R.id.tips_tv, "field 'tips_tv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    view = finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'");
    target.checked_iv = finder.castView(view, R.id.checked_iv, "field 'checked_iv'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    viewBinding.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind on it to release the views and listeners.
    return viewBinding;
  }

  /**
   * This factory is protected so that a subclass binder can return its own InnerUnbinder subclass
   * with extra cleanup.
   */
  protected CarBuySafeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CarBuySafeActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the five views that received click listeners, so
   * that those listeners can be removed later.
   */
  protected static class InnerUnbinder<T extends CarBuySafeActivity> implements Unbinder {
    private T target;

    /**
     * These references are kept apart from the activity's fields because unbind nulls those
     * fields. Listener removal goes through these views, so it does not depend on the target's
     * fields still being set.
     */
    View addressView;

    View typeView;

    View dateView;

    View picView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final so that the already-cleared check and the clearing of target cannot be
     * skipped by a subclass; only the inner unbind(T) can be overridden.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Every field assigned in bind is nulled here, and the five clickable views first have their
     * listeners cleared, so that no later click reaches a released activity.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      addressView.setOnClickListener(null);
      target.addressTv = null;
      typeView.setOnClickListener(null);
      target.typeTv = null;
      dateView.setOnClickListener(null);
      target.dateTv = null;
      picView.setOnClickListener(null);
      target.picIv = null;
      target.top_view = null;
      target.agreement_ll = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.checked_iv = null;
      confirmView.setOnClickListener(null);
      target.confirm_btn = null;
    }
  }
}
