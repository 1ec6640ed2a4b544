/*
 * Accepts a verification code for the number stored by the previous screen and routes the user on
 * from the server's answer. The PinView watcher clears error styling on each change and submits
 * the code once six or more characters are present. The submission goes through loginPhoneCode,
 * built from the verification id and number in SP. A VerificationVerifyEvent then either logs in
 * an existing user, whose LoginUserEvent picks the next screen, or opens registration. Resend is
 * allowed only once SP reports zero seconds left, and its VerificationRequestEvent restarts the
 * countdown and empties the code field.
 */
package net.telvelor.views.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.events.LoginUserEvent;
import net.telvelor.events.VerificationRequestEvent;
import net.telvelor.events.VerificationVerifyEvent;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.MiscUtil;
import net.telvelor.misc.SP;
import net.telvelor.model.LoginModel;
import net.telvelor.model.User;
import net.telvelor.model.response.CodeModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.MainActivity;
import net.telvelor.views.base.BaseActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendCodeActivity extends BaseActivity {

    @BindView(R.id.tvTimer)
    TextViewMontserratSemiBold tvTimer;
    @BindView(R.id.pvCode)
    PinView pvCode;
    @BindView(R.id.tvSendCode)
    TextViewMontserratSemiBold tvSendCode;
    @BindView(R.id.tvTextBody)
    TextViewMontserratRegular tvTextBody;
    @BindView(R.id.tvPhoneNumber)
    TextViewMontserratSemiBold tvPhoneNumber;
    @BindView(R.id.btnBtn)
    MaterialButton btnBtn;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    private CountDownTimer mCountDownTimer;
    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_code_register_car);
        ButterKnife.bind(this);

        // The guard runs after bind, when both views exist.
        ClickGuard.guard(btnBtn, tvSendCode);

        if (getIntent().getExtras() != null) {

            // Reads the number from the nested EXTRA_BUNDLE extra. With no extras, mPhoneNumber
            // stays null and the phone label is shown empty.
            mPhoneNumber = getIntent().getExtras().getBundle(EXTRA_BUNDLE).getString("phoneNumber");

        }

        init();
    }

    private void init() {
        // Focuses the PIN field and opens the keyboard, so typing can start at once.
        pvCode.requestFocus();
        MiscUtil.showKeyboard(SendCodeActivity.this);

        // The button starts disabled; a long enough code enables it in afterTextChanged.
        btnBtn.setEnabled(false);
        btnBtn.setBackgroundColor(getResources().getColor(R.color.btn_color_tap70));
        btnBtn.setTextColor(getResources().getColor(R.color.colorWhite));

        pvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit removes the red error look set by the 470 branch below.
                pvCode.setError(null);
                pvCode.setLineColor(getResources().getColor(R.color.line_text_color_phone));
                pvCode.setTextColor(getResources().getColor(R.color.backgroundPurple));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // submit automatically once the whole code has been entered
                if (pvCode.getText().length() > 5) {

                    // A length of six or more enables the button and calls onBtnClick directly, so
                    // submission does not depend on a tap. Clearing the field to empty later does
                    // not pass this check.
                    btnBtn.setEnabled(true);
                    btnBtn.setBackgroundColor(getResources().getColor(R.color.btn_color_1));
                    btnBtn.setTextColor(getResources().getColor(R.color.colorWhite));

                    onBtnClick();
                    MiscUtil.hideKeyboard(SendCodeActivity.this);
                }
            }
        });

        tvTextBody.setText(getString(R.string.code_will_be_sent));
        // With no extras this receives null.
        tvPhoneNumber.setText(mPhoneNumber);

        // The returned timer is kept so a resend can restart it and onDestroy can cancel it.
        mCountDownTimer = MiscUtil.reverseTimer(120, tvTimer, SendCodeActivity.this, btnBtn);
        mCountDownTimer.start();

        tvSendCode.setPaintFlags(tvSendCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tvSendCode)
    public void onBtnSendCodeClick() {

        //send code
        if (Integer.parseInt(SP.getInstance().getSecondsLeft()) == 0) {
            new BaseDialog(this, mPhoneNumber, getString(R.string.verification_code), getString(R.string.verification_code_sent_to_phone), true, getResources().getString(R.string.confirm_ok), false, " ", null, false);

            User user = new User();
            // Spaces are stripped before sending. For example, "+12 345" is sent as "+12345".
            user.setPhone(mPhoneNumber.replace(" ", ""));
            ApiRestClient.getInstance().loginPhone(user);
        } else {
            Toast.makeText(this, getString(R.string.time_not_expired), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnBtn)
    public void onBtnClick() {

        // The number and verification id come from SP, where PhoneRegisterActivity stored them on
        // its request success.
        String phoneNumber = SP.getInstance().getPhoneNum();
        int verificationId = SP.getInstance().getVerificationId();
        // An empty code is not sent and shows phone_code_error instead. A non-empty code is sent
        // whatever its length, since this also runs on a direct button tap.
        if (!pvCode.getText().toString().equalsIgnoreCase("")) {
            CodeModel codeModel = new CodeModel(phoneNumber, verificationId, pvCode.getText().toString());
            ApiRestClient.getInstance().loginPhoneCode(codeModel);

            showLoader(avi);
        } else {
            Toast.makeText(SendCodeActivity.this, getString(R.string.phone_code_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown holds this screen's views, so it ends with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Receives the server's answer to loginPhoneCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationVerifyEvent(VerificationVerifyEvent event) {

        hideLoader(avi);

        if (event.getError() != null) {

            // Status 470 turns the PIN lines and text red and shows the server message. The next
            // edit clears that styling through onTextChanged.
            if (event.getError().getStatusCode() == 470) {
                pvCode.setLineColor(getResources().getColor(R.color.red_pins_error));
                pvCode.setTextColor(getResources().getColor(R.color.red_pins_error));

                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else if (event.getVerificationVerifyResponse() != null) {
            // The uid is saved before branching, because the login request below reads it back
            // from SP.
            SP.getInstance().setUUID(event.getVerificationVerifyResponse().getUid());

            // An existing account is logged in with the values held in SP; otherwise registration
            // begins in UserRegisterActivity.
            if (event.getVerificationVerifyResponse().isExists()) {
                String phoneNumber = SP.getInstance().getPhoneNum();
                String uuid = SP.getInstance().getUUID();
                String countryCode = SP.getInstance().getCountryCode();
                String locale = SP.getInstance().getLocale();
                String timezone = SP.getInstance().getTimeZone();

                LoginModel loginModel = new LoginModel(phoneNumber, uuid, countryCode, locale, timezone);
                ApiRestClient.getInstance().loginUser(loginModel);

                showLoader(avi);
            } else {
                launchActivity(UserRegisterActivity.class);
            }
        }
    }

    /**
     * Handles the reply to loginUser sent from the verify handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserEvent event) {

        hideLoader(avi);

        if (event.getError() != null) {

            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
            // On any login error the user is returned to phone entry and SP's logout is called.
            launchActivity(PhoneRegisterActivity.class);
            SP.getInstance().logout();
        } else if (event.getLoginUserResponse().getJwt() != null || event.getLoginUserResponse().getUser() != null) {
            // A vehicle on the response leads to MainActivity with the back stack cleared; without
            // one, vehicle setup comes first.
            if (event.getLoginUserResponse().getVehicle() != null) {
                launchActivityClearBackStack(MainActivity.class);
            } else {
                launchActivity(TypeOfVehicleActivity.class);
            }
        }
    }

    /**
     * Receives the reply to the resend made in onBtnSendCodeClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationRequestEvent(VerificationRequestEvent event) {

        hideLoader(avi);

        if (event.getError() != null) {

            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else if (event.getVerificationRequestResponse() != null) {

            if (btnBtn.isEnabled()) {
                btnBtn.setEnabled(false);
                btnBtn.setBackgroundColor(getResources().getColor(R.color.btn_color_tap70));
                btnBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            // Cancelling before start restarts the countdown from its full length rather than from
            // where it stopped.
            mCountDownTimer.cancel();
            mCountDownTimer.start();

            // Emptying the field runs the watcher, which resets the colors but does not submit,
            // since the length is 0.
            pvCode.setText("");
        }
    }
}
