/*
 * Completes the registration request that the previous screen started. It takes the
 * RegisterUserModel from the 'user' extra and adds a reminder period from three radio buttons and
 * a last registration date from a DatePickerDialog. The button sends registerUser and shows a
 * loader. The answer arrives as a RegisterUserEvent on the main thread while the activity is
 * registered on EventBus. Success logs an app event and opens TypeOfVehicleActivity; an error
 * shows a toast.
 */
package net.telvelor.views.register;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.telvelor.R;
import net.telvelor.events.RegisterUserEvent;
import net.telvelor.misc.ClickGuard;
import net.telvelor.model.RegisterUserModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRegisterSettingsActivity extends BaseActivity {
    @BindView(R.id.btnNext)
    MaterialButton btnNext;

    @BindView(R.id.tvDateOfRegistration)
    TextView tvDateOfRegistration;

    @BindView(R.id.rb7)
    MaterialRadioButton rb7;

    @BindView(R.id.rb14)
    MaterialRadioButton rb14;

    @BindView(R.id.rb30)
    MaterialRadioButton rb30;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    /**
     * Carries the previous screen's data and collects the period and date set here before it is
     * sent.
     */
    private RegisterUserModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration_settings_car);
        ButterKnife.bind(this);

        ClickGuard.guard(btnNext);

        // The keyboard opens with the screen and the window resizes to fit it, as on the previous
        // screen.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Stays null if the activity starts without that extra, and both click handlers call
        // setters on it.
        user = getIntent().getParcelableExtra("user");

    }

    @OnClick(R.id.btnNext)
    public void onBtnNextClick(){

        // The buttons are checked in the order 7, 14, 30, and the first checked one wins. With
        // none checked, the period is set to null.
        if(rb7.isChecked())
            user.setReminderPeriod(7);
        else if(rb14.isChecked())
            user.setReminderPeriod(14);
        else if(rb30.isChecked())
            user.setReminderPeriod(30);
        else
            user.setReminderPeriod(null);

        ApiRestClient.getInstance().registerUser(user);

        // The loader is hidden when the RegisterUserEvent arrives.
        showLoader(avi);
    }

    @OnClick(R.id.tvDateOfRegistration)
    public void onDateOfRegistrationClick(){

        // The dialog opens on today's date.
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's month, so it passes through unchanged.
                // The time of day stays at the current time.
                calendar.set(year, monthOfYear, dayOfMonth);
                String myFormat = "dd.MM.yyyy.";
                // The pattern gives a two-digit day and month and a four-digit year, each followed
                // by a dot. Locale.ENGLISH keeps the output independent of the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                String dateFormated = sdf.format(calendar.getTime());
                tvDateOfRegistration.setText(dateFormated);
                // The text shown and the value stored on the model are the same formatted string.
                if(tvDateOfRegistration.getText().toString() != null)
                    user.setLastRegistration(dateFormated);
            }

        };

        new DatePickerDialog(UserRegisterSettingsActivity.this,
                date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity is registered only between onStart and onStop, so a response posted while
        // it is stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterUserEvent event) {

        hideLoader(avi);
        if (event.getError() != null) {
            // For status 470 the server's message is shown. Other errors show the generic error
            // string.
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            if(event.getRegisterUserResponse() != null) {
                Bundle parameters = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                // Logs the Facebook SDK's completed-registration event, with no parameters, before
                // moving on to the vehicle step.
                logger.logEvent("fb_mobile_complete_registration", parameters);
                // Uses plain launchActivity here. The vehicle step's success path uses
                // launchActivityClearBackStack instead.
                launchActivity(TypeOfVehicleActivity.class);
            }
        }
    }
}
