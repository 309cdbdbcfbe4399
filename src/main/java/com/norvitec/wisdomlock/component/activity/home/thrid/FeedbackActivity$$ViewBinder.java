/*
 * Connects a FeedbackActivity to its layout. bind finds each required view by id, casts it and
 * stores it in the matching activity field. The picture view and the confirm button each get a
 * debounced click listener that forwards to the activity's click method. The returned
 * InnerUnbinder keeps those two views so unbind can detach their listeners and null every bound
 * field, and it can be called only once.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as the
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
    target.commentEt = finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
    View view;
    // pic_iv is both a field and a click source, so the raw view is kept for the unbinder and the
    // cast result goes to the field.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    unbinder.picIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    // confirm_btn has no field; it is looked up only to attach the listener, and it is stored only
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply a different InnerUnbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    View picIvView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the fields are reset makes a second call throw IllegalStateException
     * instead of touching the activity again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.phoneEt = null;
      target.addressTv = null;
      target.commentEt = null;
      picIvView.setOnClickListener(null);
      target.picIv = null;
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
