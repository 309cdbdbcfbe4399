/*
 * Connects the fragment's fields to views in its inflated layout and sends clicks on seven of
 * those views to the fragment's click method. bind looks up each view by id in source, casts it to
 * the field's type and stores it in the field; for each clickable view it also installs a
 * debouncing listener and keeps the view on the unbinder. InnerUnbinder later removes those
 * listeners and nulls every field it set. unbind may be called once after bind; a second call
 * throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarView;
import com.lcusky.tswj.R;

public class ApplyForCarFragment$$ViewBinder<T extends ApplyForCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass can supply its own InnerUnbinder; the unbinder is
    // filled with clickable views as each one is wired below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source, so a layout without any of these
    // views fails here instead of leaving a null field. The description string only names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // Keeping the view on the unbinder lets unbind remove its listener after the fragment's field
    // has been nulled.
    unbinder.dateTvView = view;
    // The debouncing listener ignores further clicks on any debounced view until the re-enable it
    // posts to the main thread has run, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the single click method, which branches on the view id.
        target.click(p0);
      }
    });
    // castView checks the view against the field's declared type and throws, naming the field, on
    // a mismatch.
    target.reasonTv = finder.castView(finder.findRequiredView(source, R.id.reason_tv, "field 'reasonTv'"), R.id.reason_tv, "field 'reasonTv'");
    target.chooseDateTv = finder.castView(finder.findRequiredView(source, R.id.choose_date_tv, "field 'chooseDateTv'"), R.id.choose_date_tv, "field 'chooseDateTv'");
    target.chooseHalfTv = finder.castView(finder.findRequiredView(source, R.id.choose_date_tv1, "field 'chooseHalfTv'"), R.id.choose_date_tv1, "field 'chooseHalfTv'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCalendarView = finder.castView(finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'"), R.id.calendarView, "field 'mCalendarView'");
    view = finder.findRequiredView(source, R.id.morning_tv, "field 'morningTv' and method 'click'");
    target.morningTv = finder.castView(view, R.id.morning_tv, "field 'morningTv'");
    unbinder.morningTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.afternoon_tv, "field 'afternoonTv' and method 'click'");
    target.afternoonTv = finder.castView(view, R.id.afternoon_tv, "field 'afternoonTv'");
    unbinder.afternoonTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.halfLl = finder.castView(finder.findRequiredView(source, R.id.half_ll, "field 'halfLl'"), R.id.half_ll, "field 'halfLl'");
    // bottomLl, chooseDateView and chooseHalfView are declared as plain View, so they are assigned
    // without a cast.
    target.bottomLl = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'click'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.chooseDateView = finder.findRequiredView(source, R.id.choose_date_view, "field 'chooseDateView'");
    view = finder.findRequiredView(source, R.id.choose_date_rl, "field 'chooseDateRl' and method 'click'");
    target.chooseDateRl = finder.castView(view, R.id.choose_date_rl, "field 'chooseDateRl'");
    unbinder.chooseDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.chooseHalfView = finder.findRequiredView(source, R.id.choose_date_view1, "field 'chooseHalfView'");
    view = finder.findRequiredView(source, R.id.choose_date_rl1, "field 'chooseHalfRl' and method 'click'");
    target.chooseHalfRl = finder.castView(view, R.id.choose_date_rl1, "field 'chooseHalfRl'");
    unbinder.chooseDateRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory hook; the default builds the InnerUnbinder below for this target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyForCarFragment> implements Unbinder {
    private T target;

    /**
     * Only views that got a listener are kept here; views without one need only their field
     * cleared.
     */
    View dateTvView;

    View confirmTvView;

    View morningTvView;

    View afternoonTvView;

    View confirmBtnView;

    View chooseDateRlView;

    View chooseDateRl1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a repeated unbind throw
      // instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views no longer point at the
     * target through the anonymous listeners.
     */
    protected void unbind(T target) {
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      target.reasonTv = null;
      target.chooseDateTv = null;
      target.chooseHalfTv = null;
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
      target.mCalendarView = null;
      morningTvView.setOnClickListener(null);
      target.morningTv = null;
      afternoonTvView.setOnClickListener(null);
      target.afternoonTv = null;
      target.halfLl = null;
      target.bottomLl = null;
      confirmBtnView.setOnClickListener(null);
      target.confirmBtn = null;
      target.chooseDateView = null;
      chooseDateRlView.setOnClickListener(null);
      target.chooseDateRl = null;
      target.chooseHalfView = null;
      chooseDateRl1View.setOnClickListener(null);
      target.chooseHalfRl = null;
    }
  }
}
