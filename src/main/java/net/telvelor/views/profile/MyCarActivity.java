/*
 * Lets the user view and edit a vehicle's type, make, model and registration expiry date,
 * prefilled from the logged-in vehicle in DataHolder. The starting values are saved as a snapshot
 * and the current values are tracked as the user edits, so back press can ask before discarding
 * changes. Vehicle types come from the DataHolder cache or, when that is absent, from an API call
 * answered by AllVehicleEvent. Saving validates the form and then updates the existing vehicle.
 * With no existing vehicle it adds one and, once AddVehicleEvent returns the new id, updates it
 * with the form values; a successful UpdateVehicleEvent posts sticky events and leaves the screen.
 */
package net.telvelor.views.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;

import net.telvelor.R;
import net.telvelor.adapters.TypeOfVehicleName;
import net.telvelor.events.AddVehicleEvent;
import net.telvelor.events.AllVehicleEvent;
import net.telvelor.events.GoToMapEvent;
import net.telvelor.events.UpdateLocationsEvent;
import net.telvelor.events.UpdateVehicleEvent;
import net.telvelor.interfaces.DialogBtnClick;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.MiscUtil;
import net.telvelor.model.VehicleModel;
import net.telvelor.model.VehicleTypeModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.base.BaseActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MyCarActivity extends BaseActivity implements DialogBtnClick {

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.btnSaveAndBook)
    MaterialButton btnSaveAndBook;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvHeader)
    TextViewMontserratMedium tvHeader;


    @BindView(R.id.etModelCar)
    EditTextMontserratRegular etModelCar;
    @BindView(R.id.etManufaturerVehicle)
    EditTextMontserratRegular etManufaturerVehicle;
    @BindView(R.id.etDateExpireRegistration)
    EditTextMontserratRegular etDateExpireRegistration;

    @BindView(R.id.rvVehiclesType)
    RecyclerView rvVehiclesType;
    @BindView(R.id.tvTypeVehicle)
    TextViewMontserratRegular tvTypeVehicle;
    @SuppressWarnings("FieldCanBeLocal")
    private LinearLayoutManager linearLayoutManager;
    private TypeOfVehicleName mTypeOfVehicleName;

    /**
     * Current form values: the make, model and date watchers update them on every change, and the
     * type-list click sets typeCar.
     */
    private String typeCar = "";
    private String manufacturerCar = "";
    private String modelCar = "";
    private String dateCar = "";

    /**
     * Snapshot taken in init after prefilling; onBackPressed compares each one with its current
     * value.
     */
    private String typeCarFirst = "";
    private String manufacturerCarFirst = "";
    private String modelCarFirst = "";
    private String dateCarFirst = "";
    /**
     * Id of the saved vehicle's type or of the last row picked; it stays 0 if neither happened and
     * is sent as is on save.
     */
    private int vehicleTypeId;
    private boolean shouldGoToMap = false;
    /**
     * Cleared when save is pressed, so the onBackPressed call after a successful update leaves
     * without the discard dialog.
     */
    private boolean shouldShowDialog = true;
    /**
     * Date parts parsed from a full 10-character date: -1 means not parsed yet, and -2 means that
     * slot held a slash.
     */
    private int day = -1,month = -1;
    private int year = -1;
    /**
     * Read once when the activity is created and used as the lowest accepted year.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    @BindView(R.id.llTypeVehicle)
    LinearLayout llTypeVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_register_car);
        ButterKnife.bind(this);
        // Both guarding and init use the bound views, so they run after bind.
        ClickGuard.guard(ivBack, btnSaveAndBook);
        init();
    }

    private void init() {
        // Prefill runs before the snapshot so the snapshot holds the saved vehicle's values. It
        // also runs before the watchers are added, so a prefilled date leaves day, month and year
        // at -1.
        fillRowsWithData();

        // With no saved type this is whatever text the view starts with, so the empty-type test in
        // checkFields depends on that starting text.
        typeCarFirst = tvTypeVehicle.getText().toString();
        typeCar = tvTypeVehicle.getText().toString();

        manufacturerCarFirst = etManufaturerVehicle.getText().toString();
        manufacturerCar = etManufaturerVehicle.getText().toString();

        modelCarFirst = etModelCar.getText().toString();
        modelCar = etModelCar.getText().toString();

        dateCarFirst = etDateExpireRegistration.getText().toString();
        dateCar = etDateExpireRegistration.getText().toString();
        tvHeader.setText(getString(R.string.my_vehicle));
        ivBack.setVisibility(View.VISIBLE);

        etDateExpireRegistration.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence,
                                          int i, int i1, int i2) {
            }

            // Adds a slash after a character typed at position 1 or 4. For example, "12" becomes
            // "12/" and "12/05" becomes "12/05/". Deleting never adds one. dateCar follows every
            // change, so a date cut short is checked as it stands.
            public void onTextChanged(CharSequence charSequence, int i, int before, int i2) {
                // Appending the slash calls this method again with the longer text, and that
                // nested call stores dateCar with the slash in it. The nested length is 3 or 6, so
                // no second slash follows.
                dateCar = etDateExpireRegistration.getText().toString();

                if (charSequence.toString().length() == 2 && i == 1) {
                    etDateExpireRegistration.getText().append("/");
                }
                if (charSequence.toString().length() == 5 && i == 4) {
                    etDateExpireRegistration.getText().append("/");
                }
                // Only a full 10-character text updates the parts. For example,
                // "12/05/2030" splits at 0-2, 3-5 and 6-10 into 12, 5 and 2030.
                if (charSequence.toString().length() == 10) {
                    // The keyboard closes as soon as the tenth character arrives.
                    MiscUtil.hideKeyboard(MyCarActivity.this);
                    // A slash inside a slot, as in a text starting "1/", marks that part -2, which
                    // checkFields rejects.
                    if(!charSequence.subSequence(0, 2).toString().contains("/"))
                    day = Integer.parseInt(charSequence.subSequence(0, 2).toString());
                    else
                        day = -2;
                    if(!charSequence.subSequence(3, 5).toString().contains("/"))
                    month = Integer.parseInt(charSequence.subSequence(3, 5).toString());
                    else
                        month = -2;
                    if(!charSequence.subSequence(6, 10).toString().
                            contains("/"))
                    year = Integer.parseInt(charSequence.subSequence(6, 10).toString());
                    else
                        year = -2;

                    Timber.e(day + "-" + month + "-" + year);
                }
            }
        });


        etModelCar.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence,
                                          int i, int i1, int i2) {
            }

            // Keeps modelCar equal to the field text so onBackPressed sees each edit.
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                modelCar = etModelCar.getText().toString();
            }
        });

        etManufaturerVehicle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence,
                                          int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                manufacturerCar = etManufaturerVehicle.getText().toString();
            }
        });

        // Cached types fill the list at once; otherwise the loader shows until
        // onGetAllVehicleEvent hides it.
        if (DataHolder.getInstance().getVehicleTypeModels() != null) {
            setRecycleView(DataHolder.getInstance().getVehicleTypeModels());
        } else {
            ApiRestClient.getInstance().getAllVehicle();
            showLoader(avi);
        }
    }


    @Override
    public void onBackPressed() {
        // A change only in letter case counts as a change too.
        if (typeCarFirst.equals(typeCar) &&
                manufacturerCarFirst.equals(manufacturerCar) &&
                    modelCarFirst.equals(modelCar) &&
                        dateCarFirst.equals(dateCar)) {
            // No field differs from its snapshot, so the screen closes at once.
            super.onBackPressed();
        }else {
            if(shouldShowDialog){
                // This activity is passed as the dialog's DialogBtnClick listener; onButtonClicked
                // below finishes the screen without saving.
                new BaseDialog(this, " ", getResources().getString(R.string.cancel_change),
                        getResources().getString(R.string.cancel_change_sure), false,
                        getResources().getString(R.string.back), true,
                        getResources().getString(R.string.cancel_dialog), this, false);
            }else {
                // Reached after a save press, including the call from a successful update, so the
                // screen closes even though fields differ from the snapshot.
                super.onBackPressed();
            }
        }
    }

    private void fillRowsWithData() {
        // getLoginUserResponse must be non-null. Each field is filled only when its saved value is
        // non-null; otherwise the layout's own text stays.
        if (DataHolder.getInstance().getLoginUserResponse().getVehicle() != null) {
            VehicleModel vehicleModel = DataHolder.getInstance().getLoginUserResponse().getVehicle();

            if (vehicleModel.getVehicleType() != null) {
                vehicleTypeId = vehicleModel.getVehicleType().getId();
                tvTypeVehicle.setText(vehicleModel.getVehicleType().getName());
            }
            if (vehicleModel.getMake() != null) etManufaturerVehicle.setText(vehicleModel.getMake());
            if (vehicleModel.getModel() != null) etModelCar.setText(vehicleModel.getModel());
            if (vehicleModel.getRegistrationDate() != null) etDateExpireRegistration.setText(vehicleModel.getRegistrationDate());
        }
    }

    private void setRecycleView(ArrayList<VehicleTypeModel> vehicleTypeModels) {
        // A new adapter is built on each call, and both the cached list and the API result arrive
        // here.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mTypeOfVehicleName = new TypeOfVehicleName(vehicleTypeModels, this);
        rvVehiclesType.setLayoutManager(linearLayoutManager);
        rvVehiclesType.setAdapter(mTypeOfVehicleName);

        // tvTypeVehicle has no text watcher, so typeCar is set here by hand. The list also closes
        // and the arrow icon goes back to the down state.
        mTypeOfVehicleName.setOnVehicleClick((view, position, model) -> {
            vehicleTypeId = model.getId();
            MiscUtil.collapse(rvVehiclesType);
            tvTypeVehicle.setText(model.getName());
            tvTypeVehicle.setCompoundDrawablesRelativeWithIntrinsicBounds
                    (null, null, getResources().getDrawable(R.drawable.dropdown), null);
            typeCar = model.getName();

        });

    }


    @OnClick(R.id.ivBack)
    public void onBackBtnClick() {
        onBackPressed();
    }

    @OnClick(R.id.tvTypeVehicle)
    public void onTypeVehicleClick() {
        // The list is toggled by its visibility. The icon switches to dropdown_up while the list
        // is open and back to dropdown when it closes.
        if (rvVehiclesType.getVisibility() == View.VISIBLE){
            MiscUtil.collapse(rvVehiclesType);
            tvTypeVehicle.setCompoundDrawablesRelativeWithIntrinsicBounds
                    (null, null, getResources().getDrawable(R.drawable.dropdown), null);
        }else {
            MiscUtil.expand(rvVehiclesType);
            tvTypeVehicle.setCompoundDrawablesRelativeWithIntrinsicBounds
                    (null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
        }
    }

    @OnClick(R.id.btnSaveAndBook)
    public void onBtnSaveAndBookClick() {
        // These flags are set before validation; a rejected save turns the discard dialog back on.
        shouldShowDialog = false;
        shouldGoToMap = true;

        // On failure checkFields runs a second time for the toast and returns the same message,
        // since no state changes between the two calls.
        if(checkFields().equalsIgnoreCase("")){
            // An existing vehicle is updated directly with its saved id; the licence plate is
            // always sent empty, and the date goes through MiscUtil.removeSlashFromPhone.
            if (DataHolder.getInstance().getLoginUserResponse().getVehicle() != null) { //update vehicle
                showLoader(avi);
                VehicleModel vehicleModel = new VehicleModel();
                VehicleTypeModel vehicleTypeModel = new VehicleTypeModel();
                vehicleTypeModel.setId(vehicleTypeId);
                vehicleModel.setId(DataHolder.getInstance().getLoginUserResponse().getVehicle().getId());
                vehicleModel.setModel(etModelCar.getText().toString());
                vehicleModel.setMake(etManufaturerVehicle.getText().toString());
                vehicleModel.setLicencePlate("");
                vehicleModel.setRegistrationDate(MiscUtil.removeSlashFromPhone(etDateExpireRegistration));
                vehicleModel.setVehicleType(vehicleTypeModel);
                ApiRestClient.getInstance().updateVehicle(vehicleModel);
            }else{                                                                                     //save new vehicle
                // A new vehicle is created from the type id and name only; make, model and date
                // are sent afterwards in onAddVehicleEvent.
                showLoader(avi);
                VehicleTypeModel vehicleTypeModel = new VehicleTypeModel();
                vehicleTypeModel.setId(vehicleTypeId);
                vehicleTypeModel.setName(typeCar);
                ApiRestClient.getInstance().addVehicle(vehicleTypeModel);
            }
        }else{
            shouldShowDialog = true;
            Toast.makeText(MyCarActivity.this, checkFields(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first error message, or "" when valid. Date checks run only when dateCar is
     * non-empty; a date of fewer than 10 characters is not a date.
     */
    private String checkFields() {

        if (typeCar.length() == 0) {
            return getString(R.string.check_type_car);
        }

        // An empty date skips every date check, so the date is optional.
        if (dateCar.length() > 0) {
            if (dateCar.length() < 10)
                return getString(R.string.date_wrong);
            // Only upper bounds are tested: -1 passes as not parsed and -2 fails. For
            // "31/13/2030", day 31 passes and month 13 fails at the next check.
            if ((day != -1 && day > 31) || day == -2)
                return getString(R.string.day_wrong);

            if ((month != -1 && month > 12) || month == -2)
                return getString(R.string.month_wrong);

            // Year -2, or any year below currentYear, gives year_wrong. A year of -1 passes and
            // compareTwoDates is skipped, which is the case for a prefilled date that was never
            // edited.
            if ((year == -1 || currentYear <= year) && year != -2) {
                if(day != -1 && month != -1 && year != -1) {
                    // The parts are joined without zero padding, so "12/05/2030" is checked as
                    // "12/5/2030"; a false result gives date_wrong.
                    if (!MiscUtil.compareTwoDates(day + "/" + month + "/" + year))
                        return getString(R.string.date_wrong);
                }
            }else
                return getString(R.string.year_wrong);
        }

        return "";
    }

    /**
     * DialogBtnClick callback from the discard dialog: the screen finishes and the edits are not
     * saved.
     */
    public void onButtonClicked() {
        MyCarActivity.this.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so API results that arrive while the screen is stopped
        // are not delivered to these non-sticky handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllVehicleEvent(AllVehicleEvent event) {
        hideLoader(avi);
        if (event.getError() != null) {
            // Status 470 shows the server's own message, and any other error shows the generic
            // error string. A null list leaves the type list empty.
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else {
            if (event.getVehicleTypeModels() != null) {
                setRecycleView(event.getVehicleTypeModels());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVehicle(UpdateVehicleEvent event) {
        hideLoader(avi);
        if (event.getError() != null) {
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else {
            if (event.getVehicleModel() != null) {
                // Both events are sticky, so subscribers that register later still receive them;
                // GoToMapEvent reaches ProfileFragmentOld.onGoToMapEvent, which switches to the
                // first page.
                EventBus.getDefault().postSticky(new UpdateLocationsEvent(true));
                // Every save press sets shouldGoToMap to true, so it is true whenever the update
                // came from this screen.
                if (shouldGoToMap) {
                    EventBus.getDefault().postSticky(new GoToMapEvent(true));
                }
                // With shouldShowDialog false, this closes the screen without the discard dialog.
                onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddVehicleEvent(AddVehicleEvent event) {
        hideLoader(avi);
        if (event.getError() != null) {
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else {
            // Second step of adding: the new id from the server is combined with the current form
            // values and sent as an update, whose result arrives in updateVehicle.
            if(event.getVehicleModel() != null){                                                      //add vehicle to profile
                VehicleModel vehicleModel = new VehicleModel();
                VehicleTypeModel vehicleTypeModel = new VehicleTypeModel();
                vehicleTypeModel.setId(vehicleTypeId);
                vehicleModel.setId(event.getVehicleModel().getId());
                vehicleModel.setModel(etModelCar.getText().toString());
                vehicleModel.setMake(etManufaturerVehicle.getText().toString());
                vehicleModel.setLicencePlate("");
                vehicleModel.setRegistrationDate(MiscUtil.removeSlashFromPhone(etDateExpireRegistration));
                vehicleModel.setVehicleType(vehicleTypeModel);
                ApiRestClient.getInstance().updateVehicle(vehicleModel);
            }
        }
    }

}
