/*
 * Binds an AppointmentsAdapter row holder: its constructor finds the required name view and the
 * rvListItem click target, and unbind clears both once.
 */
package net.telvelor.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratRegular;

public class AppointmentsAdapter$AppointmentsHorizontalViewHolder_ViewBinding implements Unbinder {
  private AppointmentsAdapter.AppointmentsHorizontalViewHolder target;

  private View rvListItemView;

  public AppointmentsAdapter$AppointmentsHorizontalViewHolder_ViewBinding(
      final AppointmentsAdapter.AppointmentsHorizontalViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvNameVehicle = Utils.findRequiredViewAsType(source, R.id.tvNameVehicle, "field 'tvNameVehicle'", TextViewMontserratRegular.class);
    view = Utils.findRequiredView(source, R.id.rvListItem, "method 'onClickAppointment'");
    rvListItemView = view;
    // The debouncing listener turns a rapid double tap into one onClickAppointment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppointment();
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentsAdapter.AppointmentsHorizontalViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameVehicle = null;

    // Detaches the click listener before dropping the view reference.
    rvListItemView.setOnClickListener(null);
    rvListItemView = null;
  }
}
