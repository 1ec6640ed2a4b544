/*
 * Connects a VehicleHorizontalViewHolder to its item view. The constructor finds the tvNameVehicle
 * text view and sends clicks on rvListItem to onClickVehicle, and unbind undoes both.
 * ButterKnife.bind in the holder's constructor creates it, so both views must already exist in the
 * layout when the holder is built.
 */
package net.telvelor.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratRegular;

public class TypeOfVehicleName$VehicleHorizontalViewHolder_ViewBinding implements Unbinder {
  private net.telvelor.adapters.TypeOfVehicleName.VehicleHorizontalViewHolder target;

  private View rvListItemView;

  @UiThread
  public TypeOfVehicleName$VehicleHorizontalViewHolder_ViewBinding(
      final net.telvelor.adapters.TypeOfVehicleName.VehicleHorizontalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a
    // TextViewMontserratRegular. The quoted text names the field in that error.
    target.tvNameVehicle = Utils.findRequiredViewAsType(source, R.id.tvNameVehicle, "field 'tvNameVehicle'", TextViewMontserratRegular.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rvListItem, "method 'onClickVehicle'");
    rvListItemView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap calls
    // onClickVehicle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehicle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    net.telvelor.adapters.TypeOfVehicleName.VehicleHorizontalViewHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameVehicle = null;

    rvListItemView.setOnClickListener(null);
    rvListItemView = null;
  }
}
