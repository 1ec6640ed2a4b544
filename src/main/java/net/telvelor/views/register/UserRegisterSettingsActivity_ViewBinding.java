/*
 * Connects UserRegisterSettingsActivity to its layout. The button, the loader, the three radio
 * buttons and the date text are found by id under the source view and stored in the activity. Two
 * views get debouncing click listeners: the button calls onBtnNextClick and the date text calls
 * onDateOfRegistrationClick. unbind clears every field and both listeners, and it may run only
 * once.
 */
package net.telvelor.views.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;

public class UserRegisterSettingsActivity_ViewBinding implements Unbinder {
  private UserRegisterSettingsActivity target;

  /**
   * The button view, kept so that unbind can remove its click listener.
   */
  private View view7f0a0068;

  /**
   * The date text view, kept for the same reason.
   */
  private View view7f0a0246;

  public UserRegisterSettingsActivity_ViewBinding(UserRegisterSettingsActivity target) {
    // The search starts from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public UserRegisterSettingsActivity_ViewBinding(final UserRegisterSettingsActivity target,
      View source) {
    this.target = target;

    View view;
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
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb7, "field 'rb7'", MaterialRadioButton.class);
    target.rb14 = Utils.findRequiredViewAsType(source, R.id.rb14, "field 'rb14'", MaterialRadioButton.class);
    target.rb30 = Utils.findRequiredViewAsType(source, R.id.rb30, "field 'rb30'", MaterialRadioButton.class);
    // The date field is a plain TextView that opens the date picker when clicked instead of taking
    // typed input.
    view = Utils.findRequiredView(source, R.id.tvDateOfRegistration, "field 'tvDateOfRegistration' and method 'onDateOfRegistrationClick'");
    target.tvDateOfRegistration = Utils.castView(view, R.id.tvDateOfRegistration, "field 'tvDateOfRegistration'", TextView.class);
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfRegistrationClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterSettingsActivity target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.avi = null;
    target.rb7 = null;
    target.rb14 = null;
    target.rb30 = null;
    target.tvDateOfRegistration = null;

    // Both listeners are detached, so the views no longer call into the activity.
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
  }
}
