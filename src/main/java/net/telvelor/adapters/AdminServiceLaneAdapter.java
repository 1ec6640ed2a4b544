/*
 * Lists service lanes in a RecyclerView, each row showing the lane's name in a
 * vehicle_type_name_item_register_car layout. The generated ViewBinding fills tvNameVehicle and
 * routes rvListItem clicks to onClickServiceLane. That handler passes the row view, its adapter
 * position and the ServiceLane at that position to the onItemClick listener set through
 * setOnItemClick.
 */
package net.telvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.telvelor.R;
import net.telvelor.model.ServiceLane;
import net.telvelor.views.text.TextViewMontserratRegular;

public class AdminServiceLaneAdapter extends RecyclerView.Adapter<AdminServiceLaneAdapter.VehicleHorizontalViewHolder> {
    private ArrayList<ServiceLane> serviceLanes;
    private Context context;
    private onItemClick onItemClick;


    public AdminServiceLaneAdapter(ArrayList<ServiceLane> serviceLanes, Context context) {
        this.serviceLanes = serviceLanes;
        this.context = context;

    }

    /**
     * Swaps the list reference; the row count and bound names follow the new list from the next
     * layout pass that asks for them.
     */
    public void setServiceLanes(ArrayList<ServiceLane> serviceLanes) {
        this.serviceLanes = serviceLanes;
    }


    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public VehicleHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the vehicle name row layout, which supplies both tvNameVehicle and rvListItem.
        View view = LayoutInflater.from(context).inflate(R.layout.vehicle_type_name_item_register_car, parent, false);

        return new VehicleHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleHorizontalViewHolder holder, int position) {
        holder.tvNameVehicle.setText(serviceLanes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return serviceLanes.size();
    }


    public class VehicleHorizontalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNameVehicle)
        TextViewMontserratRegular tvNameVehicle;

        public VehicleHorizontalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rvListItem)
        public void onClickServiceLane() {
            // Ignores the tap when no listener is set or when the row has no valid adapter
            // position, such as while it is being removed.
            if (AdminServiceLaneAdapter.this.onItemClick == null
                    || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The lane is looked up at tap time, so it reflects the list current at that moment.
            AdminServiceLaneAdapter.this.onItemClick.onItemClick(itemView, getAdapterPosition(), serviceLanes.get(getAdapterPosition()));
        }
    }



    public interface onItemClick {
        void onItemClick(View view, int position, ServiceLane serviceLane);
    }
}
