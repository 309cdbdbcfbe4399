/*
 * Connects each view in the activity's layout to its field, sends clicks from fifteen views to the
 * activity's single click(View) method, and can reverse that wiring later. bind looks up each view
 * through the Finder and casts it when the field is narrower than View. For each clickable view it
 * also installs a DebouncingOnClickListener and records the view on an InnerUnbinder. That
 * unbinder, returned by bind, is the only handle for teardown: its unbind() clears the listeners
 * and nulls the fields, and a second call throws. Views with no click handler live only in the
 * activity's fields.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;

public class AddSchoolKeyActivity$$ViewBinder<T extends AddSchoolKeyActivity> implements ViewBinder<T> {
  /**
   * Runs once per activity instance after its layout is set. Every lookup is required, so an id
   * missing from the inflated layout aborts binding with an error that quotes the description
   * string.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as soon as its listener
    // is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method; it is used only to build the
    // error message when the id cannot be found.
    view = finder.findRequiredView(source, R.id.yezhu_tv, "field 'yezhuTv' and method 'click'");
    // castView checks the view against the field's declared type, here TextView, and fails with a
    // similar message when they differ.
    target.yezhuTv = finder.castView(view, R.id.yezhu_tv, "field 'yezhuTv'");
    // Kept so unbind can detach the listener even after the activity field has been nulled.
    unbinder.yezhuTvView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // dispatched, so a quick double tap reaches click(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the tapped view, and click(View) tells the sources apart by view
        // id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuhu_tv, "field 'zhuhuTv' and method 'click'");
    target.zhuhuTv = finder.castView(view, R.id.zhuhu_tv, "field 'zhuhuTv'");
    unbinder.zhuhuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are bound in one expression and are not recorded on the
    // unbinder, because unbinding them only sets the field to null.
    target.nameEt = finder.castView(finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    target.areaTv = finder.castView(finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.communityTv = finder.castView(finder.findRequiredView(source, R.id.community_tv, "field 'communityTv'"), R.id.community_tv, "field 'communityTv'");
    target.danyuanTv = finder.castView(finder.findRequiredView(source, R.id.danyuan_tv, "field 'danyuanTv'"), R.id.danyuan_tv, "field 'danyuanTv'");
    target.name_et1 = finder.castView(finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
    target.name_et2 = finder.castView(finder.findRequiredView(source, R.id.name_et2, "field 'name_et2'"), R.id.name_et2, "field 'name_et2'");
    view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.faceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
    target.face_iv1 = finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
    unbinder.faceIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv2, "field 'face_iv2' and method 'click'");
    target.face_iv2 = finder.castView(view, R.id.face_iv2, "field 'face_iv2'");
    unbinder.faceIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.area_right_iv = finder.castView(finder.findRequiredView(source, R.id.area_right_iv, "field 'area_right_iv'"), R.id.area_right_iv, "field 'area_right_iv'");
    target.community_right_iv = finder.castView(finder.findRequiredView(source, R.id.community_right_iv, "field 'community_right_iv'"), R.id.community_right_iv, "field 'community_right_iv'");
    target.danyuan_right_iv = finder.castView(finder.findRequiredView(source, R.id.danyuan_right_iv, "field 'danyuan_right_iv'"), R.id.danyuan_right_iv, "field 'danyuan_right_iv'");
    view = finder.findRequiredView(source, R.id.btnOneSubmit, "field 'btnOneSubmit' and method 'click'");
    target.btnOneSubmit = finder.castView(view, R.id.btnOneSubmit, "field 'btnOneSubmit'");
    unbinder.btnOneSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_ll, "field 'area_ll' and method 'click'");
    // area_ll is declared as a plain View, so no cast is needed.
    target.area_ll = view;
    unbinder.areaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_ll, "field 'community_ll' and method 'click'");
    target.community_ll = view;
    unbinder.communityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.danyuan_ll, "field 'danyuanLl' and method 'click'");
    target.danyuanLl = finder.castView(view, R.id.danyuan_ll, "field 'danyuanLl'");
    unbinder.danyuanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radio_group = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
    target.shiRb = finder.castView(finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
    target.fouRb = finder.castView(finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // zhusu_ll, car_ll, face_ll and school_ll are plain View fields whose visibility the activity
    // toggles, so they skip castView as well.
    target.zhusu_ll = finder.findRequiredView(source, R.id.zhusu_ll, "field 'zhusu_ll'");
    target.zhusu_info_et = finder.castView(finder.findRequiredView(source, R.id.zhusu_info_et, "field 'zhusu_info_et'"), R.id.zhusu_info_et, "field 'zhusu_info_et'");
    target.plat_et = finder.castView(finder.findRequiredView(source, R.id.plat_et, "field 'plat_et'"), R.id.plat_et, "field 'plat_et'");
    view = finder.findRequiredView(source, R.id.breastpiece_ll, "field 'breastpiece_ll' and method 'click'");
    target.breastpiece_ll = view;
    unbinder.breastpieceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.breastpiece_tv = finder.castView(finder.findRequiredView(source, R.id.breastpiece_tv, "field 'breastpiece_tv'"), R.id.breastpiece_tv, "field 'breastpiece_tv'");
    target.package_flag_tv = finder.castView(finder.findRequiredView(source, R.id.package_flag_tv, "field 'package_flag_tv'"), R.id.package_flag_tv, "field 'package_flag_tv'");
    target.package_tv = finder.castView(finder.findRequiredView(source, R.id.package_tv, "field 'package_tv'"), R.id.package_tv, "field 'package_tv'");
    target.breastpiece_phone_et = finder.castView(finder.findRequiredView(source, R.id.breastpiece_phone_et, "field 'breastpiece_phone_et'"), R.id.breastpiece_phone_et, "field 'breastpiece_phone_et'");
    target.breastpiece_imei_et = finder.castView(finder.findRequiredView(source, R.id.breastpiece_imei_et, "field 'breastpiece_imei_et'"), R.id.breastpiece_imei_et, "field 'breastpiece_imei_et'");
    target.car_ll = finder.findRequiredView(source, R.id.car_ll, "field 'car_ll'");
    target.face_ll = finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
    target.school_ll = finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
    // wen_iv has no field in the activity, so the unbinder holds its only reference; this is why
    // the description mentions just the method.
    view = finder.findRequiredView(source, R.id.wen_iv, "method 'click'");
    unbinder.wenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wen_iv1, "method 'click'");
    unbinder.wenIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.package_ll, "method 'click'");
    unbinder.packageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_ll, "method 'click'");
    unbinder.scanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return an InnerUnbinder subtype that clears extra
   * bindings; bind always goes through it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and the fifteen clickable views until unbind. A non-null target means the
   * bindings are still live.
   */
  protected static class InnerUnbinder<T extends AddSchoolKeyActivity> implements Unbinder {
    private T target;

    View yezhuTvView;

    View zhuhuTvView;

    View faceIvView;

    View faceIv1View;

    View faceIv2View;

    View btnOneSubmitView;

    View areaLlView;

    View communityLlView;

    View danyuanLlView;

    View confirmBtnView;

    View breastpieceLlView;

    View wenIvView;

    View wenIv1View;

    View packageLlView;

    View scanLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind, so fields are never cleared again against a stale target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target here releases the activity and also arms the guard above.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. The removed listeners hold a reference
     * to the activity, so detaching them keeps the views from pinning it. Subclasses that add
     * bindings can override this method.
     */
    protected void unbind(T target) {
      yezhuTvView.setOnClickListener(null);
      target.yezhuTv = null;
      zhuhuTvView.setOnClickListener(null);
      target.zhuhuTv = null;
      target.nameEt = null;
      target.phoneEt = null;
      target.areaTv = null;
      target.communityTv = null;
      target.danyuanTv = null;
      target.name_et1 = null;
      target.name_et2 = null;
      faceIvView.setOnClickListener(null);
      target.face_iv = null;
      faceIv1View.setOnClickListener(null);
      target.face_iv1 = null;
      faceIv2View.setOnClickListener(null);
      target.face_iv2 = null;
      target.area_right_iv = null;
      target.community_right_iv = null;
      target.danyuan_right_iv = null;
      btnOneSubmitView.setOnClickListener(null);
      target.btnOneSubmit = null;
      areaLlView.setOnClickListener(null);
      target.area_ll = null;
      communityLlView.setOnClickListener(null);
      target.community_ll = null;
      danyuanLlView.setOnClickListener(null);
      target.danyuanLl = null;
      target.radio_group = null;
      target.shiRb = null;
      target.fouRb = null;
      confirmBtnView.setOnClickListener(null);
      target.confirm_btn = null;
      target.zhusu_ll = null;
      target.zhusu_info_et = null;
      target.plat_et = null;
      breastpieceLlView.setOnClickListener(null);
      target.breastpiece_ll = null;
      target.breastpiece_tv = null;
      target.package_flag_tv = null;
      target.package_tv = null;
      target.breastpiece_phone_et = null;
      target.breastpiece_imei_et = null;
      target.car_ll = null;
      target.face_ll = null;
      target.school_ll = null;
      // These four views have no activity field, so only their listeners are cleared.
      wenIvView.setOnClickListener(null);
      wenIv1View.setOnClickListener(null);
      packageLlView.setOnClickListener(null);
      scanLlView.setOnClickListener(null);
    }
  }
}
