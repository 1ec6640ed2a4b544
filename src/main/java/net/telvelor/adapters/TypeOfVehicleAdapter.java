/*
 * Shows vehicle types as cards with a name and an icon, highlighting selected cards once the user
 * has tapped any card. Tapping a card sets the adapter-wide isClicked flag and then passes the row
 * view, position and VehicleTypeModel to onVehicleClick. The selection itself is read from each
 * model's isSelected; this adapter never sets it.
 */
package net.telvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.telvelor.R;
import net.telvelor.misc.ImageUtil;
import net.telvelor.model.VehicleTypeModel;
import net.telvelor.views.text.TextViewMontserratMedium;

public class TypeOfVehicleAdapter extends RecyclerView.Adapter<TypeOfVehicleAdapter.VehicleHorizontalViewHolder>
{
    private ArrayList<VehicleTypeModel> vehicles;
    private Context context;
    /**
     * Public, so it can be set directly as well as through setOnVehicleClick.
     */
    public TypeOfVehicleAdapter.onVehicleClick onVehicleClick;

    /**
     * Stays false until the first card tap and is never reset here. Until then rows keep the
     * elevation and alpha they were inflated with.
     */
    private boolean isClicked = false;

    public TypeOfVehicleAdapter(ArrayList<VehicleTypeModel> vehicles, Context context)
    {
        this.vehicles = vehicles;
        this.context = context;
    }

    public void setOnVehicleClick(onVehicleClick onVehicleClick)
    {
        this.onVehicleClick = onVehicleClick;
    }

    @Override
    public VehicleHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.type_of_vehicle_item_register_car, parent, false);

        return new VehicleHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleHorizontalViewHolder holder, int position)
    {
        VehicleTypeModel vehicleType = vehicles.get(position);

        // Example after a tap: a selected type shows elevation 10 and full opacity, others show
        // elevation 0 and alpha 0.5. Both branches set both values, so recycled holders don't
        // carry over the previous row's look.
        if(isClicked)
        {
            if (vehicleType.isSelected())
            {
                holder.cvCard.setCardElevation(10);
                holder.ivPicture.setAlpha(1f);
            }

            else
            {
                holder.cvCard.setCardElevation(0);
                holder.ivPicture.setAlpha(0.5f);
            }
        }

        holder.tvVehicleName.setText(vehicleType.getName());

        // The icon is reloaded on every bind, replacing whatever image the recycled holder showed.
        ImageUtil.getInstance().loadImagePlaceholder(vehicleType.getIcon(), holder.ivPicture, -1);

    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public class VehicleHorizontalViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ivPicture)
        ImageView ivPicture;

        @BindView(R.id.tvVehicleName)
        TextViewMontserratMedium tvVehicleName;

        @BindView(R.id.cvCard)
        CardView cvCard;

        public VehicleHorizontalViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cvCard)
        public void onClickVehicle()
        {
            // Set before the listener and position checks, so even a tap that is otherwise ignored
            // switches rows to the highlight display on their next bind.
            isClicked = true;

            if (TypeOfVehicleAdapter.this.onVehicleClick == null
                    || getAdapterPosition() == RecyclerView.NO_POSITION)
            {
                return;
            }
            // The model is read at the current position, keeping the vehicle and position passed
            // to the listener in step.
            TypeOfVehicleAdapter.this.onVehicleClick.onVehicleClick(itemView, getAdapterPosition(), vehicles.get(getAdapterPosition()));
        }
    }


    /**
     * Listener for card taps, receiving the tapped row view, its position and its vehicle type.
     */
    public interface onVehicleClick
    {
        void onVehicleClick(View view, int position, VehicleTypeModel vehicle);
    }

}
