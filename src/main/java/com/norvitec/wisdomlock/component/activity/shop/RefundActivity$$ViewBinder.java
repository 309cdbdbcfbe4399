/*
 * Connects a RefundActivity to its layout. bind finds each view by id and casts it into the
 * matching activity field. It also gives three views debounced click listeners that all forward to
 * the activity's single click method, which then switches on the view id. The returned unbinder
 * keeps those three clickable views so it can later clear the fields and detach the listeners, and
 * it may be used only once.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws with its description string when the id is missing from
   * source, so binding stops at the first absent view and the fields after it stay unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    RefundActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.all_iv, "field 'all_iv'");
    target.all_iv = finder.castView(view, R.id.all_iv, "field 'all_iv'");
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'");
    target.pic_rv = finder.castView(view, R.id.pic_rv, "field 'pic_rv'");
    view = finder.findRequiredView(source, R.id.reason_tv, "field 'reason_tv' and method 'click'");
    target.reason_tv = finder.castView(view, R.id.reason_tv, "field 'reason_tv'");
    // reason_tv is both a field and a click target, so its view is also kept in the unbinder for
    // listener removal.
    unbinder.reasonTv = view;
    // The debouncing listener ignores clicks that arrive before it re-enables after a handled
    // click, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_money_tv, "field 'all_money_tv'");
    target.all_money_tv = finder.castView(view, R.id.all_money_tv, "field 'all_money_tv'");
    view = finder.findRequiredView(source, R.id.all_money_tv1, "field 'all_money_tv1'");
    target.all_money_tv1 = finder.castView(view, R.id.all_money_tv1, "field 'all_money_tv1'");
    view = finder.findRequiredView(source, R.id.reason_et, "field 'reason_et'");
    target.reason_et = finder.castView(view, R.id.reason_et, "field 'reason_et'");
    // all_ll and confirm have no activity field. The unbinder's reference is the only way to
    // remove their listeners later.
    view = finder.findRequiredView(source, R.id.all_ll, "method 'click'");
    unbinder.allLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'click'");
    unbinder.confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    private T target;

    View reasonTv;

    View allLl;

    View confirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Besides nulling the fields, each listener is detached because it captures target and would
     * keep the activity reachable from its view.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.name_tv = null;
      target.all_iv = null;
      target.pic_rv = null;
      reasonTv.setOnClickListener(null);
      target.reason_tv = null;
      target.all_money_tv = null;
      target.all_money_tv1 = null;
      target.reason_et = null;
      allLl.setOnClickListener(null);
      confirm.setOnClickListener(null);
    }
  }
}
