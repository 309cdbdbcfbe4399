/*
 * Connects AddCardActivity to its layout. bind finds each required view by id and stores it in the
 * activity's package-visible fields. It sends clicks on both image views and on the confirm button
 * to the activity's single click method. The returned InnerUnbinder keeps the three clickable
 * views so that unbind can detach their listeners and null the fields; it is meant to be called
 * once, after bind.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so that each view given a listener can be recorded on it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.status_bar_layout = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
        target.base_title_rl = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
        // castView turns the found View into the field's declared type (EditText here); the quoted
        // text names the field in the error raised when a view is missing or of the wrong type.
        target.et1 = finder.castView(finder.findRequiredView(source, R.id.et1, "field 'et1'"), R.id.et1, "field 'et1'");
        target.et2 = finder.castView(finder.findRequiredView(source, R.id.et2, "field 'et2'"), R.id.et2, "field 'et2'");
        target.et3 = finder.castView(finder.findRequiredView(source, R.id.et3, "field 'et3'"), R.id.et3, "field 'et3'");
        View view;
        view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'click'");
        target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
        unbinder.iv1View = view;
        // A DebouncingOnClickListener drops a second click that arrives before the first is
        // handled, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'click'");
        target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
        unbinder.iv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The confirm button is bound only for its click. It has no activity field, so
        // confirmBtnView is the only reference to it.
        view = finder.findRequiredView(source, R.id.confrim_btn, "method 'click'");
        unbinder.confirmBtnView = view;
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

    protected static class InnerUnbinder<T extends AddCardActivity> implements Unbinder {
        private T target;

        View iv1View;

        View iv2View;

        View confirmBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first unbind makes a second call fail here instead of
            // touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.status_bar_layout = null;
            target.base_title_rl = null;
            target.et1 = null;
            target.et2 = null;
            target.et3 = null;
            // Each listener is removed through the view kept in this unbinder before its field on
            // the activity is nulled.
            iv1View.setOnClickListener(null);
            target.iv1 = null;
            iv2View.setOnClickListener(null);
            target.iv2 = null;
            confirmBtnView.setOnClickListener(null);
        }
    }
}
