/*
 * Binds MapFragment's view fields and click handlers to an inflated layout. The constructor looks
 * up each required view by id, casts it to the field's type, stores it on the fragment, and
 * attaches click listeners that call the fragment's handler methods. DebouncingOnClickListener
 * ignores further clicks until the main thread has handled the current one. unbind reverses all of
 * this, using the saved View references to detach the listeners.
 */
package net.telvelor.views.navigationFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call throws.
   */
  private MapFragment target;

  private View faBtnView;

  private View tvBookAppointmentView;

  private View faShareView;

  private View ivBannerView;

  private View cvGeneraliView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException with the given description if the layout lacks the id or the
    // view has a different type.
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mvMap, "field 'mvMap'", MapView.class);
    View view;
    // The description names both the field and the handler method, so a lookup failure names what
    // depended on the missing view.
    view = Utils.findRequiredView(source, R.id.faBtn, "field 'faBtn' and method 'onBtnClick'");
    target.faBtn = Utils.castView(view, R.id.faBtn, "field 'faBtn'", FloatingActionButton.class);
    faBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    target.rlPopup = Utils.findRequiredViewAsType(source, R.id.rlPopup, "field 'rlPopup'", RelativeLayout.class);
    target.ivCompanyImage = Utils.findRequiredViewAsType(source, R.id.ivCompanyImage, "field 'ivCompanyImage'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextViewMontserratSemiBold.class);
    target.tvCompanyAdress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAdress, "field 'tvCompanyAdress'", TextViewMontserratRegular.class);
    target.tvCompanyPrice = Utils.findRequiredViewAsType(source, R.id.tvCompanyPrice, "field 'tvCompanyPrice'", TextViewMontserratSemiBold.class);
    view = Utils.findRequiredView(source, R.id.tvBookAppointment, "field 'tvBookAppointment' and method 'onBookAppointmentClick'");
    target.tvBookAppointment = Utils.castView(view, R.id.tvBookAppointment, "field 'tvBookAppointment'", MaterialButton.class);
    tvBookAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookAppointmentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faShare, "field 'faShare' and method 'onShareClick'");
    target.faShare = Utils.castView(view, R.id.faShare, "field 'faShare'", FloatingActionButton.class);
    faShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onBannerClick'");
    target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerClick();
      }
    });
    // This view gets only a click handler and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.cvGenerali, "method 'onGeneraliClick'");
    cvGeneraliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneraliClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so it no longer holds the old view hierarchy.
    target.mvMap = null;
    target.faBtn = null;
    target.rlPopup = null;
    target.ivCompanyImage = null;
    target.tvCompanyName = null;
    target.tvCompanyAdress = null;
    target.tvCompanyPrice = null;
    target.tvBookAppointment = null;
    target.faShare = null;
    target.ivBanner = null;

    // Each listener captures the fragment, so detaching the listeners lets the views outlive the
    // fragment without keeping it reachable.
    faBtnView.setOnClickListener(null);
    faBtnView = null;
    tvBookAppointmentView.setOnClickListener(null);
    tvBookAppointmentView = null;
    faShareView.setOnClickListener(null);
    faShareView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    cvGeneraliView.setOnClickListener(null);
    cvGeneraliView = null;
  }
}
