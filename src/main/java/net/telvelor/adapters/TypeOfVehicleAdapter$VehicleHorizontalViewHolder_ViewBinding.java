/*
 * Binds a TypeOfVehicleAdapter row holder to its picture, name and card views and makes the card
 * the click target. Construction throws if any required view is missing. unbind clears all three
 * fields and the listener, and may be called only once.
 */
package net.telvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratMedium;

public class TypeOfVehicleAdapter$VehicleHorizontalViewHolder_ViewBinding implements Unbinder {
  private TypeOfVehicleAdapter.VehicleHorizontalViewHolder target;

  private View cvCardRoot;

  public TypeOfVehicleAdapter$VehicleHorizontalViewHolder_ViewBinding(
      final TypeOfVehicleAdapter.VehicleHorizontalViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tvVehicleName, "field 'tvVehicleName'", TextViewMontserratMedium.class);
    // The card is found once and used both as the holder's cvCard field and as the click target.
    view = Utils.findRequiredView(source, R.id.cvCard, "field 'cvCard' and method 'onClickVehicle'");
    // castView checks that the found view is a CardView and fails if not.
    target.cvCard = Utils.castView(view, R.id.cvCard, "field 'cvCard'", CardView.class);
    cvCardRoot = view;
    // Debounced so one fast double tap reaches onClickVehicle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehicle();
      }
    });
  }

  @Override
  public void unbind() {
    TypeOfVehicleAdapter.VehicleHorizontalViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvVehicleName = null;
    target.cvCard = null;

    // Detaches the listener before dropping the stored card reference.
    cvCardRoot.setOnClickListener(null);
    cvCardRoot = null;
  }
}
