/*
 * Connects UserRegisterActivity to its layout. The two input fields, the button and the loader are
 * found by id under the source view and stored in the activity. Button clicks go through a
 * debouncing listener to onBtnNextClick. unbind reverses all of this and may run only once.
 */
package net.telvelor.views.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.EditTextMontserratRegular;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  /**
   * The button view is kept so that unbind can still detach its listener after the activity's
   * field is cleared.
   */
  private View view7f0a0068;

  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // The decor view of the activity's window is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etNameSurname = Utils.findRequiredViewAsType(source, R.id.etNameSurname, "field 'etNameSurname'", EditTextMontserratRegular.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditTextMontserratRegular.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", MaterialButton.class);
    view7f0a0068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClick();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameSurname = null;
    target.etMail = null;
    target.btnNext = null;
    target.avi = null;

    // Removing the listener stops later clicks from calling into the activity.
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
  }
}
