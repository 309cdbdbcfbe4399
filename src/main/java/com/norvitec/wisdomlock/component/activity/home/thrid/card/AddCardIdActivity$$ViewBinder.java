/*
 * Connects AddCardIdActivity's layout to its fields and click handler. bind looks up each required
 * view by id and casts it into the matching field. It sends clicks on the two image views and on
 * the confirm button to target.click. The InnerUnbinder it returns keeps those three clickable
 * views so that unbind can detach their listeners later. unbind works once only; afterwards the
 * target's view fields are null.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class AddCardIdActivity$$ViewBinder<T extends AddCardIdActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.status_bar_layout = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.base_title_rl = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    target.et1 = finder.castView(finder.findRequiredView(source, R.id.et1, "field 'et1'"), R.id.et1, "field 'et1'");
    target.et2 = finder.castView(finder.findRequiredView(source, R.id.et2, "field 'et2'"), R.id.et2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'click'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    unbinder.iv1View = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
    // double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'click'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    unbinder.iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button has no field on the activity. Only the unbinder holds it, which is how
    // unbind can still reach it to remove the listener.
    view = finder.findRequiredView(source, R.id.confrim_btn, "method 'click'");
    unbinder.confirmBtnView = view;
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

  protected static class InnerUnbinder<T extends AddCardIdActivity> implements Unbinder {
    private T target;

    View iv1View;

    View iv2View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
      target.et1 = null;
      target.et2 = null;
      iv1View.setOnClickListener(null);
      target.iv1 = null;
      iv2View.setOnClickListener(null);
      target.iv2 = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
