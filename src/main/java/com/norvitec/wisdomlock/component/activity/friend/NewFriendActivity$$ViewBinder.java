/*
 * Connects NewFriendActivity's rv, refreshLayout and emptyLlayout fields to their views by id when
 * ButterKnife.bind runs, and hands back an Unbinder that sets those fields to null again.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception naming the field if the layout lacks this id,
        // so all three views must exist in the layout.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
        target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
        return unbinder;
    }

    /**
     * Kept as a separate protected step so a subclass binder can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends NewFriendActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // An unbinder works once; a second unbind call throws because the target has already
            // been cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference frees the activity and marks this unbinder as used.
            target = null;
        }

        protected void unbind(T target) {
            target.rv = null;
            target.refreshLayout = null;
            target.emptyLlayout = null;
        }
    }
}
