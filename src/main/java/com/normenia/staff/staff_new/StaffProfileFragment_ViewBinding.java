/*
 * Binds StaffProfileFragment's view fields to the views of its inflated layout and later clears
 * them. The constructor looks up each required id in the source view, checks its type and stores
 * it in the matching field of the target. unbind sets every one of those fields to null and
 * forgets the target, so it works only once per binding. The fragment creates this through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView.
 */
package com.normenia.staff.staff_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davinder.futuristicschools.R;

public class StaffProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what detects a second unbind call.
   */
  private StaffProfileFragment target;

  @UiThread
  public StaffProfileFragment_ViewBinding(StaffProfileFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type, so a layout change that drops one of these ids breaks binding at
    // once.
    target.ivNavImage = Utils.findRequiredViewAsType(source, R.id.ivNavImage, "field 'ivNavImage'", ImageView.class);
    target.ivFutIcon = Utils.findRequiredViewAsType(source, R.id.ivFutIcon, "field 'ivFutIcon'", ImageView.class);
    target.layBadges = Utils.findRequiredViewAsType(source, R.id.lay_badges, "field 'layBadges'", LinearLayout.class);
    target.layChampion = Utils.findRequiredViewAsType(source, R.id.lay_champion, "field 'layChampion'", LinearLayout.class);
    target.starLL = Utils.findRequiredViewAsType(source, R.id.star_LL, "field 'starLL'", LinearLayout.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", Toolbar.class);
    target.bottomClassPhoneLL = Utils.findRequiredViewAsType(source, R.id.bottomClassPhone_LL, "field 'bottomClassPhoneLL'", LinearLayout.class);
    target.teachersNameTV = Utils.findRequiredViewAsType(source, R.id.teachersName_TV, "field 'teachersNameTV'", TextView.class);
    target.dobTeachersTV = Utils.findRequiredViewAsType(source, R.id.dobTeachers_TV, "field 'dobTeachersTV'", TextView.class);
    target.dojTeachersTV = Utils.findRequiredViewAsType(source, R.id.dojTeachers_TV, "field 'dojTeachersTV'", TextView.class);
    target.designationTV = Utils.findRequiredViewAsType(source, R.id.designation_TV, "field 'designationTV'", TextView.class);
    target.teachersIMG = Utils.findRequiredViewAsType(source, R.id.teachers_IMG, "field 'teachersIMG'", ImageView.class);
    target.teacherPhoneTv = Utils.findRequiredViewAsType(source, R.id.teacherPhone_tv, "field 'teacherPhoneTv'", TextView.class);
    target.fatherNameTv = Utils.findRequiredViewAsType(source, R.id.fatherName_tv, "field 'fatherNameTv'", TextView.class);
    target.emailTeachersTv = Utils.findRequiredViewAsType(source, R.id.emailTeachers_tv, "field 'emailTeachersTv'", TextView.class);
    target.addressTeachersTv = Utils.findRequiredViewAsType(source, R.id.addressTeachers_tv, "field 'addressTeachersTv'", TextView.class);
    target.teacherHeaderNameTv = Utils.findRequiredViewAsType(source, R.id.teacherHeaderName_tv, "field 'teacherHeaderNameTv'", TextView.class);
    target.classSec = Utils.findRequiredViewAsType(source, R.id.class_sec, "field 'classSec'", TextView.class);
    target.phoneHeaderTv = Utils.findRequiredViewAsType(source, R.id.phoneHeader_tv, "field 'phoneHeaderTv'", TextView.class);
    target.maritalTv = Utils.findRequiredViewAsType(source, R.id.marital_Tv, "field 'maritalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffProfileFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a later call hits the check above.
    this.target = null;

    // Clearing the fields lets the old view tree be garbage-collected while the fragment itself
    // stays alive.
    target.ivNavImage = null;
    target.ivFutIcon = null;
    target.layBadges = null;
    target.layChampion = null;
    target.starLL = null;
    target.rlTopBar = null;
    target.bottomClassPhoneLL = null;
    target.teachersNameTV = null;
    target.dobTeachersTV = null;
    target.dojTeachersTV = null;
    target.designationTV = null;
    target.teachersIMG = null;
    target.teacherPhoneTv = null;
    target.fatherNameTv = null;
    target.emailTeachersTv = null;
    target.addressTeachersTv = null;
    target.teacherHeaderNameTv = null;
    target.classSec = null;
    target.phoneHeaderTv = null;
    target.maritalTv = null;
  }
}
