/*
 * Shows a list of appointment time strings in a RecyclerView, each in the shared vehicle name row
 * layout. The generated ViewBinding wires tvNameVehicle and routes rvListItem taps to
 * onClickAppointment. That handler forwards the row view, its position and the time string to the
 * onAppointmentClick listener.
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
import net.telvelor.views.text.TextViewMontserratRegular;

public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.AppointmentsHorizontalViewHolder> {
    /**
     * Each string is shown as-is; no formatting happens in this adapter.
     */
    private ArrayList<String> appointments;
    private Context context;
    private onAppointmentClick onAppointmentClick;

    public AppointmentsAdapter(ArrayList<String> appointments, Context context) {
        this.appointments = appointments;
        this.context = context;
    }

    public void setOnAppointmentClick(AppointmentsAdapter.onAppointmentClick onAppointmentClick) {
        this.onAppointmentClick = onAppointmentClick;
    }

    @Override
    public AppointmentsHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vehicle_type_name_item_register_car, parent, false);

        return new AppointmentsHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentsHorizontalViewHolder holder, int position) {
        // Example: a list of three strings gives three rows, and the row at position 1 shows the
        // second string unchanged.
        String appointmentTime = appointments.get(position);

        holder.tvNameVehicle.setText(appointmentTime);
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    public class AppointmentsHorizontalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNameVehicle)
        TextViewMontserratRegular tvNameVehicle;

        public AppointmentsHorizontalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rvListItem)
        public void onClickAppointment() {
            // With no listener or no valid position, such as while the row is leaving the list,
            // the tap does nothing.
            if (AppointmentsAdapter.this.onAppointmentClick == null
                    || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The time string comes from the list at tap time, so the listener gets exactly the
            // text shown in the row.
            AppointmentsAdapter.this.onAppointmentClick.onAppointmentClick(itemView, getAdapterPosition(), appointments.get(getAdapterPosition()));
        }
    }

    /**
     * Callback receiving the tapped row, its position and the time string it displays.
     */
    public interface onAppointmentClick {
        void onAppointmentClick(View view, int position, String time);
    }
}
