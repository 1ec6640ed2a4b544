/*
 * Connects ProfileFragment to its inflated layout. The constructor finds each view by id, casts it
 * to the field's type and assigns it, and attaches click handlers for save, vehicle type,
 * registration date and share. Utils.findRequiredView throws when an id is absent, so the layout
 * must contain every listed view. unbind nulls the fields, detaches the four listeners and may run
 * only once.
 */
package net.telvelor.views.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

/**
 * Keeps the fragment and the four clicked views so unbind can detach their listeners later.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View view7f0a0254;

  private View view7f0a0262;

  private View view7f0a0246;

  private View view7f0a006a;

  /**
   * Views with a handler are found once, cast for their field, stored, and given a
   * DebouncingOnClickListener, which ignores rapid repeat clicks.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextViewMontserratMedium.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditTextMontserratRegular.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditTextMontserratRegular.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", TextViewMontserratRegular.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.tvSaveChanges, "field 'tvSaveChanges' and method 'onSaveChangesClick'");
    target.tvSaveChanges = Utils.castView(view, R.id.tvSaveChanges, "field 'tvSaveChanges'", MaterialButton.class);
    view7f0a0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveChangesClick();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.llTypeVehicle = Utils.findRequiredViewAsType(source, R.id.llTypeVehicle, "field 'llTypeVehicle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTypeVehicle, "field 'tvTypeVehicle' and method 'onTypeVehicleClick'");
    target.tvTypeVehicle = Utils.castView(view, R.id.tvTypeVehicle, "field 'tvTypeVehicle'", TextViewMontserratRegular.class);
    view7f0a0262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeVehicleClick();
      }
    });
    target.rvVehiclesType = Utils.findRequiredViewAsType(source, R.id.rvVehiclesType, "field 'rvVehiclesType'", RecyclerView.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", MaterialRadioButton.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb7, "field 'rb7'", MaterialRadioButton.class);
    target.rb14 = Utils.findRequiredViewAsType(source, R.id.rb14, "field 'rb14'", MaterialRadioButton.class);
    target.rb30 = Utils.findRequiredViewAsType(source, R.id.rb30, "field 'rb30'", MaterialRadioButton.class);
    target.sbBookNotification = Utils.findRequiredViewAsType(source, R.id.sbBookNotification, "field 'sbBookNotification'", SwitchMaterial.class);
    target.sbCancelNotification = Utils.findRequiredViewAsType(source, R.id.sbCancelNotification, "field 'sbCancelNotification'", SwitchMaterial.class);
    target.llNotifications = Utils.findRequiredViewAsType(source, R.id.llNotifications, "field 'llNotifications'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tvDateOfRegistration, "field 'tvDateOfRegistration' and method 'onDateOfRegistrationClick'");
    target.tvDateOfRegistration = Utils.castView(view, R.id.tvDateOfRegistration, "field 'tvDateOfRegistration'", TextView.class);
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfRegistrationClick();
      }
    });
    // btnShare has no field, only a handler, so only the listener's view reference is kept.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  /**
   * target is set to null first, so a second call finds it null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivBack = null;
    target.edName = null;
    target.edEmail = null;
    target.tvContactPhone = null;
    target.tvSaveChanges = null;
    target.avi = null;
    target.llTypeVehicle = null;
    target.tvTypeVehicle = null;
    target.rvVehiclesType = null;
    target.rb0 = null;
    target.rb7 = null;
    target.rb14 = null;
    target.rb30 = null;
    target.sbBookNotification = null;
    target.sbCancelNotification = null;
    target.llNotifications = null;
    target.tvDateOfRegistration = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
    view7f0a0262.setOnClickListener(null);
    view7f0a0262 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
  }
}
