/*
 * Shows a list of vehicle types, one name per row, and reports which row was tapped.
 * onCreateViewHolder inflates a row and binds its views through ButterKnife, and onBindViewHolder
 * writes the name at that position. A tap runs onClickVehicle, which passes the row view, position
 * and model to the listener set with setOnVehicleClick. The adapter keeps the list it was given,
 * so the caller must notify it after changing that list.
 */
package net.telvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.telvelor.R;
import net.telvelor.model.VehicleTypeModel;
import net.telvelor.views.text.TextViewMontserratRegular;

public class TypeOfVehicleName extends RecyclerView.Adapter<TypeOfVehicleName.VehicleHorizontalViewHolder> {

    public class VehicleHorizontalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNameVehicle)
        TextViewMontserratRegular tvNameVehicle;

        public VehicleHorizontalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.rvListItem})
        public void onClickVehicle() {
            // getAdapterPosition is NO_POSITION while a row is being removed or before layout
            // catches up, and without the check vehicles.get(-1) would throw. Taps made before a
            // listener is set are dropped.
            if (onVehicleClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onVehicleClick.onVehicleClick(itemView,getAdapterPosition(), vehicles.get(getAdapterPosition()));
            }
        }
    }

    private ArrayList<VehicleTypeModel> vehicles;

    private Context context;

    private onVehicleClick onVehicleClick;

    public TypeOfVehicleName(ArrayList<VehicleTypeModel> vehicles, Context context) {
        this.vehicles = vehicles;
        this.context = context;
    }

    public interface onVehicleClick {
        void onVehicleClick(View v,int postion, VehicleTypeModel vehicle);
    }

    public void setOnVehicleClick(TypeOfVehicleName.onVehicleClick onVehicleClick) {
        this.onVehicleClick = onVehicleClick;
    }

    @NonNull
    @Override
    public TypeOfVehicleName.VehicleHorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.vehicle_type_name_item_register_car,viewGroup,false);
        return new VehicleHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeOfVehicleName.VehicleHorizontalViewHolder holder, int i) {
        VehicleTypeModel vehicle = vehicles.get(i);
        holder.tvNameVehicle.setText(vehicle.getName());

    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }
}
