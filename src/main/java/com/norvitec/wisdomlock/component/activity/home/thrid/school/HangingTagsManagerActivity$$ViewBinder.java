/*
 * Binds the activity's views by id into its fields and routes taps on three of those views to the
 * activity's click method. The binder records each tappable view on an InnerUnbinder. On unbind,
 * the InnerUnbinder removes those click listeners and nulls the fields. Unbinding a second time
 * throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class HangingTagsManagerActivity$$ViewBinder<T extends HangingTagsManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each tappable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.phone_tv = finder.castView(finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'"), R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv1 = finder.castView(finder.findRequiredView(source, R.id.phone_tv1, "field 'phone_tv1'"), R.id.phone_tv1, "field 'phone_tv1'");
    // This one view is both the phone_ll field and a click source, so it stays in a local long
    // enough to be cast, recorded on the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phone_ll' and method 'click'");
    target.phone_ll = finder.castView(view, R.id.phone_ll, "field 'phone_ll'");
    unbinder.phoneLlView = view;
    // This listener calls target.click, which then works out which view was tapped from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_ll1, "field 'phone_ll1' and method 'click'");
    target.phone_ll1 = finder.castView(view, R.id.phone_ll1, "field 'phone_ll1'");
    unbinder.phoneLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    // btn1 has no field on the target; only its click is bound, so the unbinder is the one place
    // that keeps the view.
    view = finder.findRequiredView(source, R.id.btn1, "method 'click'");
    unbinder.btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory method is protected so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HangingTagsManagerActivity> implements Unbinder {
    private T target;

    View phoneLlView;

    View phoneLl1View;

    View btn1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes any later call fail loudly
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each removed listener is an anonymous class that holds the target, so clearing it stops the
     * views from keeping the activity reachable.
     */
    protected void unbind(T target) {
      target.phone_tv = null;
      target.phone_tv1 = null;
      phoneLlView.setOnClickListener(null);
      target.phone_ll = null;
      phoneLl1View.setOnClickListener(null);
      target.phone_ll1 = null;
      target.ll = null;
      btn1View.setOnClickListener(null);
    }
  }
}
