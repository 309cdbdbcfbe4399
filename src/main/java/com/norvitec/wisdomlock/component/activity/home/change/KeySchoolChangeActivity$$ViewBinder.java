/*
 * Connects the inflated layout to KeySchoolChangeActivity. bind looks up each required view by id
 * from source, checks its type and stores it in the matching activity field. It gives the six
 * clickable views a debounced listener that forwards to target.click, and records each of them in
 * the InnerUnbinder that bind returns. Calling unbind on that object once removes the listeners
 * and nulls the fields; calling it again throws.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

/**
 * The type bound lets bind write the activity's package-private view fields and call its click
 * method directly.
 */
public class KeySchoolChangeActivity$$ViewBinder<T extends KeySchoolChangeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded on it
        // as soon as it is found.
        KeySchoolChangeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description only labels the error ButterKnife raises when this id is absent
        // from source; it has no effect on a successful bind.
        target.collection_ll = (View) finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
        // face_iv is both a field and a click target, so one lookup serves both, and the view is
        // also saved for unbind.
        view = (View) finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
        target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field 'face_iv'");
        unbinder.faceIvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same click method, which tells the views apart by
                // id.
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
        target.face_iv1 = (SimpleDraweeView) finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
        unbinder.faceIv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // castView fails with the field description when the view with this id is not of the
        // declared type, here an EditText.
        target.name_et1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
        target.areaTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
        target.communityTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.community_tv, "field 'communityTv'"), R.id.community_tv, "field 'communityTv'");
        target.danyuanTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.danyuan_tv, "field 'danyuanTv'"), R.id.danyuan_tv, "field 'danyuanTv'");
        target.school_ll = (View) finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
        target.car_ll = (View) finder.findRequiredView(source, R.id.car_ll, "field 'car_ll'");
        target.face_ll = (View) finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
        target.radio_group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
        target.shiRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
        target.fouRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
        target.confirm_btn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
        unbinder.confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.zhusu_ll = (View) finder.findRequiredView(source, R.id.zhusu_ll, "field 'zhusu_ll'");
        target.zhusu_info_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.zhusu_info_et, "field 'zhusu_info_et'"), R.id.zhusu_info_et, "field 'zhusu_info_et'");
        target.plat_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.plat_et, "field 'plat_et'"), R.id.plat_et, "field 'plat_et'");
        target.package_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.package_tv, "field 'package_tv'"), R.id.package_tv, "field 'package_tv'");
        view = (View) finder.findRequiredView(source, R.id.package_ll, "field 'package_ll' and method 'click'");
        // package_ll is declared as a plain View, so it is assigned without a cast.
        target.package_ll = view;
        unbinder.packageLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.breastpiece_ll, "field 'breastpiece_ll' and method 'click'");
        target.breastpiece_ll = view;
        unbinder.breastpieceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.breastpiece_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.breastpiece_tv, "field 'breastpiece_tv'"), R.id.breastpiece_tv, "field 'breastpiece_tv'");
        target.breastpiece_phone_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.breastpiece_phone_et, "field 'breastpiece_phone_et'"), R.id.breastpiece_phone_et, "field 'breastpiece_phone_et'");
        target.breastpiece_imei_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.breastpiece_imei_et, "field 'breastpiece_imei_et'"), R.id.breastpiece_imei_et, "field 'breastpiece_imei_et'");
        // scan_ll gets a listener but no activity field, so the unbinder's scanLlView is the only
        // reference kept to it.
        view = (View) finder.findRequiredView(source, R.id.scan_ll, "method 'click'");
        unbinder.scanLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The caller keeps this unbinder; it is the only way to undo the listeners set above.
        return unbinder;
    }

    /**
     * Kept as a separate method so a subclass binder can return its own InnerUnbinder subtype.
     */
    protected KeySchoolChangeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new KeySchoolChangeActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity plus each view that received a listener, because fields such as
     * package_ll are nulled on the activity and scan_ll has no field at all.
     */
    protected static class InnerUnbinder<T extends KeySchoolChangeActivity> implements Unbinder {
        private T target;
        View faceIvView;
        View faceIv1View;
        View confirmBtnView;
        View packageLlView;
        View breastpieceLlView;
        View scanLlView;
        protected InnerUnbinder(T target) { this.target = target; }
        @Override
        public final void unbind() {
            T target = this.target;
            // target doubles as the bound flag. It is null only after a completed unbind, so a
            // repeat call throws instead of touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after unbind(target) returns, so an exception while clearing leaves the
            // unbinder still bound.
            this.target = null;
        }
        /**
         * Undoes bind in the same order. Each listener is removed before the matching field is
         * nulled, and scanLlView only needs its listener removed.
         */
        protected void unbind(T target) {
            target.collection_ll  = null;

            faceIvView.setOnClickListener(null);
            target.face_iv  = null;

            faceIv1View.setOnClickListener(null);
            target.face_iv1  = null;
            target.name_et1  = null;
            target.areaTv  = null;
            target.communityTv  = null;
            target.danyuanTv  = null;
            target.school_ll  = null;
            target.car_ll  = null;
            target.face_ll  = null;
            target.radio_group  = null;
            target.shiRb  = null;
            target.fouRb  = null;

            confirmBtnView.setOnClickListener(null);
            target.confirm_btn  = null;
            target.zhusu_ll  = null;
            target.zhusu_info_et  = null;
            target.plat_et  = null;
            target.package_tv  = null;

            packageLlView.setOnClickListener(null);
            target.package_ll  = null;

            breastpieceLlView.setOnClickListener(null);
            target.breastpiece_ll  = null;
            target.breastpiece_tv  = null;
            target.breastpiece_phone_et  = null;
            target.breastpiece_imei_et  = null;

            scanLlView.setOnClickListener(null);
        }
    }
}
