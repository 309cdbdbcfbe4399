/*
 * Binds the status_view field of a ShopMainActivity to the view with id status_view and returns an
 * unbinder that later sets that field back to null.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class ShopMainActivity$$ViewBinder<T extends ShopMainActivity> implements ViewBinder<T> {



  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.status_view = finder.findRequiredView(source, R.id.status_view, "field 'status_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopMainActivity> implements Unbinder {
    private T target;



    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes a second unbind() call fail the check above instead of clearing
      // the field again.
      target = null;
    }

    protected void unbind(T target) {
      target.status_view = null;
    }
  }
}
