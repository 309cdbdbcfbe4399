/*
 * Connects CarViolationActivity's fields to the views in its layout and sends clicks on five of
 * those views to the activity's click method. bind looks up each view by id, stores it on the
 * target, and returns an InnerUnbinder that keeps the clickable views. A later unbind call on that
 * unbinder removes the listeners from those kept views and nulls every field that bind set. bind
 * and unbind must therefore be changed together whenever a bound view is added or removed. A
 * second unbind call throws, because the first one clears the target reference.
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

public class CarViolationActivity$$ViewBinder<T extends CarViolationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");

    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    // The raw view is kept on the unbinder so unbind can still remove this listener after the
    // activity's addressTv field has been nulled.
    unbinder.addressView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so fast repeated taps reach click once.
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

    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    unbinder.picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    // top_view and agreement_ll are declared as plain View on the activity, so no cast step is
    // needed.
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.agreement_ll = finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");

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
   * Overridable hook that lets a subclass of this binder supply its own unbinder for the same
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five click-bound views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends CarViolationActivity> implements Unbinder {
    private T target;

    View addressView;

    View typeView;

    View dateView;

    View picView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The second call fails here instead of touching
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Goes through the views in the same order as bind. Each click-bound view has its listener
     * removed through the reference saved on the unbinder, and then the matching field is nulled,
     * which drops the activity's references to its views.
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
