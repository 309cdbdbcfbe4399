/*
 * Connects CardBagActivity's layout to its four view fields. bind looks each one up by id, casts
 * the tab layout and the pager to their types, and attaches no click handlers. The returned
 * InnerUnbinder nulls those fields once; a second unbind throws because its target reference is
 * already cleared.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.lcusky.tswj.R;

public class CardBagActivity$$ViewBinder<T extends CardBagActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.status_bar_layout = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.base_title_rl = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    // The field names differ from the layout ids: tab_layout fills xTablayout and
    // businessViewPager fills contentVp. Renaming either side must be mirrored here.
    target.xTablayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'xTablayout'"), R.id.tab_layout, "field 'xTablayout'");
    target.contentVp = finder.castView(finder.findRequiredView(source, R.id.businessViewPager, "field 'contentVp'"), R.id.businessViewPager, "field 'contentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CardBagActivity> implements Unbinder {
    private T target;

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

    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
      target.xTablayout = null;
      target.contentVp = null;
    }
  }
}
