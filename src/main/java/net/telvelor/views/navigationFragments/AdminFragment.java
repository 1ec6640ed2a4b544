/*
 * Shows an admin view of bookings with three parts: a month calendar covering the current month
 * and the twelve after it, a drop-down list of the logged-in user's service lanes, and a list of
 * appointments for the chosen lane and day. Tapping a lane or an allowed day each sets one field
 * of a shared request object. getAppoitments sends that request only once both the lane id and the
 * date are set. The reply does not come back as a return value; it arrives as an
 * AdminAppointmentsEvent on the main thread, which refills the list in place. The click handler
 * and the day binder share the selection fields (selectedDay, selectMonth, selectYear,
 * calendarDayOld), so the calendar can redraw the highlight on the right cell.
 */
package net.telvelor.views.navigationFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.util.ArrayList;

import kotlin.Unit;

import net.telvelor.R;
import net.telvelor.adapters.AdminAppoitmentAdapter;
import net.telvelor.adapters.AdminServiceLaneAdapter;
import net.telvelor.events.AdminAppointmentsEvent;
import net.telvelor.misc.DataHolder;
import net.telvelor.model.AppointmentModel;
import net.telvelor.model.ServiceLane;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.text.TextViewMontserratSemiBold;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class AdminFragment extends Fragment {

    /**
     * Year of the month last reported by the scroll listener; the right arrow compares it with
     * currentYear to stop at the end of the range.
     */
    private int year;
    /**
     * Month currently shown. The scroll listener sets it, the arrow buttons step it, and a lane
     * change redraws it.
     */
    private YearMonth yearMonth;
    /**
     * Set once from the first scroll callback, guarded by isFirstRun, together with firstMonth.
     * The two act as the lower bound for the left arrow and the reference month for the right
     * arrow.
     */
    private int currentYear;
    private YearMonth firstMonth;
    /**
     * Last day that was tapped, kept so its cell can be redrawn without the highlight when another
     * day is picked.
     */
    private CalendarDay calendarDayOld;
    private int selectedDayRight;

    /**
     * -1 means no day has been chosen yet, so the binder highlights nothing until the first valid
     * tap.
     */
    private int selectedDay = -1;
    private int selectMonth;
    private int selectYear;
    private int beforeSelectedDay = -1;
    private String date = "";
    private ServiceLane selectedServiceLane;
    private boolean isFirstRun = true;

    private AdminServiceLaneAdapter adminServiceLaneAdapter;
    private AdminAppoitmentAdapter adminAppoitmentAdapter;

    /**
     * Request shared by the lane and day handlers; each handler sets one field, and getAppoitments
     * sends it only when both the lane id and the date are non-null.
     */
    private AppointmentModel requestAppointments = new AppointmentModel();
    /**
     * Backing list handed to the appointment adapter; it is cleared and refilled in place so the
     * same adapter sees the new rows.
     */
    private ArrayList<AppointmentModel> appointments = new ArrayList<>();

    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.cvCalendar) CalendarView cvCalendar;
    @BindView(R.id.tvMonth) TextViewMontserratSemiBold tvMonth;
    @BindView(R.id.ivBtnLeft) ImageView ivBtnLeft;
    @BindView(R.id.ivBtnRight) ImageView ivBtnRight;
    @BindView(R.id.tvServiceLane) TextView tvServiceLane;
    @BindView(R.id.rvServiceLane) RecyclerView rvServiceLane;
    @BindView(R.id.rvAppointments) RecyclerView rvAppointments;

    public AdminFragment() {
    }

    public static AdminFragment newInstance() {
        AdminFragment fragment = new AdminFragment();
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
        View v = inflater.inflate(R.layout.fragment_admin, container, false);
        // ButterKnife.bind fills the @BindView fields and click handlers through
        // AdminFragment_ViewBinding, so none of those views may be used before this call.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvHeader.setText(getString(R.string.admin));
        ivBack.setVisibility(View.GONE);

        // Starts with the user's first lane; this throws if the user has no lanes, so a non-empty
        // lane list is a precondition.
        selectedServiceLane = DataHolder.getInstance().getLoginUserResponse().getUser().getServiceLanes().get(0);
        tvServiceLane.setText(selectedServiceLane.getName());
        requestAppointments.setServiceLaneId(selectedServiceLane.getId());

        adminServiceLaneAdapter = new AdminServiceLaneAdapter(DataHolder.getInstance().getLoginUserResponse().getUser().getServiceLanes(), getContext());
        rvServiceLane.setLayoutManager(new LinearLayoutManager(getContext()));
        rvServiceLane.setAdapter(adminServiceLaneAdapter);
        adminServiceLaneAdapter.setOnItemClick(new AdminServiceLaneAdapter.onItemClick() {
            @Override
            public void onItemClick(View itemView, int position, ServiceLane serviceLane) {
                // Changing lane hides the picker, redraws the month with the lane's working days and
                // refetches with the day already picked. The fetch is skipped while no day has been
                // chosen.
                selectedServiceLane = serviceLane;
                tvServiceLane.setText(selectedServiceLane.getName());
                cvCalendar.notifyMonthChanged(yearMonth);
                rvServiceLane.setVisibility(View.GONE);
                requestAppointments.setServiceLaneId(selectedServiceLane.getId());
                getAppoitments();
            }
        });

        adminAppoitmentAdapter = new AdminAppoitmentAdapter(appointments, getContext());
        rvAppointments.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAppointments.setAdapter(adminAppoitmentAdapter);
        adminAppoitmentAdapter.setOnItemClick(new AdminAppoitmentAdapter.onItemClick() {
            @Override
            public void onItemClick(View itemView, int position, AppointmentModel appointment) {
                openDetails(appointment);
            }
        });

        // The calendar spans thirteen months, the current one plus twelve, with weeks starting on
        // Monday; both arrow handlers depend on this range.
        YearMonth currentMonth = YearMonth.now();
        YearMonth lastMonth = currentMonth.plusMonths(12);
        DayOfWeek daysOfWeek = DayOfWeek.MONDAY;
        cvCalendar.setup(currentMonth, lastMonth, daysOfWeek);
        cvCalendar.scrollToMonth(currentMonth);



        cvCalendar.setDayBinder(new DayBinder<AdminDayViewContainer>() {
            @Override
            public AdminDayViewContainer create(View view) {
                return new AdminDayViewContainer(view);
            }

            @Override
            public void bind(AdminDayViewContainer container, CalendarDay calendarDay) {
                // The click listener reads this field, so it must be refreshed on every bind to
                // match the date the cell now shows.
                container.calendarDay = calendarDay;
                container.tvDayText.setText(String.valueOf(calendarDay.getDay()));

                // Day, month and year must all match, because the same day number appears in every
                // month and among the neighbouring months' padding days.
                if (selectedDay == calendarDay.getDay() && selectMonth == calendarDay.getDate().getMonthValue()
                        && selectYear == calendarDay.getDate().getYear()) {
                    container.tvDayText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_date_selected));
                } else {
                    container.tvDayText.setBackground(null);
                }

                int dayOfWeek = calendarDay.getDate().getDayOfWeek().getValue();
                if (dayOfWeek == 0) { dayOfWeek = 7; }

                // Colours are picked in priority order: today, then days of neighbouring months,
                // then past days, then days outside the lane's working days, then normal. For
                // example, today keeps the today colour even if the lane does not work that day.
                if (calendarDay.getDate().isEqual(LocalDate.now()))
                    container.tvDayText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_pins_error));
                else if (calendarDay.getOwner() != DayOwner.THIS_MONTH)
                    container.tvDayText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_background));
                else if (calendarDay.getDate().isBefore(LocalDate.now()))
                    container.tvDayText.setTextColor(ContextCompat.getColor(getContext(), R.color.calendar_date_other_month));
                else if (selectedServiceLane != null && !selectedServiceLane.getWorkingDays().contains(dayOfWeek))
                    container.tvDayText.setTextColor(ContextCompat.getColor(getContext(), R.color.calendar_date_other_month));
                else container.tvDayText.setTextColor(ContextCompat.getColor(getContext(), R.color.calendar_date));
            }
        });

        // Runs when the calendar settles on a month, keeping yearMonth and year in step with what
        // is shown; only the first call records firstMonth and currentYear.
        cvCalendar.setMonthScrollListener(calendarMonth -> {
            yearMonth = calendarMonth.getYearMonth();
            year = calendarMonth.getYear();
            if (isFirstRun) {
                firstMonth = calendarMonth.getYearMonth();
                isFirstRun = false;
                currentYear = calendarMonth.getYear();
            }
            tvMonth.setText(StringUtils.capitalize(calendarMonth.getYearMonth().format(DateTimeFormatter.ofPattern("MMMM"))));
            // The listener is a Kotlin function type, so it has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends nothing until both fields are set, for example after a lane change but before any day
     * is tapped. Results come back through onAdminAppointmentsEvent.
     */
    private void getAppoitments() {
        if (requestAppointments.getServiceLaneId() != null && requestAppointments.getDate() != null) {
            ApiRestClient.getInstance().getAdminAppointments(requestAppointments);
        }
    }

    private void openDetails(AppointmentModel appointment) {
        // Appointments whose status equals -1 open no details sheet.
        if (appointment.getStatus().equals(-1)) {
            return;
        }
        // Builds a new bottom sheet on each tap and fills each field from the appointment as
        // given.
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.appoitment_bottom_sheet);

        TextView tvId = dialog.findViewById(R.id.tvId);
        TextView tvDate = dialog.findViewById(R.id.tvDate);
        TextView tvServiceLane = dialog.findViewById(R.id.tvServiceLane);
        TextView tvTime = dialog.findViewById(R.id.tvTime);
        TextView tvUser = dialog.findViewById(R.id.tvUser);
        TextView tvPhone = dialog.findViewById(R.id.tvPhone);
        TextView tvBooked = dialog.findViewById(R.id.tvBooked);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        tvId.setText(getString(R.string.appoitment_id, appointment.getId().toString()));
        tvDate.setText(appointment.getDate());
        tvServiceLane.setText(appointment.getServiceLane().getName());
        tvTime.setText(appointment.getTime());
        tvUser.setText(appointment.getFullName());
        tvPhone.setText(appointment.getPhone());
        tvBooked.setText(appointment.getCreatedAt());

        dialog.show();
    }

    @OnClick(R.id.tvServiceLane)
    public void onServiceLaneClick() {
        if (rvServiceLane.getVisibility() == View.VISIBLE) {
            rvServiceLane.setVisibility(View.GONE);
        } else {
            rvServiceLane.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.ivBtnLeft)
    public void onBtnLeftClick() {
        // Stops at the first month the calendar reported. Otherwise it scrolls back one month and
        // updates yearMonth and the title right away instead of waiting for the scroll listener.
        if (!firstMonth.equals(yearMonth)) {
            cvCalendar.smoothScrollToMonth(yearMonth.minusMonths(1));
            yearMonth = yearMonth.minusMonths(1);
            cvCalendar.notifyMonthChanged(yearMonth);
            tvMonth.setText(StringUtils.capitalize(yearMonth.format(DateTimeFormatter.ofPattern("MMMM"))));
        }
    }

    @OnClick(R.id.ivBtnRight)
    public void onBtnRightClick() {
        // the last month of the calendar is the first month's calendar month one year later
        boolean isLastMonth = yearMonth.getMonth().equals(firstMonth.getMonth()) && currentYear < year;
        if (!isLastMonth) {
            cvCalendar.smoothScrollToMonth(yearMonth.plusMonths(1));
            yearMonth = yearMonth.plusMonths(1);
            cvCalendar.notifyMonthChanged(yearMonth);
            tvMonth.setText(StringUtils.capitalize(yearMonth.format(DateTimeFormatter.ofPattern("MMMM"))));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means events posted while the fragment is stopped are not
        // delivered here. onStart and onStop must stay paired, since EventBus throws on a
        // duplicate register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdminAppointmentsEvent(AdminAppointmentsEvent adminAppointmentsEvent) {
        // A null list is treated as a failed request and shows a toast; an empty list simply
        // clears the table.
        if (adminAppointmentsEvent.appointmentModels != null) {
            Timber.e("onAdminAppointmentsEvent");
            appointments.clear();
            appointments.addAll(adminAppointmentsEvent.appointmentModels);
            adminAppoitmentAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner, not static, so the click listener can read and change the fragment's selection fields
     * and calendar.
     */
    public class AdminDayViewContainer extends ViewContainer {
        TextView tvDayText;
        CalendarDay calendarDay;

        public AdminDayViewContainer(View view) {
            super(view);
            tvDayText = view.findViewById(R.id.tvCalendarDayText);
            tvDayText.setOnClickListener(view1 -> {
                int dayOfWeek = calendarDay.getDate().getDayOfWeek().getValue();
                if (dayOfWeek == 0) { dayOfWeek = 7; }
                // Taps are ignored on past days, on padding days from neighbouring months, and on
                // days the selected lane does not work.
                if (!(calendarDay.getDate().isAfter(LocalDate.now()) || calendarDay.getDate().isEqual(LocalDate.now())) ||
                        calendarDay.getOwner() != DayOwner.THIS_MONTH ||
                        !selectedServiceLane.getWorkingDays().contains(dayOfWeek)) {
                    return;
                }

                // The old cell is rebound after the selection fields below change, so it no longer
                // matches and loses its highlight.
                if (calendarDayOld != null) {
                    cvCalendar.notifyDayChanged(calendarDayOld);
                }

                calendarDayOld = calendarDay;
                selectedDay = calendarDay.getDay();
                selectMonth = calendarDay.getDate().getMonthValue();
                selectedDayRight = calendarDay.getDate().getDayOfMonth();
                selectYear = calendarDay.getDate().getYear();

                cvCalendar.notifyDayChanged(calendarDay);

                // Builds a year-month-day string with zero padding; for example, day 7 and month 3
                // become "07" and "03", while 12 stays "12".
                String fixDay = selectedDay < 10 ? "0" + selectedDay : String.valueOf(selectedDay);
                String fixMonth = selectMonth < 10 ? "0" + selectMonth : String.valueOf(selectMonth);
                date = selectYear + "-" + fixMonth + "-" + fixDay;

                requestAppointments.setDate(date);
                getAppoitments();
            });
        }
    }
}
