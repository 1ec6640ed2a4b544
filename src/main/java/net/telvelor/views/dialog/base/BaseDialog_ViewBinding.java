/*
 * Binds BaseDialog's five view fields from a source view and connects its two buttons to
 * onFirstButtonClick and onSecondBtnClick. The button views are also kept here so unbind can
 * detach their listeners after clearing the dialog's fields. Unbind may run once, and a second
 * call throws.
 */
package net.telvelor.views.dialog.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratBold;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  private View mbBtnView;

  private View mbBtn2View;

  /**
   * Searches from the decor view, so the dialog's window must exist and already hold the layout.
   */
  public BaseDialog_ViewBinding(BaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife.bind(this, view) in BaseDialog reaches this constructor with the newly inflated
   * view as source, before that view is set as content. Each required lookup throws
   * IllegalStateException if its id is absent or its view is of another type.
   */
  public BaseDialog_ViewBinding(final BaseDialog target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextViewMontserratMedium.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextViewMontserratBold.class);
    target.tvBodyText = Utils.findRequiredViewAsType(source, R.id.tvBodyText, "field 'tvBodyText'", TextViewMontserratRegular.class);
    view = Utils.findRequiredView(source, R.id.mbBtn, "field 'mbBtn' and method 'onFirstButtonClick'");
    target.mbBtn = Utils.castView(view, R.id.mbBtn, "field 'mbBtn'", MaterialButton.class);
    mbBtnView = view;
    // Taps that land before the debounce flag is re-enabled are dropped, so the handler does not
    // dismiss twice or post a second event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mbBtn2, "field 'mbBtn2' and method 'onSecondBtnClick'");
    target.mbBtn2 = Utils.castView(view, R.id.mbBtn2, "field 'mbBtn2'", MaterialButton.class);
    mbBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvTitle = null;
    target.tvBodyText = null;
    target.mbBtn = null;
    target.mbBtn2 = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    mbBtnView.setOnClickListener(null);
    mbBtnView = null;
    mbBtn2View.setOnClickListener(null);
    mbBtn2View = null;
  }
}
