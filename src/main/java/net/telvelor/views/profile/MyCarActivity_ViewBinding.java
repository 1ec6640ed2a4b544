/*
 * Connects a MyCarActivity to its views. The constructor finds each required view by id, stores it
 * in the activity's fields, and attaches debounced click listeners that call onBackBtnClick,
 * onTypeVehicleClick and onBtnSaveAndBookClick. The three clickable views are also kept in private
 * fields so that unbind can detach their listeners later. unbind nulls the activity's view fields
 * and those listeners, and can run only once per binding because a second call throws.
 */
package net.telvelor.views.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

public class MyCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyCarActivity target;

  /**
   * Views that got a click listener, held only so unbind can remove it. They are set in the
   * constructor and cleared in unbind.
   */
  private View view7f0a0100;

  private View view7f0a0262;

  private View view7f0a0069;

  /**
   * Searches the activity window's decor view, so every id is looked up across the whole window.
   * Call this after setContentView, because each required lookup fails when its id is absent.
   */
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextViewMontserratMedium.class);
    // This view is both stored in a field and given a listener, so it is fetched once untyped and
    // then cast. The description names the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackBtnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a0100 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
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
    // Views with no handler are only assigned to the activity. They need no private copy, since
    // unbind just nulls them on the target.
    target.rvVehiclesType = Utils.findRequiredViewAsType(source, R.id.rvVehiclesType, "field 'rvVehiclesType'", RecyclerView.class);
    target.etManufaturerVehicle = Utils.findRequiredViewAsType(source, R.id.etManufaturerVehicle, "field 'etManufaturerVehicle'", EditTextMontserratRegular.class);
    target.etModelCar = Utils.findRequiredViewAsType(source, R.id.etModelCar, "field 'etModelCar'", EditTextMontserratRegular.class);
    target.etDateExpireRegistration = Utils.findRequiredViewAsType(source, R.id.etDateExpireRegistration, "field 'etDateExpireRegistration'", EditTextMontserratRegular.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAndBook, "field 'btnSaveAndBook' and method 'onBtnSaveAndBookClick'");
    target.btnSaveAndBook = Utils.castView(view, R.id.btnSaveAndBook, "field 'btnSaveAndBook'", MaterialButton.class);
    view7f0a0069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveAndBookClick();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    MyCarActivity target = this.target;
    // Fails fast on a second unbind. Nulling target right after this check is what makes a later
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivBack = null;
    target.llTypeVehicle = null;
    target.tvTypeVehicle = null;
    target.rvVehiclesType = null;
    target.etManufaturerVehicle = null;
    target.etModelCar = null;
    target.etDateExpireRegistration = null;
    target.btnSaveAndBook = null;
    target.avi = null;

    // Clearing the listeners drops the anonymous listeners, which capture the activity, so the
    // views stop referencing it.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0262.setOnClickListener(null);
    view7f0a0262 = null;
    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
  }
}
