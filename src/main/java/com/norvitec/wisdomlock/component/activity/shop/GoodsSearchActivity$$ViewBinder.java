/*
 * Binds a GoodsSearchActivity to its layout. bind finds four required views and stores them in the
 * target's fields. It then attaches debouncing click listeners to the back and cart views, which
 * forward to target.click. The returned InnerUnbinder keeps those two views so that unbind can
 * remove their listeners and null the target's view fields. unbind works once: a second call finds
 * target already null and throws.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSearchActivity$$ViewBinder<T extends GoodsSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes the id plus a description used in the error raised when the view is
    // absent, and castView converts the result to the field's type.
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.search_et = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    // The same local view is reused for each clickable view, and the description names the click
    // method because no field holds this view.
    view = finder.findRequiredView(source, R.id.back_tv, "method 'click'");
    unbinder.backTv = view;
    // Both views forward to the same target.click, which chooses what to do by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_iv, "method 'click'");
    unbinder.cartIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsSearchActivity> implements Unbinder {
    private T target;

    View backTv;

    View cartIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the first unbind is what makes a repeat call hit the exception
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.search_et = null;

      // backTv and cartIv are assigned in bind, so this relies on bind having completed.
      backTv.setOnClickListener(null);
      cartIv.setOnClickListener(null);
    }
  }
}
