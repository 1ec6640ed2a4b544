/*
 * Wires the fragment's view fields and click handlers for a given root view, and undoes that
 * wiring on unbind. The constructor looks up each required view by id and stores it in the
 * fragment. For the left arrow, right arrow and lane label, it also attaches a debounced listener
 * that calls onBtnLeftClick, onBtnRightClick or onServiceLaneClick. unbind nulls the fragment's
 * fields and detaches those three listeners.
 */
package net.telvelor.views.navigationFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kizitonwose.calendarview.CalendarView;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratSemiBold;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View viewBtnLeft;
  private View viewBtnRight;
  private View viewServiceLane;

  public AdminFragment_ViewBinding(final AdminFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the description string names the
    // field in that error.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.cvCalendar = Utils.findRequiredViewAsType(source, R.id.cvCalendar, "field 'cvCalendar'", CalendarView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextViewMontserratSemiBold.class);
    // Looked up first as a plain View, so the same reference can be cast for the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ivBtnLeft, "field 'ivBtnLeft' and method 'onBtnLeftClick'");
    target.ivBtnLeft = Utils.castView(view, R.id.ivBtnLeft, "field 'ivBtnLeft'", ImageView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnRight, "field 'ivBtnRight' and method 'onBtnRightClick'");
    target.ivBtnRight = Utils.castView(view, R.id.ivBtnRight, "field 'ivBtnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceLane, "field 'tvServiceLane' and method 'onServiceLaneClick'");
    target.tvServiceLane = Utils.castView(view, R.id.tvServiceLane, "field 'tvServiceLane'", TextView.class);
    viewServiceLane = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceLaneClick();
      }
    });
    target.rvServiceLane = Utils.findRequiredViewAsType(source, R.id.rvServiceLane, "field 'rvServiceLane'", RecyclerView.class);
    target.rvAppointments = Utils.findRequiredViewAsType(source, R.id.rvAppointments, "field 'rvAppointments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdminFragment target = this.target;
    // A second unbind fails at once; nulling target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivBack = null;
    target.cvCalendar = null;
    target.tvMonth = null;
    target.ivBtnLeft = null;
    target.ivBtnRight = null;
    target.tvServiceLane = null;
    target.rvServiceLane = null;
    target.rvAppointments = null;

    // Detaching the listeners stops later taps from reaching a fragment whose view fields are now
    // null.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewServiceLane.setOnClickListener(null);
    viewServiceLane = null;
  }
}
