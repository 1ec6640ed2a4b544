/*
 * Collects a phone number, asks the server to start phone verification, and on success opens the
 * code-entry screen. A text watcher enables the Next button only when the typed number is at least
 * eight characters long and PhoneValidator accepts it for the device's country. A Next tap
 * rebuilds that number and sends it through ApiRestClient.loginPhone. The reply comes back as a
 * VerificationRequestEvent on the main thread, received only between onStart and onStop. On
 * success it stores the verification id and number forms in SP before launching SendCodeActivity.
 */
package net.telvelor.views.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.events.VerificationRequestEvent;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.MiscUtil;
import net.telvelor.misc.PhoneValidator;
import net.telvelor.misc.SP;
import net.telvelor.model.User;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.TermsAndConditionActivity;
import net.telvelor.views.base.BaseActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratRegular;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PhoneRegisterActivity extends BaseActivity {

    @BindView(R.id.tvStartPhone)
    TextViewMontserratRegular tvStartPhone;
    @BindView(R.id.etPhoneNumber)
    EditTextMontserratRegular etPhoneNumber;
    @BindView(R.id.btnNext)
    MaterialButton btnNext;
    @BindView(R.id.ivQuestionMark)
    ImageView ivQuestionMark;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.tvTerms)
    TextView tvTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_phone_register_car);
        ButterKnife.bind(this);

        // Guards Next and the question mark. It runs after ButterKnife.bind, because before that
        // both fields are still null.
        ClickGuard.guard(btnNext, ivQuestionMark);
        init();
    }

    private void init() {
        tvTerms.setPaintFlags(tvTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Next starts disabled and dimmed, so an empty field can never be submitted. Only the
        // watcher below turns it on.
        btnNext.setEnabled(false);
        if (!btnNext.isEnabled()) {
            btnNext.setBackgroundColor(getResources().getColor(R.color.btn_color_tap70));
            btnNext.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Shows the dialling prefix for the device's country as "+" followed by the code
        // PhoneValidator returns for it.
        tvStartPhone.setText("+" + PhoneValidator.getNumberCode(MiscUtil.getCountry(PhoneRegisterActivity.this)));

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Under eight characters the number is not parsed at all and the button stays
                // dimmed. For example, seven typed characters keep Next disabled, and an eighth
                // triggers a full validation.
                if (charSequence.toString().length() < 8) {
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundColor(getResources().getColor(R.color.btn_color_tap70));
                    btnNext.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    // A null from getPhoneNumberWithRegion means the text is not a valid number
                    // for that region. Only a non-null result enables Next.
                    if (PhoneValidator.getPhoneNumberWithRegion(MiscUtil.getCountry(PhoneRegisterActivity.this), etPhoneNumber.getText().toString(), MiscUtil.getCountry(PhoneRegisterActivity.this)) != null) {
                        btnNext.setEnabled(true);
                        btnNext.setBackgroundColor(getResources().getColor(R.color.btn_color_1));
                        btnNext.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        btnNext.setEnabled(false);
                        btnNext.setBackgroundColor(getResources().getColor(R.color.btn_color_tap70));
                        btnNext.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.btnNext)
    public void onBtnClick() {

        // Rebuilds the number from the current text rather than caching it from the watcher, so
        // the value sent always matches what is on screen.
        String phoneNumber = PhoneValidator.getPhoneNumberWithRegion(MiscUtil.getCountry(PhoneRegisterActivity.this), etPhoneNumber.getText().toString(), MiscUtil.getCountry(PhoneRegisterActivity.this));

        Timber.e("PhoneNumber: " + phoneNumber);

        User user = new User();
        user.setPhone(phoneNumber);
        // The call's outcome arrives later as a VerificationRequestEvent. The loader shown next is
        // hidden by that handler on both success and error.
        ApiRestClient.getInstance().loginPhone(user);
        showLoader(avi);
    }

    @OnClick(R.id.ivQuestionMark)
    public void onQuestionMarkClick() {

        // Opens an explanatory dialog built from the phone_why and phone_because strings, with a
        // single OK button.
        new BaseDialog(this, " ", getString(R.string.phone_why), getString(R.string.phone_because), false, getResources().getString(R.string.confirm_ok), false, " ", null, false);
    }

    @OnClick(R.id.tvTerms)
    public void onTermsClick() {

        launchActivity(TermsAndConditionActivity.class);
    }

    @Override
    public void onStart() {

        super.onStart();
        // Registering here and unregistering in onStop means events posted while this screen is
        // stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationRequestEvent(VerificationRequestEvent event) {

        // Hides the loader first, so it is cleared whichever branch runs.
        hideLoader(avi);

        if (event.getError() != null) {

            // Status 470 shows the server's own message; any other error shows the generic error
            // string.
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else if (event.getVerificationRequestResponse() != null) {
            // SendCodeActivity later reads this verification id and the number stored below to
            // build its verification request.
            SP.getInstance().setVerificationId(event.getVerificationRequestResponse().getVerificationId());

            String phoneNumber = PhoneValidator.getPhoneNumberWithRegion(MiscUtil.getCountry(PhoneRegisterActivity.this), etPhoneNumber.getText().toString(), MiscUtil.getCountry(PhoneRegisterActivity.this));
            SP.getInstance().setPhoneNumSpaces(phoneNumber);
            String phoneNumberLocal = PhoneValidator.getPhoneNumberWithRegion(MiscUtil.getCountry(PhoneRegisterActivity.this), etPhoneNumber.getText().toString(), MiscUtil.getCountry(PhoneRegisterActivity.this));
            SP.getInstance().setPhoneNum(phoneNumberLocal);
            SP.getInstance().setPhoneNumEdit(etPhoneNumber.getText().toString());

            Bundle extras = new Bundle();
            // SendCodeActivity reads this "phoneNumber" key to fill its number label and to
            // request a resend.
            extras.putString("phoneNumber", phoneNumber);

            launchActivity(SendCodeActivity.class, extras);
        }
    }
}
