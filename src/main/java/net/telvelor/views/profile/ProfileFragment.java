/*
 * Shows and edits the signed-in account: name, email, phone, vehicle type, reminder period,
 * notification switches and last registration date, all read from the shared DataHolder login
 * response once the view exists. Vehicle types come from DataHolder, or from an ApiRestClient
 * request whose AllVehicleEvent reply fills a collapsible list. Saving builds a User and, when the
 * login has a vehicle, a VehicleModel, and sends them through ApiRestClient. Replies come back as
 * EventBus events on the main thread; these hide the loader, show errors or post refresh events,
 * and they only reach the fragment between onStart and onStop.
 */
package net.telvelor.views.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.telvelor.App;
import net.telvelor.R;
import net.telvelor.adapters.TypeOfVehicleName;
import net.telvelor.events.AllVehicleEvent;
import net.telvelor.events.UpdateLocationsEvent;
import net.telvelor.events.UpdateUserEvent;
import net.telvelor.events.UpdateUserRefreshEvent;
import net.telvelor.events.UpdateVehicleEvent;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.MiscUtil;
import net.telvelor.model.User;
import net.telvelor.model.VehicleModel;
import net.telvelor.model.VehicleTypeModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Views are bound by ButterKnife in onCreateView and stay null before that, so nothing that
 * touches them may run before onViewCreated.
 */
public class ProfileFragment extends Fragment {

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
    @BindView(R.id.llTypeVehicle)
    LinearLayout llTypeVehicle;
    @BindView(R.id.tvTypeVehicle)
    TextViewMontserratRegular tvTypeVehicle;
    @BindView(R.id.rvVehiclesType)
    RecyclerView rvVehiclesType;
    @BindView(R.id.rb0)
    MaterialRadioButton rb0;
    @BindView(R.id.rb7)
    MaterialRadioButton rb7;
    @BindView(R.id.rb14)
    MaterialRadioButton rb14;
    @BindView(R.id.rb30)
    MaterialRadioButton rb30;
    @BindView(R.id.sbBookNotification)
    SwitchMaterial sbBookNotification;
    @BindView(R.id.sbCancelNotification)
    SwitchMaterial sbCancelNotification;
    @BindView(R.id.llNotifications)
    LinearLayoutCompat llNotifications;
    @BindView(R.id.tvDateOfRegistration)
    TextView tvDateOfRegistration;
    /**
     * The First copies keep the values loaded in init. userName and email follow edits through the
     * text watchers, and userName is the copy the save check measures.
     */
    private String userName = "", userNameFirst = "",  email = "", emailFirst = "";
    /**
     * typeCar follows the vehicle type name shown or picked.
     */
    private String typeCar= "", typeCarFirst = "";
    /**
     * Id of the vehicle type sent on save; it stays 0 when the login vehicle has no type and the
     * user picks none.
     */
    private int vehicleTypeId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by a new adapter each time setRecycleView runs.
     */
    private TypeOfVehicleName mTypeOfVehicleName;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance() {

        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_my_profile_register_car, container, false);
        // Assigns every @BindView field and click handler on this view tree.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init runs here, after binding, because it reads and writes the bound views.
        init();
    }

    /**
     * Each block checks getUser() for null, but getLoginUserResponse() itself must be non-null or
     * init fails at the first check.
     */
    private void init() {
        tvHeader.setText(getResources().getString(R.string.account));
        ivBack.setVisibility(View.GONE);

        if (DataHolder.getInstance().getLoginUserResponse().getUser() != null) {
            edName.setText(DataHolder.getInstance().getLoginUserResponse().getUser().getFullName());
            // Adds a space after every "+381" in the phone for display, e.g. "+38160111222"
            // becomes "+381 60111222". onSaveChangesClick takes the space out again.
            tvContactPhone.setText(DataHolder.getInstance().getLoginUserResponse().getUser().getPhone().replace("+381", "+381 "));
            edEmail.setText(DataHolder.getInstance().getLoginUserResponse().getUser().getEmail());
        }

        // Read back from the fields so each pair matches what is shown; with no user both hold the
        // layout's initial text.
        userName = edName.getText().toString();
        userNameFirst = edName.getText().toString();

        email = edEmail.getText().toString();
        emailFirst = edEmail.getText().toString();

        // Keeps userName equal to the field after every edit, because the length check in
        // onSaveChangesClick reads this copy rather than the field.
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

        // Keeps email in step with the field; the save check itself reads the field directly.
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

        if (DataHolder.getInstance().getLoginUserResponse().getVehicle() != null) {
            VehicleModel vm = DataHolder.getInstance().getLoginUserResponse().getVehicle();
            if (vm.getVehicleType() != null) {
                vehicleTypeId = vm.getVehicleType().getId();
                tvTypeVehicle.setText(vm.getVehicleType().getName());
            }
        }

        // Read after the vehicle block, so both hold the type name, or the layout's text when the
        // vehicle or its type is null.
        typeCarFirst = tvTypeVehicle.getText().toString();
        typeCar = tvTypeVehicle.getText().toString();

        // With cached types the list is built at once. Otherwise the loader spins until the
        // AllVehicleEvent reply reaches onGetAllVehicleEvent, which builds it.
        if (DataHolder.getInstance().getVehicleTypeModels() != null) {
            setRecycleView(DataHolder.getInstance().getVehicleTypeModels());

        } else {
            ApiRestClient.getInstance().getAllVehicle();
            showLoader(avi);
        }

        // Only admins see the notification switches. For others the section is hidden, but the
        // switches keep their layout state, and save still sends that state.
        if (DataHolder.getInstance().getLoginUserResponse().getUser() != null && DataHolder.getInstance().getLoginUserResponse().getUser().isAdmin()) {
            sbBookNotification.setChecked(DataHolder.getInstance().getLoginUserResponse().getUser().isNewAppointmentNotification());
            sbCancelNotification.setChecked(DataHolder.getInstance().getLoginUserResponse().getUser().isCancelAppointmentNotification());
        } else {
            llNotifications.setVisibility(View.GONE);
        }

        // Maps the stored period onto one radio button: 7, 14 and 30 pick their own button, and
        // any other value (for example 3) falls to rb0. A null period leaves the buttons as the
        // layout set them. Each branch clears the other three buttons by hand before checking one.
        if (DataHolder.getInstance().getLoginUserResponse().getUser() != null && DataHolder.getInstance().getLoginUserResponse().getUser().getReminderPeriod() != null) {

            if (DataHolder.getInstance().getLoginUserResponse().getUser().getReminderPeriod() == 7) {
                rb0.setChecked(false);
                rb14.setChecked(false);
                rb30.setChecked(false);
                rb7.setChecked(true);
            } else if (DataHolder.getInstance().getLoginUserResponse().getUser().getReminderPeriod() == 14) {
                rb7.setChecked(false);
                rb0.setChecked(false);
                rb30.setChecked(false);
                rb14.setChecked(true);

            } else if (DataHolder.getInstance().getLoginUserResponse().getUser().getReminderPeriod() == 30) {
                rb7.setChecked(false);
                rb14.setChecked(false);
                rb0.setChecked(false);
                rb30.setChecked(true);
            } else {
                rb7.setChecked(false);
                rb14.setChecked(false);
                rb30.setChecked(false);
                rb0.setChecked(true);
            }
        }

        // Shown exactly as the server sent it. The date picker later writes its own format into
        // the same view.
        if (DataHolder.getInstance().getLoginUserResponse().getUser() != null && DataHolder.getInstance().getLoginUserResponse().getUser().getLastRegistration() != null){
            tvDateOfRegistration.setText(DataHolder.getInstance().getLoginUserResponse().getUser().getLastRegistration());
        }

    }

    /**
     * Toggles the vehicle type list by its current visibility and swaps the end drawable to match:
     * dropdown_up when expanded, dropdown when collapsed.
     */
    @OnClick(R.id.tvTypeVehicle)
    public void onTypeVehicleClick() {

        if (rvVehiclesType.getVisibility() == View.VISIBLE) {
            MiscUtil.collapse(rvVehiclesType);
            tvTypeVehicle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown), null);
        } else {
            MiscUtil.expand(rvVehiclesType);
            tvTypeVehicle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
        }
    }

    /**
     * The picker opens on today's date. The chosen date only changes the view's text, and save
     * sends that text.
     */
    @OnClick(R.id.tvDateOfRegistration)
    public void onDateOfRegistrationClick(){
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(year, month, dayOfMonth);

                // The picker's month is zero-based, as Calendar.set expects, so month 2 means
                // March. The pattern yields a two-digit day and month, a four-digit year and a
                // trailing dot. Locale.ENGLISH keeps the digits the same whatever the device
                // locale.
                String myFormat = "dd.MM.yyyy.";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                String formattedDate = sdf.format(myCalendar.getTime());

                tvDateOfRegistration.setText(formattedDate);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.show();
    }


    /**
     * Opens the system chooser to share an install link as plain text, with the app name as the
     * subject.
     */
    @OnClick(R.id.btnShare)
    public void onShareClick() {

        Timber.e("OnShareClick");
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String sAux = "https://app-invite.example/install";

        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, getString(R.string.share_with_friends)));

    }

    /**
     * Builds a fresh layout manager and adapter over the given types on every call. Picking a row
     * stores its id and name, collapses the list and restores the down arrow; nothing is sent
     * until save.
     */
    private void setRecycleView(ArrayList<VehicleTypeModel> vehicleModels) {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mTypeOfVehicleName = new TypeOfVehicleName(vehicleModels, getContext());
        rvVehiclesType.setLayoutManager(linearLayoutManager);
        rvVehiclesType.setAdapter(mTypeOfVehicleName);

        mTypeOfVehicleName.setOnVehicleClick((view, position, vehicleModel) -> {

            vehicleTypeId = vehicleModel.getId();

            MiscUtil.collapse(rvVehiclesType);
            tvTypeVehicle.setText(vehicleModel.getName());
            tvTypeVehicle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown), null);
            typeCar = vehicleModel.getName();
        });
    }

    /**
     * A name under 6 characters (measured on the watched copy) or an email that MiscUtil rejects
     * shows a toast, and no user update is sent.
     */
    @OnClick(R.id.tvSaveChanges)
    public void onSaveChangesClick() {

        if (userName.length() < 6) {
            Toast.makeText(getContext(), getString(R.string.name_wrong), Toast.LENGTH_SHORT).show();
        } else if (!MiscUtil.isEmailInputValid(edEmail.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.check_email), Toast.LENGTH_SHORT).show();
        } else {

            User user = new User();
            user.setFullName(edName.getText().toString());
            user.setEmail(edEmail.getText().toString());
            user.setPhone(tvContactPhone.getText().toString().replace("+381 ", "+381"));
            user.setCancelAppointmentNotification(sbCancelNotification.isChecked());
            user.setNewAppointmentNotification(sbBookNotification.isChecked());

            // When 7, 14 and 30 are all unchecked the period is sent as null, which init later
            // shows as rb0.
            if (rb7.isChecked()) {
                user.setReminderPeriod(7);
            } else if (rb14.isChecked()) {
                user.setReminderPeriod(14);
            } else if (rb30.isChecked()){
                user.setReminderPeriod(30);
            } else {
                user.setReminderPeriod(null);
            }

            // An empty date is left unset on the User rather than sent as empty text.
            if (!tvDateOfRegistration.getText().toString().equals("")){
                user.setLastRegistration(tvDateOfRegistration.getText().toString());
            }

            // Logs the request as JSON through the app's shared Gson, at error level.
            Timber.e(App.getInstance().getGson().toJson(user));
            ApiRestClient.getInstance().updateUser(user);
            showLoader(avi);
        }


        // Sits outside the validation branch, so it runs on every click while the login has a
        // vehicle, whatever the checks above decided. It sends the existing vehicle id with the
        // selected type id and an empty licence plate.
        if (DataHolder.getInstance().getLoginUserResponse().getVehicle() != null) {
            // Both requests share one loader, so the first reply to arrive hides it.
            showLoader(avi);

            VehicleModel vm = new VehicleModel();
            VehicleTypeModel vtm = new VehicleTypeModel();
            vtm.setId(vehicleTypeId);

            vm.setId(DataHolder.getInstance().getLoginUserResponse().getVehicle().getId());
            vm.setLicencePlate("");
            vm.setVehicleType(vtm);

            ApiRestClient.getInstance().updateVehicle(vm);
        }

    }

    /**
     * Thin wrappers over the indicator's animated show and hide.
     */
    public void showLoader(AVLoadingIndicatorView avi) {
        avi.smoothToShow();
    }

    public void hideLoader(AVLoadingIndicatorView avi) {
        avi.smoothToHide();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop; replies posted while the fragment is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status 470 shows the server's own message, and any other error shows a generic one. On
     * success it posts UpdateUserRefreshEvent(true) for other subscribers to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserEvent event) {
        hideLoader(avi);

        if (event.getError() != null) {
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(getContext(), event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else if (event.getUser() != null) {
            EventBus.getDefault().post(new UpdateUserRefreshEvent(true));
        }
    }

    /**
     * On success it builds the list from the reply. On error the list is not built and stays
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllVehicleEvent(AllVehicleEvent event) {

        hideLoader(avi);

        if (event.getError() != null) {
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(getContext(), event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else if (event.getVehicleTypeModels() != null) {
            setRecycleView(event.getVehicleTypeModels());
        }
    }

    /**
     * On success it posts UpdateLocationsEvent as a sticky event, so it stays on the bus for
     * subscribers that register later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVehicle(UpdateVehicleEvent event) {
        hideLoader(avi);

        if (event.getError() != null) {
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(getContext(), event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else if (event.getVehicleModel() != null) {
            EventBus.getDefault().postSticky(new UpdateLocationsEvent(true));
        }

    }
}
