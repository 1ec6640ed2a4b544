/*
 * Shows appointments in a RecyclerView, one row per AppointmentModel with name, phone and time,
 * and colours each row by the model's status. Rows come from item_admin_appointment, and the
 * generated ViewBinding wires the row's text fields and its clRoot click to the holder. A tap goes
 * to onClickAppointment, which hands the row view, its position and its model to the onItemClick
 * listener, if one is set.
 */
package net.telvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.telvelor.R;
import net.telvelor.model.AppointmentModel;

public class AdminAppoitmentAdapter extends RecyclerView.Adapter<AdminAppoitmentAdapter.VehicleHorizontalViewHolder>
{
    /**
     * Backing list read by position in onBindViewHolder, getItemCount and the click handler, so
     * all three see the same data.
     */
    private ArrayList<AppointmentModel> appointments;
    private Context context;
    private onItemClick onItemClick;


    public AdminAppoitmentAdapter(ArrayList<AppointmentModel> appointments, Context context)
    {
        this.appointments = appointments;
        this.context = context;

    }

    /**
     * Replaces the list reference only; no notify call is made here.
     */
    public void setAppointments(ArrayList<AppointmentModel> appointments)
    {
        this.appointments = appointments;
    }

    public void setOnItemClick(onItemClick onItemClick)
    {
        this.onItemClick = onItemClick;
    }

    @Override
    public VehicleHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_admin_appointment, parent, false);

        return new VehicleHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleHorizontalViewHolder holder, int position)
    {
        // The status comparison boxes the literal, so 20 matches an Integer status of 20 by value.
        AppointmentModel model = appointments.get(position);

        holder.tvName.setText(model.getFullName());

        holder.tvPhone.setText(model.getPhone());

        holder.tvTime.setText(model.getTime());

        // Status 20 gives green, 3 gives red, anything else gives colorPrimary. Every branch sets
        // all three text colours so a recycled holder never keeps a colour from the row it showed
        // before.
        if(model.getStatus().equals(20))
        {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));

            holder.tvPhone.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));

            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }
        else if(model.getStatus().equals(3))
        {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.error_red));

            holder.tvPhone.setTextColor(ContextCompat.getColor(context, R.color.error_red));

            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.error_red));
        }
        else
        {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

            holder.tvPhone.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    public class VehicleHorizontalViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvPhone)
        TextView tvPhone;

        public VehicleHorizontalViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.clRoot)
        public void onClickAppointment()
        {
            // NO_POSITION is returned while a row is being removed or waits for
            // layout. Indexing the list with it would throw.
            if (AdminAppoitmentAdapter.this.onItemClick == null
                    || getAdapterPosition() == RecyclerView.NO_POSITION)
            {
                return;
            }
            // The position is read again here and used both as the callback argument and as the
            // list index, so the model passed always matches the position passed.
            AdminAppoitmentAdapter.this.onItemClick.onItemClick(itemView, getAdapterPosition(), appointments.get(getAdapterPosition()));
        }
    }

    /**
     * Listener set through setOnItemClick; it receives the tapped row view as well as the position
     * and model.
     */
    public interface onItemClick
    {
        void onItemClick(View view, int position, AppointmentModel model);
    }
}
