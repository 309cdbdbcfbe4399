/*
 * Binds the views of a ShareActivity to its fields and sends clicks on the share and save views to
 * its click method, then returns an unbinder that undoes this. bind looks up each required view in
 * source and casts it into the target field. It keeps the two clickable views on the unbinder so
 * their listeners can be removed later. unbind may be called only once, because a second call
 * throws.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.iv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    // findRequiredView fails if the id is missing from source, and the description string names
    // both the field and the click method for that failure message.
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'click'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    unbinder.shareTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'click'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    unbinder.saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    private T target;

    View shareTvView;

    View saveTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated call into an error
      // rather than touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv = null;
      // The listener is removed through the kept view because the matching target field is nulled
      // on the next line.
      shareTvView.setOnClickListener(null);
      target.shareTv = null;
      saveTvView.setOnClickListener(null);
      target.saveTv = null;
      target.bottomLl = null;
    }
  }
}
