/*
 * Connects MainHomeFragment to its inflated layout. bind looks up each view the fragment needs,
 * stores it straight into the fragment's field, and attaches debounced listeners that all call the
 * fragment's click(View). The returned unbinder undoes all of this. bind has to run after the
 * layout exists and before the fragment uses those fields, and unbind must run once when the views
 * go away, leaving the fields null.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcusky.tswj.R;

/**
 * ButterKnife view binder for MainHomeFragment. It binds the @BindView fields of
 * fragment_main_home and routes function_tv, go_top_iv, phone_call_iv and to_see_tv to click(View).
 */
public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ViewBinder<T> {

	/**
	 * Each lookup uses findRequiredView, which fails with the quoted description when the id is
	 * missing from the layout. A layout change that drops any of these ids therefore breaks
	 * binding at once instead of leaving a null field; castView converts the found view to the
	 * field's type.
	 */
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		target.view_pager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'");
		target.dot_ll = finder.castView(finder.findRequiredView(source, R.id.dot_ll, "field 'dot_ll'"), R.id.dot_ll, "field 'dot_ll'");
		target.phone_call_iv = finder.castView(finder.findRequiredView(source, R.id.phone_call_iv, "field 'phone_call_iv'"), R.id.phone_call_iv, "field 'phone_call_iv'");
		target.status_view = finder.findRequiredView(source, R.id.status_view, "field 'status_view'");
		target.bottom_rv = finder.castView(finder.findRequiredView(source, R.id.bottom_rv, "field 'bottom_rv'"), R.id.bottom_rv, "field 'bottom_rv'");
		target.rl_main_title = finder.findRequiredView(source, R.id.rl_main_title, "field 'rl_main_title'");
		target.marqueeView = finder.castView(finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'"), R.id.marqueeView, "field 'marqueeView'");
		target.xTablayout = finder.castView(finder.findRequiredView(source, R.id.xTablayout, "field 'xTablayout'"), R.id.xTablayout, "field 'xTablayout'");
		target.contentVp = finder.castView(finder.findRequiredView(source, R.id.contentVp, "field 'contentVp'"), R.id.contentVp, "field 'contentVp'");
		target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
		target.more_view = finder.findRequiredView(source, R.id.more_view, "field 'more_view'");
		target.alwaysRv1 = finder.castView(finder.findRequiredView(source, R.id.alwaysRv1, "field 'alwaysRv1'"), R.id.alwaysRv1, "field 'alwaysRv1'");
		target.go_top_iv = finder.castView(finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'"), R.id.go_top_iv, "field 'go_top_iv'");
		target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
		target.function_tv = finder.castView(finder.findRequiredView(source, R.id.function_tv, "field 'function_tv'"), R.id.function_tv, "field 'function_tv'");
		target.scroll_view = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'"), R.id.scroll_view, "field 'scroll_view'");
		target.men_rl = finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
		target.type_iv = finder.castView(finder.findRequiredView(source, R.id.type_iv, "field 'type_iv'"), R.id.type_iv, "field 'type_iv'");
		target.msg1 = finder.castView(finder.findRequiredView(source, R.id.msg1, "field 'msg1'"), R.id.msg1, "field 'msg1'");
		target.msg2 = finder.castView(finder.findRequiredView(source, R.id.msg2, "field 'msg2'"), R.id.msg2, "field 'msg2'");
		target.count_tv = finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'"), R.id.count_tv, "field 'count_tv'");
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
		target.title_name_tv = finder.castView(finder.findRequiredView(source, R.id.title_name_tv, "field 'title_name_tv'"), R.id.title_name_tv, "field 'title_name_tv'");
		target.left_iv = finder.castView(finder.findRequiredView(source, R.id.left_iv, "field 'left_iv'"), R.id.left_iv, "field 'left_iv'");
		target.right_iv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'right_iv'"), R.id.right_iv, "field 'right_iv'");
		target.card_view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
		target.empty_key_ll = finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
		target.count_red_tv = finder.castView(finder.findRequiredView(source, R.id.count_red_tv, "field 'count_red_tv'"), R.id.count_red_tv, "field 'count_red_tv'");
		// function_tv is looked up again for its click even though its field is set above. The
		// unbinder keeps its own reference so it can detach the listener after the fragment's
		// field has been nulled.
		unbinder.functionTv = finder.findRequiredView(source, R.id.function_tv, "method 'click'");
		// DebouncingOnClickListener lets one click through and ignores further clicks until the
		// main thread has moved on, so a quick double tap cannot run click twice.
		unbinder.functionTv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.goTopIv = finder.findRequiredView(source, R.id.go_top_iv, "method 'click'");
		unbinder.goTopIv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		unbinder.phoneCallIv = finder.findRequiredView(source, R.id.phone_call_iv, "method 'click'");
		unbinder.phoneCallIv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		// to_see_tv has no field in the fragment; it is bound only for its click, so the
		// unbinder's reference is the only place it is held.
		unbinder.toSeeTv = finder.findRequiredView(source, R.id.to_see_tv, "method 'click'");
		unbinder.toSeeTv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		// The fragment must keep this unbinder and call unbind when its view is destroyed; a later
		// bind works on a fresh view.
		return unbinder;
	}

	/** Creates the unbinder for the view. */
	protected InnerUnbinder<T> createUnbinder(T target) {
		// A subclassed binder can return its own unbinder here to clear extra bindings.
		return new InnerUnbinder<>(target);
	}

	/** Nulls the bound fields and removes the click listeners; a second unbind throws. */
	protected static class InnerUnbinder<T extends MainHomeFragment> implements Unbinder {
		/**
		 * Non-null while bound; unbind sets it to null, which is how a repeated unbind is
		 * detected.
		 */
		private T target;

		View functionTv;
		View goTopIv;
		View phoneCallIv;
		View toSeeTv;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@CallSuper
		@Override
		public final void unbind() {
			T target = this.target;
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			// Fields are cleared before target is dropped, so if unbind(T) throws, target stays
			// set and the binding still counts as live.
			unbind(target);
			this.target = null;
		}

		protected void unbind(T target) {
			target.view_pager = null;
			target.dot_ll = null;
			target.phone_call_iv = null;
			target.status_view = null;
			target.bottom_rv = null;
			target.rl_main_title = null;
			target.marqueeView = null;
			target.xTablayout = null;
			target.contentVp = null;
			target.banner = null;
			target.more_view = null;
			target.alwaysRv1 = null;
			target.go_top_iv = null;
			target.name_tv = null;
			target.function_tv = null;
			target.scroll_view = null;
			target.men_rl = null;
			target.type_iv = null;
			target.msg1 = null;
			target.msg2 = null;
			target.count_tv = null;
			target.refreshLayout = null;
			target.title_name_tv = null;
			target.left_iv = null;
			target.right_iv = null;
			target.card_view = null;
			target.empty_key_ll = null;
			target.count_red_tv = null;
			// Listeners come off last, through the unbinder's own references, because the
			// fragment's copies were just nulled and to_see_tv never had one.
			functionTv.setOnClickListener(null);
			goTopIv.setOnClickListener(null);
			phoneCallIv.setOnClickListener(null);
			toSeeTv.setOnClickListener(null);
		}
	}
}
