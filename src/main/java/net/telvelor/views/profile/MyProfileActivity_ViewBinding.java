/*
 * Connects MyProfileActivity's fields and click handlers to its views. The constructor finds each
 * required view, assigns it to the activity, and attaches debounced listeners for the back, save
 * and share actions. The clickable views are kept in private fields so that unbind can remove
 * their listeners after nulling the activity's fields. unbind works once and throws if called
 * again.
 */
package net.telvelor.views.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  /**
   * Views holding a listener, kept so unbind can clear it. They are set in the constructor and
   * nulled in unbind.
   */
  private View view7f0a0100;

  private View view7f0a0254;

  private View view7f0a006a;

  /**
   * Binds against the whole window's decor view, so it is usable only once the content view is
   * set.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextViewMontserratMedium.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackBtnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditTextMontserratRegular.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditTextMontserratRegular.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", TextViewMontserratRegular.class);
    // The save button is cast to MaterialButton for the field, and the same view gets the
    // debounced save listener.
    view = Utils.findRequiredView(source, R.id.tvSaveChanges, "field 'tvSaveChanges' and method 'onSaveChangesClick'");
    target.tvSaveChanges = Utils.castView(view, R.id.tvSaveChanges, "field 'tvSaveChanges'", MaterialButton.class);
    view7f0a0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveChangesClick();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    // btnShare has no activity field, so it is looked up only to attach its listener and is kept
    // solely in view7f0a006a.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivBack = null;
    target.edName = null;
    target.edEmail = null;
    target.tvContactPhone = null;
    target.tvSaveChanges = null;
    target.avi = null;

    // Removing the listeners releases the anonymous listeners that capture the activity.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
  }
}
