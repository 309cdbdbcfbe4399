/*
 * Connects CardCarDetailActivity's layout to its fields. bind looks up the title views, the two
 * text views and the two image views by id and casts them into the matching fields. The unbind
 * button gets no field; its clicks go through a debounced listener to target.click, and the
 * unbinder keeps the view so the listener can be removed. unbind clears everything once and throws
 * if called again.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class CardCarDetailActivity$$ViewBinder<T extends CardCarDetailActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.status_bar_layout = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.base_title_rl = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    target.card_tv = finder.castView(finder.findRequiredView(source, R.id.card_tv, "field 'card_tv'"), R.id.card_tv, "field 'card_tv'");
    target.iv1 = finder.castView(finder.findRequiredView(source, R.id.iv1, "field 'iv1'"), R.id.iv1, "field 'iv1'");
    target.iv2 = finder.castView(finder.findRequiredView(source, R.id.iv2, "field 'iv2'"), R.id.iv2, "field 'iv2'");
    // Only the unbinder references this button, which is why unbind can still reach it to set its
    // listener to null.
    view = finder.findRequiredView(source, R.id.unbind_btn, "method 'click'");
    unbinder.unbindBtnView = view;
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

  protected static class InnerUnbinder<T extends CardCarDetailActivity> implements Unbinder {
    private T target;

    View unbindBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Overridable step that the final unbind() calls before it drops the target.
     */
    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
      target.name_tv = null;
      target.card_tv = null;
      target.iv1 = null;
      target.iv2 = null;
      unbindBtnView.setOnClickListener(null);
    }
  }
}
