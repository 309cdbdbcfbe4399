/*
 * Wires a CreateGradenActivity to its layout. bind looks up each required view by id in the
 * source, casts it into the matching activity field, and gives the two option views debounced
 * click listeners that forward to the activity's click method. The returned unbinder keeps those
 * two views so it can later detach their listeners and null every bound field.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class CreateGradenActivity$$ViewBinder<T extends CreateGradenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.pic_rv = finder.castView(finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'"), R.id.pic_rv, "field 'pic_rv'");
    target.titleEt = finder.castView(finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    target.contentEt = finder.castView(finder.findRequiredView(source, R.id.content_et, "field 'contentEt'"), R.id.content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.shi_tv, "field 'shiTv' and method 'click'");
    target.shiTv = finder.castView(view, R.id.shi_tv, "field 'shiTv'");
    unbinder.shiTvView = view;
    // Both option views share one handler, and the activity's click tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fou_tv, "field 'fouTv' and method 'click'");
    target.fouTv = finder.castView(view, R.id.fou_tv, "field 'fouTv'");
    unbinder.fouTvView = view;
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

  protected static class InnerUnbinder<T extends CreateGradenActivity> implements Unbinder {
    private T target;

    View shiTvView;

    View fouTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pic_rv = null;
      target.titleEt = null;
      target.contentEt = null;
      // Listeners are removed through the views saved in the unbinder, because the matching target
      // fields are cleared in the same pass.
      shiTvView.setOnClickListener(null);
      target.shiTv = null;
      fouTvView.setOnClickListener(null);
      target.fouTv = null;
    }
  }
}
