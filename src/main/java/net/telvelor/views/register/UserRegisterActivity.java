/*
 * Collects the user's name and e-mail, checks them, and passes them to the settings step without
 * any network call. A button press, or Enter in the e-mail field, runs onBtnNextClick. checkFields
 * validates the input. getDataForRegister then copies the two inputs into fields, together with
 * the phone, verification id, country code, locale and time zone kept in SP. Those fields build a
 * RegisterUserModel, which is sent under the extra key 'user' to UserRegisterSettingsActivity.
 */
package net.telvelor.views.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.MiscUtil;
import net.telvelor.misc.SP;
import net.telvelor.model.RegisterUserModel;
import net.telvelor.views.base.BaseActivity;
import net.telvelor.views.text.EditTextMontserratRegular;

public class UserRegisterActivity extends BaseActivity {
    @BindView(R.id.etNameSurname)
    EditTextMontserratRegular etNameSurname;

    @BindView(R.id.etMail)
    EditTextMontserratRegular etMail;

    @BindView(R.id.btnNext)
    MaterialButton btnNext;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    /**
     * These fields are filled only by getDataForRegister and are read right after it to build the
     * model.
     */
    private String countryCode;

    private String fullName;

    private String locale;

    private String timezone;

    private String phone;

    private String email;

    private int verificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration_register_car);
        ButterKnife.bind(this);

        ClickGuard.guard(btnNext);

        // The keyboard opens with the screen, and the window resizes so the fields stay above it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Enter in the e-mail field submits like the button, once per press: on its down event.
        // The up event is consumed as well.
        etMail.setOnKeyListener((v, keyCode, event) -> {
            // Any other key returns false and reaches the field as usual.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    MiscUtil.hideKeyboard(UserRegisterActivity.this);
                    onBtnNextClick();
                }
                return true;
            }
            return false;
        });

    }

    @OnClick(R.id.btnNext)
    public void onBtnNextClick(){
         // checkFields runs again for each branch and rereads the field text each time. On 0, the
         // inputs are copied into the fields first, because the model constructor reads those
         // fields.
         if(checkFields() == 0){

             getDataForRegister();

             RegisterUserModel user = new RegisterUserModel(
                     phone,
                     verificationId,
                     email,
                     fullName,
                     countryCode,
                     locale,
                     timezone);

             Intent intent = new Intent(UserRegisterActivity.this, UserRegisterSettingsActivity.class);
             // UserRegisterSettingsActivity reads this back with getParcelableExtra under the same
             // key.
             intent.putExtra("user", user);
             startActivity(intent);
         } else if(checkFields() == 1){
             Toast.makeText(this, getString(R.string.name_wrong), Toast.LENGTH_SHORT).show();
         } else if(checkFields() == 2){
             Toast.makeText(this, getString(R.string.check_email), Toast.LENGTH_SHORT).show();
         }
    }

    /**
     * @return 0 if register fields are valid, 1 if the name is too short, 2 if the e-mail is invalid
     */

    private int checkFields(){
        // The length counts every character, spaces included, so 'Ana B' (5 characters) fails. The
        // name is checked first, so when both fields are bad only the name message appears.
        if(etNameSurname.getText().toString().length() < 6)
        return 1;
        else if(!isValidEmailAddress(etMail.getText().toString()))
            return 2;
        return 0;
    }

    /**
     * Get data which we need for register user
     */
    private void getDataForRegister(){
        countryCode = SP.getInstance().getCountryCode();
        locale = SP.getInstance().getLocale();
        timezone = SP.getInstance().getTimeZone();
        fullName = etNameSurname.getText().toString();
        phone = SP.getInstance().getPhoneNum();
        email = etMail.getText().toString();
        verificationId = SP.getInstance().getVerificationId();
    }
}
