/*
 * Binds MainMineFragment's views for ButterKnife. bind assigns five view fields on the fragment,
 * looks up six clickable views and sends each of their clicks to the fragment's click method. The
 * returned InnerUnbinder keeps those six views so that unbind can later clear their listeners and
 * null the fragment fields. A second unbind on the same unbinder throws, so each bind pairs with
 * one unbind.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView throws when the id is absent from source, naming the quoted description
		// in its message. castView then casts the view to the field's declared type, so a layout
		// view of another type fails here rather than at first use.
		target.auth_state_tv = finder.castView(finder.findRequiredView(source,R.id.auth_state_tv, "field 'auth_state_tv'"),R.id.auth_state_tv, "field 'auth_state_tv'");
		
		target.count_tv = finder.castView( finder.findRequiredView(source,R.id.count_tv, "field 'count_tv'"),R.id.count_tv, "field 'count_tv'");
		
		// The two divider lines are plain Views and need no cast. refreshInfo shows or hides them
		// together with the role rows.
		target.line_view1 = finder.findRequiredView(source,
				R.id.line_view1, "field 'line_view1'");
		target.line_view2 = finder.findRequiredView(source,
				R.id.line_view2, "field 'line_view2'");
		target.integral_tv = finder.castView(
				finder.findRequiredView(source, R.id.integral_tv,
						"field 'integral_tv'"), R.id.integral_tv,
				"field 'integral_tv'");
		// The clickable views are kept on the unbinder, not on the fragment, because only unbind
		// needs them again, to detach their listeners.
		unbinder.mineOrderLl = finder.findRequiredView(source,
				R.id.mine_order_ll, "method 'click'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// does not open a screen twice. Each of the six listeners calls the same click method,
		// which switches on the view id.
		unbinder.mineOrderLl.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.mineHouseLl = finder.findRequiredView(source,
				R.id.mine_house_ll, "method 'click'");
		unbinder.mineHouseLl.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.scanIv = finder.findRequiredView(source,
				R.id.scan_iv, "method 'click'");
		unbinder.scanIv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.userPicIv = finder.findRequiredView(source,
				R.id.user_pic_iv, "method 'click'");
		unbinder.userPicIv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.mineFunction9 = finder.findRequiredView(source,
				R.id.mine_function_9, "method 'click'");
		unbinder.mineFunction9.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.mineFunction10 = finder.findRequiredView(source,
				R.id.mine_function_10, "method 'click'");
		unbinder.mineFunction10.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		return unbinder;
	}

	/** Creates the unbinder for the view. */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/** Simple implementation of {@link Unbinder} that just unbinds the view from the given target. */
	protected static class InnerUnbinder<T extends MainMineFragment> implements Unbinder {
		/**
		 * Set to null by unbind(). A null here is what marks the bindings as already cleared.
		 */
		private T target;

		View mineOrderLl;
		View mineHouseLl;
		View scanIv;
		View userPicIv;
		View mineFunction9;
		View mineFunction10;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@CallSuper
		@Override public final void unbind() {
			T target = this.target;
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared."); }
				unbind(target);
			this.target = null;
		}

		/**
		 * Nulling these fragment fields is what lets the fragment spot an unbound view:
		 * refreshInfo returns early when auth_state_tv is null, and setCount does the same when
		 * count_tv is null.
		 */
		protected void unbind(T target) {
			target.auth_state_tv = null;
			target.count_tv = null;
			target.line_view1 = null;
			target.line_view2 = null;
			target.integral_tv = null;
			// Clearing the listeners removes the views' references to the anonymous listeners,
			// which in turn hold the fragment.
			mineOrderLl.setOnClickListener(null);
			mineHouseLl.setOnClickListener(null);
			scanIv.setOnClickListener(null);
			userPicIv.setOnClickListener(null);
			mineFunction9.setOnClickListener(null);
			mineFunction10.setOnClickListener(null);
			
		}
	}
}
