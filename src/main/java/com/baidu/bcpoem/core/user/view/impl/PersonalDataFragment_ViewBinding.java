/*
 * Connects PersonalDataFragment to its layout. The constructor looks up the five value TextViews
 * and the five tappable bars in the source view, and routes each bar's click to
 * target.onViewClicked. unbind reverses this by clearing the fragment's view fields and the bar
 * listeners, and it may be called only once per binding.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PersonalDataFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public PersonalDataFragment target;

  /**
   * Each bar view is kept only so that unbind can detach its listener.
   */
  public View viewGenderBar;

  public View viewBirthdayBar;

  public View viewLocationBar;

  public View viewEducationBar;

  public View viewProfessionBar;

  public PersonalDataFragment_ViewBinding(final PersonalDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // TextView, so a layout mismatch shows up at bind time.
    target.mUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'mUserGender'", TextView.class);
    target.mUserBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'mUserBirthday'", TextView.class);
    target.mUserLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'mUserLocation'", TextView.class);
    target.mUserEducation = Utils.findRequiredViewAsType(source, R.id.user_education, "field 'mUserEducation'", TextView.class);
    target.mUserProfession = Utils.findRequiredViewAsType(source, R.id.user_profession, "field 'mUserProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_gender_bar, "method 'onViewClicked'");
    viewGenderBar = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, on
    // top of the fragment's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday_bar, "method 'onViewClicked'");
    viewBirthdayBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_location_bar, "method 'onViewClicked'");
    viewLocationBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_education_bar, "method 'onViewClicked'");
    viewEducationBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profession_bar, "method 'onViewClicked'");
    viewProfessionBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserGender = null;
    target.mUserBirthday = null;
    target.mUserLocation = null;
    target.mUserEducation = null;
    target.mUserProfession = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to target.
    viewGenderBar.setOnClickListener(null);
    viewGenderBar = null;
    viewBirthdayBar.setOnClickListener(null);
    viewBirthdayBar = null;
    viewLocationBar.setOnClickListener(null);
    viewLocationBar = null;
    viewEducationBar.setOnClickListener(null);
    viewEducationBar = null;
    viewProfessionBar.setOnClickListener(null);
    viewProfessionBar = null;
  }
}
