/*
 * Binds KeyCompanyChangeActivity's layout views into its fields and sends taps on face_iv,
 * face_iv1 and confirm_btn to its click method, using ButterKnife's Finder. bind looks up each
 * view as required and casts the typed ones. It passes the three clickable views to an
 * InnerUnbinder, so unbind can later remove their listeners and clear the fields. bind must run
 * before the activity uses any bound field, and one binding can be unbound only once.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class KeyCompanyChangeActivity$$ViewBinder<T extends KeyCompanyChangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // bound; unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is not found in source instead of returning null; the
    // quoted text names the field in that error.
    target.collection_ll = finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
    View view;
    view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.view2131296786 = view;
    // The debouncing listener merges rapid repeated taps into a single call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
    target.face_iv1 = finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
    unbinder.view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // castView checks the found view against the field's declared type, so an id that belongs to a
    // different widget class fails here.
    target.name_et1 = finder.castView(finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
    target.areaTv = finder.castView(finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.communityTv = finder.castView(finder.findRequiredView(source, R.id.community_tv, "field 'communityTv'"), R.id.community_tv, "field 'communityTv'");
    target.danyuanTv = finder.castView(finder.findRequiredView(source, R.id.danyuan_tv, "field 'danyuanTv'"), R.id.danyuan_tv, "field 'danyuanTv'");
    target.school_ll = finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
    target.radio_group = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
    target.shiRb = finder.castView(finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
    target.fouRb = finder.castView(finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the three views that got listeners, so unbinding can still reach them
   * after bind has returned.
   */
  protected static class InnerUnbinder<T extends KeyCompanyChangeActivity> implements Unbinder {
    private T target;

    View view2131296609;

    View view2131296786;

    View view2131296787;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of working on
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its field is cleared; the click handlers hold a reference to
     * target, and removing them lets the activity be released.
     */
    protected void unbind(T target) {
      target.collection_ll = null;
      view2131296786.setOnClickListener(null);
      target.face_iv = null;
      view2131296787.setOnClickListener(null);
      target.face_iv1 = null;
      target.name_et1 = null;
      target.areaTv = null;
      target.communityTv = null;
      target.danyuanTv = null;
      target.school_ll = null;
      target.radio_group = null;
      target.shiRb = null;
      target.fouRb = null;
      view2131296609.setOnClickListener(null);
      target.confirm_btn = null;
    }
  }
}
