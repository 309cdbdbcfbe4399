/*
 * Wires MineCertificationActivity to its layout for Butter Knife. bind looks up the required views
 * and stores sex_tv and face_iv on the activity. It routes taps on face_iv and sex_ll to the
 * activity's click method through debouncing listeners. The returned InnerUnbinder keeps both
 * clicked views so that unbind can detach their listeners and clear the activity's fields.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class MineCertificationActivity$$ViewBinder<T extends MineCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clicked view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.sex_tv = finder.castView(finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'"), R.id.sex_tv, "field 'sex_tv'");
    View view;
    view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.faceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_ll, "method 'click'");
    unbinder.sexLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MineCertificationActivity> implements Unbinder {
    private T target;

    View faceIvView;

    View sexLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // fails here instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");;
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sex_tv = null;
      faceIvView.setOnClickListener(null);
      target.face_iv = null;
      sexLlView.setOnClickListener(null);
    }
  }
}
