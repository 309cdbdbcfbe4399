/*
 * Binds the shop profile layout to ShopMineFragment. bind stores the avatar image and the phone
 * label in the fragment's fields. It attaches debounced click listeners to the order entry, the
 * five order-status entries and the address entry, and each of them calls the fragment's click
 * method with the tapped view. The returned unbinder remembers the seven clickable views, which
 * have no fragment fields, so that unbind can remove their listeners after clearing the two view
 * fields.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class ShopMineFragment$$ViewBinder<T extends ShopMineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind when the id is missing, so the layout must contain every id
    // looked up here.
    view = finder.findRequiredView(source, R.id.user_pic_iv, "field 'user_pic_iv'");
    target.user_pic_iv = finder.castView(view, R.id.user_pic_iv, "field 'user_pic_iv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    // From here on, the clickable views are bound only for their clicks. The click method tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.order_ll, "method 'click'");
    unbinder.orderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // order1 through order5 share one handler. Each tap reaches click, which maps the id to an
    // order tab position.
    view = finder.findRequiredView(source, R.id.order1, "method 'click'");
    unbinder.order1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order2, "method 'click'");
    unbinder.order2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order3, "method 'click'");
    unbinder.order3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order4, "method 'click'");
    unbinder.order4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order5, "method 'click'");
    unbinder.order5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This address_tv lives in the profile layout and has no field. Only its click goes to the
    // fragment.
    view = finder.findRequiredView(source, R.id.address_tv, "method 'click'");
    unbinder.addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopMineFragment> implements Unbinder {
    private T target;

    /**
     * References kept only so that unbind can clear the listeners. The fragment holds no fields
     * for these views.
     */
    View orderLlView;
    View order1View;
    View order2View;
    View order3View;
    View order4View;
    View order5View;
    View addressTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The two field views are set to null, and the seven click-only views get their listeners
     * removed.
     */
    protected void unbind(T target) {
      target.user_pic_iv = null;
      target.phone_tv = null;
      orderLlView.setOnClickListener(null);
      order1View.setOnClickListener(null);
      order2View.setOnClickListener(null);
      order3View.setOnClickListener(null);
      order4View.setOnClickListener(null);
      order5View.setOnClickListener(null);
      addressTvView.setOnClickListener(null);
    }
  }
}
