/*
 * Binds the views of an AppointmentDialog layout to the dialog's fields and sends clicks on five
 * of them to its handler methods. The constructor looks up each required id under a source view,
 * casts it to the field's declared type and stores it on the target. The five clickable views are
 * also kept here so that unbind can detach their listeners. The first unbind clears every bound
 * field and listener, and a second call throws.
 */
package net.telvelor.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

/**
 * Holds the target only from construction until unbind; a null value marks the binding as already
 * cleared.
 */
public class AppointmentDialog_ViewBinding implements Unbinder {
  private AppointmentDialog target;

  /**
   * These five fields keep the clickable views apart from the typed fields on the target, because
   * unbind still needs them after it has nulled the target's fields.
   */
  private View btnCloseView;

  private View ivBtnLeftView;

  private View ivBtnRightView;

  private View tvAppointmentsView;

  private View btnSaveAndBookView;

  /**
   * Searches from the window's decor view, so the dialog must already have a window whose content
   * holds this layout, or the required lookups fail.
   */
  public AppointmentDialog_ViewBinding(AppointmentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's Utils throws IllegalStateException when an id is
   * missing under source or its view is not of the requested class, so removing or retyping one of
   * these views in the layout breaks construction.
   */
  public AppointmentDialog_ViewBinding(final AppointmentDialog target, View source) {
    this.target = target;

    View view;
    target.cvCalendar = Utils.findRequiredViewAsType(source, R.id.cvCalendar, "field 'cvCalendar'", CalendarView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextViewMontserratSemiBold.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextViewMontserratMedium.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextViewMontserratRegular.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tvPrise, "field 'tvPrise'", TextViewMontserratSemiBold.class);
    // Clickable views are found first as plain View and then cast for the field, so one instance
    // carries both the typed field and the listener; the description names the handler so a
    // failure points to it.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onBtnCloseClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // DebouncingOnClickListener drops a click on any debounced view that arrives before the
    // re-enable task posted by the previous click has run, so a fast double tap calls
    // onBtnCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClick();
      }
    });
    target.ivImageObject = Utils.findRequiredViewAsType(source, R.id.ivImageObject, "field 'ivImageObject'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBtnLeft, "field 'ivBtnLeft' and method 'onBtnLeftClick'");
    target.ivBtnLeft = Utils.castView(view, R.id.ivBtnLeft, "field 'ivBtnLeft'", ImageView.class);
    ivBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnRight, "field 'ivBtnRight' and method 'onBtnRightClick'");
    target.ivBtnRight = Utils.castView(view, R.id.ivBtnRight, "field 'ivBtnRight'", ImageView.class);
    ivBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRightClick();
      }
    });
    target.rvAvillableAppointments = Utils.findRequiredViewAsType(source, R.id.rvAvillableAppointments, "field 'rvAvillableAppointments'", RecyclerView.class);
    // tvAppointments is a text view but is wired like a button and calls onBtnAppointmentClick.
    view = Utils.findRequiredView(source, R.id.tvAppointments, "field 'tvAppointments' and method 'onBtnAppointmentClick'");
    target.tvAppointments = Utils.castView(view, R.id.tvAppointments, "field 'tvAppointments'", TextViewMontserratRegular.class);
    tvAppointmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAppointmentClick();
      }
    });
    target.llRecycle = Utils.findRequiredViewAsType(source, R.id.llRecycle, "field 'llRecycle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAndBook, "field 'btnSaveAndBook' and method 'onClickBtnSaveAndBook'");
    target.btnSaveAndBook = Utils.castView(view, R.id.btnSaveAndBook, "field 'btnSaveAndBook'", MaterialButton.class);
    btnSaveAndBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSaveAndBook();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditTextMontserratRegular.class);
    target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rlUserName, "field 'rlUserName'", RelativeLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditTextMontserratRegular.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentDialog target = this.target;
    // A second unbind reaches this point with target already null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the guard above fails on any later
    // call.
    this.target = null;

    target.cvCalendar = null;
    target.tvMonth = null;
    target.tvName = null;
    target.tvAdress = null;
    target.tvPrise = null;
    target.btnClose = null;
    target.ivImageObject = null;
    target.ivBtnLeft = null;
    target.ivBtnRight = null;
    target.rvAvillableAppointments = null;
    target.tvAppointments = null;
    target.llRecycle = null;
    target.btnSaveAndBook = null;
    target.avi = null;
    target.etPhoneNumber = null;
    target.rlUserName = null;
    target.etUserName = null;
    target.tvUserName = null;

    // Removing the listeners releases the anonymous classes that capture target, so these views no
    // longer call into the dialog after unbind.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    ivBtnLeftView.setOnClickListener(null);
    ivBtnLeftView = null;
    ivBtnRightView.setOnClickListener(null);
    ivBtnRightView = null;
    tvAppointmentsView.setOnClickListener(null);
    tvAppointmentsView = null;
    btnSaveAndBookView.setOnClickListener(null);
    btnSaveAndBookView = null;
  }
}
