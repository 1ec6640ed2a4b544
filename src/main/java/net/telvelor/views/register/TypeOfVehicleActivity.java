/*
 * Shows the vehicle types from the server in a two-column grid, lets the user mark one, and
 * submits it. onCreate shows a loader and requests the list through ApiRestClient. The answer
 * comes back as an AllVehicleEvent on the main thread, and that event builds the grid. A press on
 * the button sends addVehicle and waits for an AddVehicleEvent. Both events reach the activity
 * only while it is registered on the default EventBus, between onStart and onStop. The selection
 * lives in the selected flags of the model list that the adapter and the button handler both read.
 */
package net.telvelor.views.register;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import net.telvelor.R;
import net.telvelor.adapters.TypeOfVehicleAdapter;
import net.telvelor.events.AddVehicleEvent;
import net.telvelor.events.AllVehicleEvent;
import net.telvelor.misc.ClickGuard;
import net.telvelor.model.VehicleTypeModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.MainActivity;
import net.telvelor.views.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeOfVehicleActivity extends BaseActivity {
    @BindView(R.id.btnBtn)
    MaterialButton btnBtn;

    @BindView(R.id.rvVehicles)
    RecyclerView rvVehicles;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    /**
     * Declared as LinearLayoutManager but given a GridLayoutManager, which extends it.
     */
    private LinearLayoutManager layoutManager;

    private TypeOfVehicleAdapter mTypeOfVehicleAdapter;

    /**
     * The same list object is handed to the adapter, so the flags set here are what the adapter
     * draws. It starts empty, so a button press before the list arrives finds no selection and
     * shows the toast.
     */
    private ArrayList<VehicleTypeModel> vehicleTypeModelsArray = new ArrayList<>();

    /**
     * Set to true once onBtnClick finds any selected model, and never reset afterwards.
     */
    private boolean isSelected = false;

    /**
     * Adapter positions of the previous and the current choice, both -1 until the first tap. They
     * let later taps redraw only the two rows that changed.
     */
    private int lastNumber = -1;
    private int currentNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_of_vehicle_register_car);
        ButterKnife.bind(this);
        ClickGuard.guard(btnBtn);
        init();
    }

    private void init(){
        // The loader stays until onGetAllVehicleEvent hides it, whether the request succeeds or
        // fails.
        showLoader(avi);
        ApiRestClient.getInstance().getAllVehicle();
    }

    /**
     * Setup recycler view, its adapter and listener about selected vehicle
     */
    private void setRecycleViewAndData(ArrayList<VehicleTypeModel> vehicleModelArray) {

        vehicleTypeModelsArray = vehicleModelArray;

        // The button stays disabled, in the dimmed colour, until the user taps a vehicle.
        btnBtn.setEnabled(false);

        if(!btnBtn.isEnabled()) {
            btnBtn.setBackgroundColor(getResources().getColor(R.color.btn_color_tap70));
            btnBtn.setTextColor(getResources().getColor(R.color.colorWhite));
        }


        layoutManager = new GridLayoutManager(this, 2);

        mTypeOfVehicleAdapter = new TypeOfVehicleAdapter(vehicleModelArray, this);

        rvVehicles.setLayoutManager(layoutManager);

        rvVehicles.setAdapter(mTypeOfVehicleAdapter);

        mTypeOfVehicleAdapter.setOnVehicleClick((view, position, vehicleType) -> {

            btnBtn.setEnabled(true);

            btnBtn.setBackgroundColor(getResources().getColor(R.color.btn_color_1));
            btnBtn.setTextColor(getResources().getColor(R.color.colorWhite));

            // Each model whose id matches the tapped one is marked selected and every other one is
            // cleared. The firstTime flag is switched off on all of them.
            for(int i=0; i<vehicleTypeModelsArray.size(); i++){
                vehicleTypeModelsArray.get(i).setFirstTime(false);

                if(vehicleType.getId() != vehicleTypeModelsArray.get(i).getId())
                    vehicleTypeModelsArray.get(i).setSelected(false);
                else {
                    vehicleTypeModelsArray.get(i).setSelected(true);
                }
            }

            // Example: a first tap on position 3 leaves lastNumber at -1 and sets currentNumber to
            // 3. A tap on 5 next moves 3 into lastNumber and sets currentNumber to 5.
            if(lastNumber == -1 && currentNumber == -1)
                currentNumber = position;
            else if (currentNumber != -1) {
                lastNumber = currentNumber;
                currentNumber = position;
            }

            // The first tap changes firstTime on every item, so the whole list is redrawn. Later
            // taps redraw only the new and old positions, 5 and 3 in the example.
            if(lastNumber == -1) {
                mTypeOfVehicleAdapter.notifyDataSetChanged();
            } else {
                mTypeOfVehicleAdapter.notifyItemChanged(currentNumber);
                mTypeOfVehicleAdapter.notifyItemChanged(lastNumber);
            }
        });
    }

    @OnClick(R.id.btnBtn)
    public void onBtnClick(){
        VehicleTypeModel vehicleType = null;

        // If several models are selected, the last one in list order wins. With none, vehicleType
        // stays null.
        for(int i=0; i<vehicleTypeModelsArray.size(); i++){
            if(vehicleTypeModelsArray.get(i).isSelected()) {
                vehicleType = vehicleTypeModelsArray.get(i);
                isSelected = true;
            }
        }

        // The toast shows only while isSelected is still false. The request also needs a non-null
        // vehicleType.
        if(isSelected) {
            if(vehicleType != null) {
                ApiRestClient.getInstance()
                        .addVehicle(vehicleType);

                // The loader is hidden again in onAddVehicleEvent.
                showLoader(avi);
            }
        } else {
            Toast.makeText(this, getString(R.string.selecet_vehicle), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the activity is stopped are not delivered to it, because it
        // unregisters in onStop.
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
            // For status 470 the server's own message is shown. Any other error gets the generic
            // error string.
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A success without a list hides the loader and builds no grid.
            if(event.getVehicleTypeModels() != null) {
                setRecycleViewAndData(event.getVehicleTypeModels());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddVehicleEvent(AddVehicleEvent event) {

        hideLoader(avi);
        if (event.getError() != null) {
            if (event.getError().getStatusCode() == 470) {
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            if(event.getVehicleModel() != null) {
                // On success the flow ends in MainActivity with the back stack cleared. A success
                // with a null model does nothing.
                launchActivityClearBackStack(MainActivity.class);
            }
        }
    }
}
