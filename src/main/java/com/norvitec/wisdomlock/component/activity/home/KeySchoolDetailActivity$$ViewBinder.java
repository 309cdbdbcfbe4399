/*
 * Binds KeySchoolDetailActivity's view fields to views in its layout and sends clicks on four of
 * those views to the activity's click method. bind looks up each required view by resource id
 * through the Finder, casts it to the field's type and stores it on the target. For each clickable
 * view it also records the raw view on the returned InnerUnbinder, so the listener can be removed
 * later without reading the activity's fields. The unbinder may be used once: its first unbind
 * clears every binding and drops the target, and a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound to KeySchoolDetailActivity lets a subclass of the activity reuse these bindings,
 * since every field is written through the target parameter.
 */
public class KeySchoolDetailActivity$$ViewBinder<T extends KeySchoolDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an exception when the id is missing from the layout, and
        // castView fails when the view is not the field's type. The quoted text only feeds those
        // messages, so a layout change surfaces at bind time rather than as a later null.
        target.alwaysRv1 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.always_rv1, "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
        target.card_view = (View) finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
        target.empty_key_ll = (View) finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
        target.shenhe_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shenhe_tv, "field 'shenhe_tv'"), R.id.shenhe_tv, "field 'shenhe_tv'");
        target.collection_ll = (View) finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
        // The same local is reused for each view that needs both a field and a listener, so the
        // view is looked up once and used for the cast, the unbinder record and the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
        target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field 'face_iv'");
        // The raw view is kept separately because unbind nulls target.face_iv but still needs this
        // view to detach its listener.
        unbinder.faceIvViewRef = view;
        // ButterKnife's debouncing listener ignores further clicks, shared across all such
        // listeners, until the main thread runs its posted reset, so a quick double tap calls
        // click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same target.click, which tells them apart by
                // view id.
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
        target.face_iv1 = (SimpleDraweeView) finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
        unbinder.faceIv1ViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.name_et1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
        target.red_count = (View) finder.findRequiredView(source, R.id.red_count, "field 'red_count'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.men_rl = (View) finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
        target.school_ll = (View) finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
        target.radio_group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
        target.shiRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
        target.fouRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
        target.shenhe_ll = (View) finder.findRequiredView(source, R.id.shenhe_ll, "field 'shenhe_ll'");
        // The confirm button is bound both as a field and as a click source, because click reads
        // its label to decide between unlocking the form and submitting it.
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
        target.confirm_btn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
        unbinder.confirmBtnViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.zhusu_ll = (View) finder.findRequiredView(source, R.id.zhusu_ll, "field 'zhusu_ll'");
        target.zhusu_info_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.zhusu_info_et, "field 'zhusu_info_et'"), R.id.zhusu_info_et, "field 'zhusu_info_et'");
        target.plat_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.plat_et, "field 'plat_et'"), R.id.plat_et, "field 'plat_et'");
        view = (View) finder.findRequiredView(source, R.id.breastpiece_ll, "field 'breastpiece_ll' and method 'click'");
        // breastpiece_ll is declared as a plain View on the activity, so it is stored without a
        // cast.
        target.breastpiece_ll = view;
        unbinder.breastpieceLlViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.breastpiece_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.breastpiece_tv, "field 'breastpiece_tv'"), R.id.breastpiece_tv, "field 'breastpiece_tv'");
        target.breastpiece_phone_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.breastpiece_phone_et, "field 'breastpiece_phone_et'"), R.id.breastpiece_phone_et, "field 'breastpiece_phone_et'");
        target.breastpiece_imei_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.breastpiece_imei_et, "field 'breastpiece_imei_et'"), R.id.breastpiece_imei_et, "field 'breastpiece_imei_et'");
        // The returned unbinder holds the only route back to the four listeners, so the caller
        // must keep it in order to undo the bindings.
        return unbinder;
    }

    /**
     * A protected factory lets a subclass of this binder return its own unbinder that clears extra
     * bindings, while bind stays unchanged.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the four clickable views until unbind. It is static, so it keeps no
     * reference to the binder that made it.
     */
    protected static class InnerUnbinder<T extends KeySchoolDetailActivity> implements Unbinder {
        View faceIvViewRef;
        View faceIv1ViewRef;
        View confirmBtnViewRef;
        View breastpieceLlViewRef;
        /**
         * A non-null target means the bindings are still live. It is set to null after the first
         * unbind, which is what makes a second call fail.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A repeated unbind throws instead of silently doing nothing, so a lifecycle bug that
            // unbinds twice shows up at once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared first and the target is dropped second, so an exception in
            // the middle leaves the unbinder still holding its target.
            unbind(target);
            this.target = null;
        }

        /**
         * Each listener is detached through the saved view before the matching field is nulled, so
         * the views stop calling back into the activity. Every field that bind wrote is set back
         * to null here.
         */
        protected void unbind(T target) {
            target.alwaysRv1 = null;
            target.card_view = null;
            target.empty_key_ll = null;
            target.shenhe_tv = null;
            target.collection_ll = null;
            faceIvViewRef.setOnClickListener(null);
            target.face_iv = null;
            faceIv1ViewRef.setOnClickListener(null);
            target.face_iv1 = null;
            target.name_et1 = null;
            target.red_count = null;
            target.refreshLayout = null;
            target.men_rl = null;
            target.school_ll = null;
            target.radio_group = null;
            target.shiRb = null;
            target.fouRb = null;
            target.shenhe_ll = null;
            confirmBtnViewRef.setOnClickListener(null);
            target.confirm_btn = null;
            target.zhusu_ll = null;
            target.zhusu_info_et = null;
            target.plat_et = null;
            breastpieceLlViewRef.setOnClickListener(null);
            target.breastpiece_ll = null;
            target.breastpiece_tv = null;
            target.breastpiece_phone_et = null;
            target.breastpiece_imei_et = null;
        }
    }
}
