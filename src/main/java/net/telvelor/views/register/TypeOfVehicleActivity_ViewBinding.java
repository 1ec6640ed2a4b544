/*
 * Connects TypeOfVehicleActivity to its layout. The constructor looks up the grid, the button and
 * the loader by id under the source view and stores each one in the activity's fields. Button
 * clicks go through a debouncing listener to onBtnClick. unbind clears those fields and the click
 * listener, and it may run only once.
 */
package net.telvelor.views.register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;

public class TypeOfVehicleActivity_ViewBinding implements Unbinder {
  private TypeOfVehicleActivity target;

  /**
   * The button view, kept so that unbind can detach its listener.
   */
  private View view7f0a0066;

  public TypeOfVehicleActivity_ViewBinding(TypeOfVehicleActivity target) {
    // With no explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TypeOfVehicleActivity_ViewBinding(final TypeOfVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.rvVehicles = Utils.findRequiredViewAsType(source, R.id.rvVehicles, "field 'rvVehicles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBtn, "field 'btnBtn' and method 'onBtnClick'");
    target.btnBtn = Utils.castView(view, R.id.btnBtn, "field 'btnBtn'", MaterialButton.class);
    view7f0a0066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    TypeOfVehicleActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVehicles = null;
    target.btnBtn = null;
    target.avi = null;

    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
  }
}
