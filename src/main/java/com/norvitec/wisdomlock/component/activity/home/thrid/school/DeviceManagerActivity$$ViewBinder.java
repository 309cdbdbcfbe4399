/*
 * Binds the views of DeviceManagerActivity for Butter Knife. bind looks up each view in the given
 * source by resource id and stores it in the activity's package-visible fields. It also routes
 * clicks on seven views to the activity's single click method. The returned InnerUnbinder keeps
 * the clickable views so that unbind can later remove their listeners and clear the activity's
 * fields. Unbinding must follow bind and may run only once.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class DeviceManagerActivity$$ViewBinder<T extends DeviceManagerActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the source, so every listed view must exist
   * in the layout. Each listener is a debouncing one, which ignores repeated clicks in quick
   * succession. All seven listeners forward the tapped view to target.click, which branches on its
   * id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.phone_tv = finder.castView(finder.<TextView>findRequiredView(source, R.id.phone_tv, "field 'phone_tv'"), R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phone_ll' and method 'click'");
    target.phone_ll = finder.castView(view, R.id.phone_ll, "field 'phone_ll'");
    // The unbinder keeps this view so unbind can still remove the listener after the activity's
    // field has been nulled.
    unbinder.phoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_ll, "field 'remote_ll' and method 'click'");
    target.remote_ll = finder.castView(view, R.id.remote_ll, "field 'remote_ll'");
    unbinder.remoteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.open_date_tv = finder.castView(finder.<TextView>findRequiredView(source, R.id.open_date_tv, "field 'open_date_tv'"), R.id.open_date_tv, "field 'open_date_tv'");
    view = finder.findRequiredView(source, R.id.open_date_ll, "field 'open_date_ll' and method 'click'");
    target.open_date_ll = finder.castView(view, R.id.open_date_ll, "field 'open_date_ll'");
    unbinder.openDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_iv, "field 'open_iv' and method 'click'");
    target.open_iv = finder.castView(view, R.id.open_iv, "field 'open_iv'");
    unbinder.openIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.close_date_tv = finder.castView(finder.<TextView>findRequiredView(source, R.id.close_date_tv, "field 'close_date_tv'"), R.id.close_date_tv, "field 'close_date_tv'");
    view = finder.findRequiredView(source, R.id.close_date_ll, "field 'close_date_ll' and method 'click'");
    target.close_date_ll = finder.castView(view, R.id.close_date_ll, "field 'close_date_ll'");
    unbinder.closeDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'click'");
    target.close_iv = finder.castView(view, R.id.close_iv, "field 'close_iv'");
    unbinder.closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The seek button has no field in the activity. Only its listener is wired, and the unbinder's
    // seekBtnView is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.seek_btn, "method 'click'");
    unbinder.seekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views recorded by bind. A null target marks that the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends DeviceManagerActivity> implements Unbinder {
    private T target;

    View phoneLlView;

    View remoteLlView;

    View openDateLlView;

    View openIvView;

    View closeDateLlView;

    View closeIvView;

    View seekBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final entry point: a second call is rejected with IllegalStateException. Otherwise clearing
     * is delegated to unbind(T), then the target is dropped so the check trips on the next call.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes each click listener. It relies on bind having filled all
     * seven view references; otherwise the setOnClickListener calls throw NullPointerException.
     */
    protected void unbind(T target) {
      target.phone_tv = null;
      phoneLlView.setOnClickListener(null);
      target.phone_ll = null;
      remoteLlView.setOnClickListener(null);
      target.remote_ll = null;
      target.open_date_tv = null;
      openDateLlView.setOnClickListener(null);
      target.open_date_ll = null;
      openIvView.setOnClickListener(null);
      target.open_iv = null;
      target.close_date_tv = null;
      closeDateLlView.setOnClickListener(null);
      target.close_date_ll = null;
      closeIvView.setOnClickListener(null);
      target.close_iv = null;
      seekBtnView.setOnClickListener(null);
    }
  }
}
