/*
 * Profile screen where the logged-in user edits their name and email and sees their phone number.
 * init fills the fields from DataHolder's login response and records the starting values, and text
 * watchers keep userName and email current. Saving validates the input, closes without a request
 * when nothing changed, and otherwise passes an updated User to ApiRestClient and shows the
 * loader. The reply comes back as an UpdateUserEvent on the EventBus, which the activity listens
 * to only between onStart and onStop. A successful reply closes the screen and posts a sticky
 * UpdateUserRefreshEvent.
 */
package net.telvelor.views.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.events.UpdateUserEvent;
import net.telvelor.events.UpdateUserRefreshEvent;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.MiscUtil;
import net.telvelor.model.User;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.base.BaseActivity;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MyProfileActivity extends BaseActivity {

  @BindView(R.id.tvHeader)
  TextViewMontserratMedium tvHeader;
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.edName)
  EditTextMontserratRegular edName;
  @BindView(R.id.edEmail)
  EditTextMontserratRegular edEmail;
  @BindView(R.id.tvContactPhone)
  TextViewMontserratRegular tvContactPhone;
  @BindView(R.id.tvSaveChanges)
  MaterialButton tvSaveChanges;
  @BindView(R.id.avi)
  AVLoadingIndicatorView avi;

  /**
   * Current and starting values of name and email. onSaveChangesClick compares each pair to decide
   * whether anything needs sending.
   */
  private String userName = "";
  private String userNameFirst = "";
  private String email = "";
  private String emailFirst = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_my_profile_register_car);

    // Must follow setContentView, since binding looks the views up in the content just set.
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    tvHeader.setText(getResources().getString(R.string.my_profile));

    // With no user, the fields keep the layout's text, and the snapshots below are taken from that
    // text.
    if (DataHolder.getInstance().getLoginUserResponse().getUser() != null) {
      edName.setText(
          DataHolder.getInstance().getLoginUserResponse().getUser().getFullName());
      // Inserts a space after the "+381" prefix, so "+381641234567" shows as "+381 641234567".
      // onSaveChangesClick takes the space out again when it reads the phone back.
      tvContactPhone.setText(
          DataHolder.getInstance().getLoginUserResponse().getUser().getPhone().replace("+381", "+381 "));
      edEmail.setText(DataHolder.getInstance().getLoginUserResponse().getUser().getEmail());
    }

    // Both snapshots are read back from the views after setText, so current and starting values
    // match exactly what is shown. An untouched form therefore compares equal.
    userName = edName.getText().toString();
    userNameFirst = edName.getText().toString();
    email = edEmail.getText().toString();
    emailFirst = edEmail.getText().toString();

    // The watchers are added after the initial setText, so filling the form does not fire them.
    // afterTextChanged refreshes the tracked value on every edit.
    edName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        userName = edName.getText().toString();
      }
    });

    edEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        email = edEmail.getText().toString();
      }
    });
  }

  /**
   * Opens the system chooser with a plain-text share, using the app name as the subject and a
   * fixed link as the body.
   */
  @OnClick(R.id.btnShare)
  public void onShareClick() {
    Timber.e("OnShareClick");
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://share.example/install");
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with_friends)));
  }

  @OnClick(R.id.ivBack)
  public void onBackBtnClick() {
    onBackPressed();
  }

  @OnClick(R.id.tvSaveChanges)
  public void onSaveChangesClick() {
    // The name length comes from the watcher-tracked value and must be at least 6: "Ana Li" (6)
    // passes, "Ana" (3) fails. The email is validated straight from the field text.
    if (userName.length() < 6) {
      Toast.makeText(this, getString(R.string.name_wrong), Toast.LENGTH_SHORT)
          .show();
    } else if (!MiscUtil.isEmailInputValid(edEmail.getText().toString())) {
      Toast.makeText(this, getString(R.string.check_email), Toast.LENGTH_SHORT)
          .show();
    } else {
      // Nothing changed: close without a request
      if (userName.equals(userNameFirst) && email.equals(
          emailFirst)) {
        finish();
      } else {
        // The request carries the field texts rather than the tracked strings. The phone is sent
        // without the space that init inserted for display.
        User user = new User();
        user.setFullName(edName.getText().toString());
        user.setEmail(edEmail.getText().toString());
        user.setPhone(tvContactPhone.getText().toString().replace("+381 ", "+381"));
        ApiRestClient.getInstance().updateUser(user);
        // updateUser(UpdateUserEvent) hides this loader when its event arrives, whether it reports
        // an error or not.
        showLoader(avi);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts only from onStart to onStop, so an UpdateUserEvent posted while the
    // activity is stopped does not reach it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread so it can show toasts and finish. Status 470 shows the server's own
   * message, and any other error shows a generic one. Success with a non-null user closes the
   * screen and posts a sticky refresh event, which a subscriber that registers later still
   * receives. An event with neither an error nor a user only hides the loader.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateUser(UpdateUserEvent updateUserEvent) {
    hideLoader(avi);
    if (updateUserEvent.getError() != null) {
      if (updateUserEvent.getError().getStatusCode() == 470) {
        Toast.makeText(this, updateUserEvent.getError().getMessage(), Toast.LENGTH_SHORT)
            .show();
      } else {
        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      if (updateUserEvent.getUser() != null) {
        finish();
        EventBus.getDefault().postSticky(new UpdateUserRefreshEvent(true));
      }
    }
  }
}
