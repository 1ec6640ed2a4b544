/*
 * Connects an AdminServiceLaneAdapter row holder to its views. The constructor must run before the
 * holder's text field is usable, and unbind reverses it exactly once.
 */
package net.telvelor.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratRegular;

/**
 * Binds tvNameVehicle and routes rvListItem clicks to onClickServiceLane. The layout must contain
 * both ids or construction throws.
 */
public class AdminServiceLaneAdapter$VehicleHorizontalViewHolder_ViewBinding implements Unbinder {
  private AdminServiceLaneAdapter.VehicleHorizontalViewHolder target;

  private View rvListItemView;

  public AdminServiceLaneAdapter$VehicleHorizontalViewHolder_ViewBinding(
      final AdminServiceLaneAdapter.VehicleHorizontalViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvNameVehicle = Utils.findRequiredViewAsType(source, R.id.tvNameVehicle, "field 'tvNameVehicle'", TextViewMontserratRegular.class);
    view = Utils.findRequiredView(source, R.id.rvListItem, "method 'onClickServiceLane'");
    rvListItemView = view;
    // Debounced so a fast double tap calls onClickServiceLane once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceLane();
      }
    });
  }

  @Override
  public void unbind() {
    AdminServiceLaneAdapter.VehicleHorizontalViewHolder target = this.target;
    // target is cleared just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameVehicle = null;

    // Removing the listener drops the anonymous class that holds the holder.
    rvListItemView.setOnClickListener(null);
    rvListItemView = null;
  }
}
