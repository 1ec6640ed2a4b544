/*
 * Binds AppointmentFragment's view fields and its two click handlers to views in the inflated
 * layout, looked up by id, and can undo that binding. The constructor finds each required view,
 * casts it to the field's type, and attaches DebouncingOnClickListeners that call onCancelBtnClick
 * and onBookRegistration. unbind nulls the fields and detaches those listeners, and it can succeed
 * only once per instance.
 */
package net.telvelor.views.navigationFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

public class AppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AppointmentFragment target;

  /**
   * Kept so that unbind can remove the click listener from this exact view.
   */
  private View mbCancelView;

  private View mvBookAppointmentView;

  @UiThread
  public AppointmentFragment_ViewBinding(final AppointmentFragment target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the id is missing or the view has another type; the quoted description names
    // the field in that error.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextViewMontserratMedium.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlAppointment = Utils.findRequiredViewAsType(source, R.id.rlAppointment, "field 'rlAppointment'", RelativeLayout.class);
    target.rlNoAppointment = Utils.findRequiredViewAsType(source, R.id.rlNoAppointment, "field 'rlNoAppointment'", RelativeLayout.class);
    target.ivImageObject = Utils.findRequiredViewAsType(source, R.id.ivImageObject, "field 'ivImageObject'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextViewMontserratMedium.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextViewMontserratRegular.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tvPrise, "field 'tvPrise'", TextViewMontserratSemiBold.class);
    target.tvDateBook = Utils.findRequiredViewAsType(source, R.id.tvDateBook, "field 'tvDateBook'", TextViewMontserratRegular.class);
    target.tvTimeBook = Utils.findRequiredViewAsType(source, R.id.tvTimeBook, "field 'tvTimeBook'", TextViewMontserratRegular.class);
    target.tvPhoneBook = Utils.findRequiredViewAsType(source, R.id.tvPhoneBook, "field 'tvPhoneBook'", TextViewMontserratRegular.class);
    // Found once and then cast separately, because the same view serves both the field and the
    // click handler; the description names both.
    view = Utils.findRequiredView(source, R.id.mbCancel, "field 'mbCancel' and method 'onCancelBtnClick'");
    target.mbCancel = Utils.castView(view, R.id.mbCancel, "field 'mbCancel'", MaterialButton.class);
    mbCancelView = view;
    // The debouncing listener filters out rapid repeated clicks before calling onCancelBtnClick on
    // the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mvBookAppointment, "field 'mvBookAppointment' and method 'onBookRegistration'");
    target.mvBookAppointment = Utils.castView(view, R.id.mvBookAppointment, "field 'mvBookAppointment'", MaterialButton.class);
    mvBookAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBookRegistration();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivBack = null;
    target.rlAppointment = null;
    target.rlNoAppointment = null;
    target.ivImageObject = null;
    target.tvName = null;
    target.tvAdress = null;
    target.tvPrise = null;
    target.tvDateBook = null;
    target.tvTimeBook = null;
    target.tvPhoneBook = null;
    target.mbCancel = null;
    target.mvBookAppointment = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referring to the fragment.
    mbCancelView.setOnClickListener(null);
    mbCancelView = null;
    mvBookAppointmentView.setOnClickListener(null);
    mvBookAppointmentView = null;
  }
}
