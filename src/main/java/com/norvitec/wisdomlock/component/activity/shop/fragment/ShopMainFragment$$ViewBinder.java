/*
 * Binds the shop home layout to ShopMainFragment. bind looks up each view by id and stores the
 * list, refresh layout, empty layout and address label in the fragment's fields. It also routes
 * clicks on the address label and the search row to the fragment's click method. The returned
 * unbinder keeps both clickable views so that unbind can later remove their listeners and clear
 * the fields.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMainFragment$$ViewBinder<T extends ShopMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind when the id is absent from the layout, so every id
    // looked up here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    // The same view serves as the address_tv field and as a click source, so it is looked up once
    // and used for both.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv' and method 'click'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    // The view is kept on the unbinder because unbind clears the fragment field but still has to
    // remove this listener.
    unbinder.addressTvView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The search row has no field in the fragment, so only its click is bound.
    view = finder.findRequiredView(source, R.id.search_ll, "method 'click'");
    unbinder.searchLlView = view;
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

  protected static class InnerUnbinder<T extends ShopMainFragment> implements Unbinder {
    private T target;

    View addressTvView;
    View searchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      addressTvView.setOnClickListener(null);
      target.address_tv = null;
      // search_ll has no fragment field, so clearing its listener is all that is needed.
      searchLlView.setOnClickListener(null);
    }
  }
}
