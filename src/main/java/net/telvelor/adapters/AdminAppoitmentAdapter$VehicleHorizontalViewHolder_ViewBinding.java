package net.telvelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvelor.R;

/**
 * Fills the holder's text fields and routes clRoot clicks to onClickAppointment. If a required view
 * is missing from the layout, construction throws.
 */
public class AdminAppoitmentAdapter$VehicleHorizontalViewHolder_ViewBinding implements Unbinder {
  private AdminAppoitmentAdapter.VehicleHorizontalViewHolder target;

  private View clRootView;

  public AdminAppoitmentAdapter$VehicleHorizontalViewHolder_ViewBinding(
      final AdminAppoitmentAdapter.VehicleHorizontalViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clRoot, "method 'onClickAppointment'");
    clRootView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs again,
    // so a quick double tap calls onClickAppointment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppointment();
      }
    });
  }

  @Override
  public void unbind() {
    AdminAppoitmentAdapter.VehicleHorizontalViewHolder target = this.target;
    // Unbinding twice is an error. target is cleared first so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;

    clRootView.setOnClickListener(null);
    clRootView = null;
  }
}
