/*
 * Shows a full-screen booking dialog for one service place. It holds a month calendar covering the
 * current month and the next twelve, a dropdown of free times for the picked day, and a phone
 * field, plus a name field for admins. Picking an allowed day builds a date string and asks
 * ApiRestClient for free times; the answer comes back as an AllAppointmentsEvent on the main
 * thread and fills the dropdown. The save button sends a registration through the same client, and
 * the RegisterAppointmentEvent handler logs a purchase, shows a confirmation and closes the
 * dialog. Bus events arrive only between onStart and onStop, and every close posts a sticky event
 * to refresh map pins.
 */
package net.telvelor.views.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import kotlin.Unit;

import net.telvelor.Consts;
import net.telvelor.R;
import net.telvelor.adapters.AppointmentsAdapter;
import net.telvelor.events.AllAppointmentsEvent;
import net.telvelor.events.GoToAppointmentEvent;
import net.telvelor.events.RefreshAppointmentEvent;
import net.telvelor.events.RefreshMapPinIconsEvent;
import net.telvelor.events.RegisterAppointmentEvent;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.ImageUtil;
import net.telvelor.misc.MiscUtil;
import net.telvelor.model.AppointmentModel;
import net.telvelor.model.ServicePlaceModel;
import net.telvelor.model.User;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.MainActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

public class AppointmentDialog extends Dialog {

    @BindView(R.id.cvCalendar)
    CalendarView cvCalendar;
    @BindView(R.id.tvMonth)
    TextViewMontserratSemiBold tvMonth;
    @BindView(R.id.btnSaveAndBook)
    MaterialButton btnSaveAndBook;
    @BindView(R.id.ivBtnRight)
    ImageView ivBtnRight;
    @BindView(R.id.ivBtnLeft)
    ImageView ivBtnLeft;
    @BindView(R.id.tvAppointments)
    TextViewMontserratRegular tvAppointments;
    @BindView(R.id.etPhoneNumber)
    EditTextMontserratRegular etPhoneNumber;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.tvName)
    TextViewMontserratMedium tvName;
    @BindView(R.id.tvAdress)
    TextViewMontserratRegular tvAdress;
    @BindView(R.id.ivImageObject)
    ImageView ivImageObject;
    @BindView(R.id.tvPrise)
    TextViewMontserratSemiBold tvPrise;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.rlUserName)
    RelativeLayout rlUserName;
    @BindView(R.id.etUserName)
    EditTextMontserratRegular etUserName;
    @BindView(R.id.rvAvillableAppointments)
    RecyclerView rvAvillableAppointments;
    @BindView(R.id.llRecycle)
    LinearLayout llRecycle;

    private MainActivity activity;
    /**
     * Earliest month the left arrow may reach. It is set from the first scroll callback, not from
     * the constructor's local variable of the same name.
     */
    private YearMonth firstMonth;
    /**
     * True until the calendar reports its first shown month, which then fixes firstMonth and
     * currentYear.
     */
    private boolean isFirstRun = true;
    /**
     * Month the arrows step from; it is updated both by the scroll listener and by the arrow
     * handlers.
     */
    private YearMonth yearMonth;
    /**
     * Together with selectYear and selectedDay, this identifies the picked cell for the binder's
     * highlight.
     */
    private int selectMonth;
    private int selectedDayRight;
    private int currentYear;
    private int selectYear;
    private int year;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Free times for the picked day. It is replaced by each successful non-empty response and
     * cleared when the day has none, so its size decides whether the dropdown opens.
     */
    private ArrayList<String> appointments = new ArrayList<>();
    private AppointmentsAdapter appointmentsAdapter;
    /**
     * Last picked day, redrawn on the next pick so its highlight is cleared.
     */
    private CalendarDay calendarDayOld;
    /**
     * -1 means no day has been picked yet; the toasts use this to tell a missing day from a day
     * without free times.
     */
    private int selectedDay = -1;
    private int beforeSelectedDay = -1;

    /**
     * Picked day as a zero-padded year-month-day string. It stays empty until a day is picked, and
     * the save check refuses an empty value.
     */
    private String date = "";

    /**
     * The place being booked; requests send only its id inside a fresh ServicePlaceModel.
     */
    private ServicePlaceModel servicePlaceModelSelected;

    /**
     * Builds the dialog and shows it at once, because the last step calls show(), so callers only
     * construct it.
     */
    public AppointmentDialog(final MainActivity activity, int themeResId, ServicePlaceModel servicePlaceModel) {
        super(activity, themeResId);
        this.activity = activity;
        this.servicePlaceModelSelected = servicePlaceModel;
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }

        // The @BindView fields are filled from this view by the next line, so no view field may be
        // touched before it.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_appointment, null);
        ButterKnife.bind(this, dialogView);

        // The calendar spans the current month through the month twelve later, with weeks starting
        // on Monday; the arrow handlers stay within the same span.
        YearMonth currentMonth = YearMonth.now();
        YearMonth firstMonth = currentMonth;
        YearMonth lastMonth = currentMonth.plusMonths(12);
        DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
        cvCalendar.setup(firstMonth, lastMonth, firstDayOfWeek);
        cvCalendar.scrollToMonth(currentMonth);

        tvName.setText(servicePlaceModel.getCompany().getName());
        tvAdress.setText(servicePlaceModel.getAddress());
        // Price shows as the amount followed by RSD, or a dash when the place has no price.
        if (servicePlaceModel.getPrice() != null)
            tvPrise.setText(servicePlaceModel.getPrice().getPrice() + " RSD");
        else
            tvPrise.setText("-");
        // An empty path still goes through the loader, so the placeholder image is shown.
        if (servicePlaceModel.getCompany().getIcon() != null) {
            ImageUtil.getInstance().loadImagePlaceholder(servicePlaceModel.getCompany().getIcon(), ivImageObject, R.drawable.placeholder);
        } else {
            ImageUtil.getInstance().loadImagePlaceholder("", ivImageObject, R.drawable.placeholder);
        }

        // Prefills the user's phone with the +381 prefix replaced by a space. On save, the same
        // prefix is passed to MiscUtil.removeSpacesForPhone.
        if (DataHolder.getInstance().getLoginUserResponse().getUser().getPhone() != null)
            etPhoneNumber.setText(DataHolder.getInstance().getLoginUserResponse().getUser().getPhone().replace("+381", " "));

        // The watcher hides the keyboard when the text reaches exactly 9 characters.
        etPhoneNumber.setFilters(new InputFilter[]{MiscUtil.getEditTextFilterNumbers()});
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 9)
                    MiscUtil.hideKeyboard(activity);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Half transparent until a day is picked. This is only a visual hint, because the click
        // handler still runs and checks the inputs itself.
        btnSaveAndBook.setAlpha(0.5f);


        // Draws each day cell. The binder runs again for a cell on every notifyDayChanged call,
        // which is how the selection highlight moves between cells.
        cvCalendar.setDayBinder(new DayBinder<DayViewContainer>() {
            @Override
            public DayViewContainer create(View view) {
                return new DayViewContainer(view);
            }

            @Override
            public void bind(DayViewContainer container, CalendarDay calendarDay) {
                container.calendarDay = calendarDay;
                container.tvDayText.setText(String.valueOf(calendarDay.getDay()));
                // A cell is highlighted only when day, month and year all match the pick, so the
                // same day number in other months stays plain.
                if (selectedDay == calendarDay.getDay() && selectMonth == calendarDay.getDate().getMonthValue()
                        && selectYear == calendarDay.getDate().getYear())
                    container.tvDayText.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_date_selected));
                else
                    container.tvDayText.setBackground(null);
                // ISO day number, 1 for Monday to 7 for Sunday, matched against the place's
                // working days.
                int dayOfWeek = calendarDay.getDate().getDayOfWeek().getValue();
                if (dayOfWeek == 0)
                    dayOfWeek = 7;
                // The first matching rule wins. Today keeps its own color even if the place is
                // closed; next come days outside the shown month; then past days and closed days
                // share the dimmed color; all others use the normal color.
                if (calendarDay.getDate().isEqual(LocalDate.now()))
                    container.tvDayText.setTextColor(ContextCompat.getColor(activity, R.color.red_pins_error));
                else if (calendarDay.getOwner() != DayOwner.THIS_MONTH)
                    container.tvDayText.setTextColor(ContextCompat.getColor(activity, R.color.grey_background));
                else if (calendarDay.getDate().isBefore(LocalDate.now()))
                    container.tvDayText.setTextColor(ContextCompat.getColor(activity, R.color.calendar_date_other_month));
                else if (!servicePlaceModel.getWorkingDays().contains(dayOfWeek))
                    container.tvDayText.setTextColor(ContextCompat.getColor(activity, R.color.calendar_date_other_month));
                else
                    container.tvDayText.setTextColor(ContextCompat.getColor(activity, R.color.calendar_date));
            }
        });

        // Runs each time the shown month settles. The first call records the starting month and
        // year that bound the arrows, and every call updates the month title.
        cvCalendar.setMonthScrollListener(calendarMonth -> {
            yearMonth = calendarMonth.getYearMonth();
            year = calendarMonth.getYear();
            if (isFirstRun) {
                this.firstMonth = calendarMonth.getYearMonth();
                isFirstRun = false;
                currentYear = calendarMonth.getYear();
            }
            // The title shows only the capitalized month name, not the year.
            tvMonth.setText(StringUtils.capitalize(calendarMonth.getYearMonth().format(DateTimeFormatter.ofPattern("MMMM"))));
            // The listener is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });

        // Admins get an enabled phone field and a visible name field, so they can book for someone
        // else.
        if (DataHolder.getInstance().getLoginUserResponse().getUser().isAdmin()) {
            etPhoneNumber.setEnabled(true);
            rlUserName.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
        }

        setContentView(dialogView);
        show();
    }

    /**
     * Non-admins who already hold an appointment get an info dialog, and nothing is sent.
     * Otherwise booking needs a picked date, a time label that is neither empty nor the no-times
     * placeholder, and a non-empty phone. The request's result arrives in onRegisterAppointment.
     */
    @OnClick({R.id.btnSaveAndBook})
    public void onClickBtnSaveAndBook() {

        User user = DataHolder.getInstance().getLoginUserResponse().getUser();

        if (!user.isAdmin() && DataHolder.getInstance().getLoginUserResponse().getAppointment() != null) {
            new BaseDialog(activity, " ", activity.getString(R.string.allready_got_appointment_title), activity.getString(R.string.allready_got_appointment_body), false, this.activity.getResources().getString(R.string.confirm_ok), false, " ", null, true);
        } else {
            if (!date.equalsIgnoreCase("") && !tvAppointments.getText().toString().equalsIgnoreCase("") && !tvAppointments.getText().toString().equalsIgnoreCase(this.activity.getResources().getString(R.string.no_appointments)) && etPhoneNumber.getText().length() > 0) {
                AppointmentModel appointmentModel = new AppointmentModel();
                // Only the place id is copied into a new model, so the request carries the id
                // without the rest of the place data.
                ServicePlaceModel servicePlaceModel = new ServicePlaceModel();
                servicePlaceModel.setId(servicePlaceModelSelected.getId());
                appointmentModel.setDate(date);
                // The time sent is whatever the label shows: the first free time by default, or
                // the one picked from the list.
                appointmentModel.setTime(tvAppointments.getText().toString());

                appointmentModel.setPhone(MiscUtil.removeSpacesForPhone(etPhoneNumber, "+381"));
                appointmentModel.setServicePlace(servicePlaceModel);
                // Admins send the typed name, or their own full name when the field is empty; for
                // other users no name is set.
                if (user.isAdmin()) {
                    if (etUserName.getText() != null && !etUserName.getText().toString().equalsIgnoreCase(""))
                        appointmentModel.setFullName(etUserName.getText().toString());
                    else
                        appointmentModel.setFullName(user.getFullName());
                }

                ApiRestClient.getInstance().registerAppointment(appointmentModel);
                // The spinner stays until onRegisterAppointment hides it.
                avi.setVisibility(View.VISIBLE);
            } else {
                // The message tells "no day picked" and "no phone" apart from "picked day has no free
                // times".
                if (selectedDay == -1)
                    Toast.makeText(activity, this.activity.getResources().getString(R.string.no_date_selected), Toast.LENGTH_SHORT).show();
                else if (etPhoneNumber.getText().length() == 0)
                    Toast.makeText(activity, this.activity.getResources().getString(R.string.enter_phone), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, this.activity.getResources().getString(R.string.no_dates_for_selected_date), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @OnClick(R.id.btnClose)
    public void onBtnCloseClick() {
        AppointmentDialog.this.dismiss();
    }

    /**
     * Moves back one month unless the shown month equals the first month recorded by the scroll
     * listener. yearMonth is stepped here as well as by the listener, so the title and the next
     * tap use the new month at once.
     */
    @OnClick(R.id.ivBtnLeft)
    public void onBtnLeftClick() {
        if (!firstMonth.equals(yearMonth)) {
            cvCalendar.smoothScrollToMonth(yearMonth.minusMonths(1));
            yearMonth = yearMonth.minusMonths(1);
            cvCalendar.notifyMonthChanged(yearMonth);
            tvMonth.setText(StringUtils.capitalize(yearMonth.format(DateTimeFormatter.ofPattern("MMMM"))));
        }
    }

    @OnClick(R.id.ivBtnRight)
    public void onBtnRightClick() {

        // Blocks the move only when the shown month has the same month number as the first month
        // and lies in a later year. With a start in month M of year Y, month M of year Y+1 is the
        // last one reachable, which is the calendar's twelfth month after the start.
        if (!yearMonth.getMonth().equals(firstMonth.getMonth()) || currentYear >= year) {
            cvCalendar.smoothScrollToMonth(yearMonth.plusMonths(1));
            yearMonth = yearMonth.plusMonths(1);
            cvCalendar.notifyMonthChanged(yearMonth);
            tvMonth.setText(StringUtils.capitalize(yearMonth.format(DateTimeFormatter.ofPattern("MMMM"))));
        }
    }

    /**
     * A tap on the label toggles the time list when there are free times. The container is fixed
     * at 400 px while the list is open and returns to wrap content when it closes, and the arrow
     * icon flips to match.
     */
    @OnClick(R.id.tvAppointments)
    public void onBtnAppointmentClick() {
        if (appointments.size() > 0) {
            ViewGroup.LayoutParams relLayout = llRecycle.getLayoutParams();

            if (rvAvillableAppointments.getVisibility() == View.VISIBLE) {
                MiscUtil.collapse(rvAvillableAppointments);
                tvAppointments.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.dropdown), null);
                relLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                relLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                relLayout.height = 400;
                relLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
                MiscUtil.expand(rvAvillableAppointments);
                tvAppointments.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.dropdown_up), null);
            }

            llRecycle.setLayoutParams(relLayout);


        } else {
            // With no times loaded, the toast tells whether a day is missing or the picked day has
            // none.
            if (selectedDay == -1)
                Toast.makeText(activity, this.activity.getResources().getString(R.string.no_date_selected), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, this.activity.getResources().getString(R.string.no_dates_for_selected_date), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called for each non-empty response; it makes a new adapter from the given list and sets the
     * list to 250 px high. Picking a time writes it to the label, which is what the save button
     * sends, and closes the list the same way a tap on the label does.
     */
    private void setUpTheRecycleView(ArrayList<String> appointments) {
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        appointmentsAdapter = new AppointmentsAdapter(appointments, activity);
        rvAvillableAppointments.setLayoutManager(linearLayoutManager);
        rvAvillableAppointments.setAdapter(appointmentsAdapter);

        ViewGroup.LayoutParams layoutParams = rvAvillableAppointments.getLayoutParams();
        layoutParams.height = 250;
        rvAvillableAppointments.setLayoutParams(layoutParams);

        appointmentsAdapter.setOnAppointmentClick((view, position, appointment) -> {
            tvAppointments.setText(appointment);
            MiscUtil.collapse(rvAvillableAppointments);
            tvAppointments.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.dropdown), null);
            ViewGroup.LayoutParams relLayout = llRecycle.getLayoutParams();
            relLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            relLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
            llRecycle.setLayoutParams(relLayout);
        });
    }

    /**
     * Holds one day cell. The binder sets calendarDay on each bind, so the click listener set once
     * here always acts on the day the cell currently shows.
     */
    public class DayViewContainer extends ViewContainer {

        CalendarDay calendarDay;
        TextView tvDayText;


        public DayViewContainer(View view) {
            super(view);

            tvDayText = view.findViewById(R.id.tvCalendarDayText);
            tvDayText.setOnClickListener(v -> {
                int dayOfWeek = calendarDay.getDate().getDayOfWeek().getValue();
                if (dayOfWeek == 0)
                    dayOfWeek = 7;
                // Only today or later, inside the shown month and on a working day, counts as a
                // pick; taps on other cells do nothing.
                if ((calendarDay.getDate().isAfter(LocalDate.now()) || calendarDay.getDate().isEqual(LocalDate.now())) && calendarDay.getOwner() == DayOwner.THIS_MONTH && servicePlaceModelSelected.getWorkingDays().contains(dayOfWeek)) {
                    // The old cell is redrawn so it loses its highlight, and the new cell is
                    // redrawn once the pick fields hold its day, month and year.
                    if (calendarDayOld != null)
                        cvCalendar.notifyDayChanged(calendarDayOld);
                    btnSaveAndBook.setAlpha(1.0f);
                    calendarDayOld = calendarDay;
                    selectedDay = calendarDay.getDay();
                    selectMonth = calendarDay.getDate().getMonthValue();
                    selectedDayRight = calendarDay.getDate().getDayOfMonth();
                    selectYear = calendarDay.getDate().getYear();
                    cvCalendar.notifyDayChanged(calendarDay);

                    // Day and month are padded to two digits, so day 5 of month 3 gives the year
                    // followed by -03-05.
                    String day = selectedDay < 10 ? "0" + selectedDay : String.valueOf(selectedDay);
                    String monthval = selectMonth < 10 ? "0" + selectMonth : String.valueOf(selectMonth);
                    date = selectYear + "-" + monthval + "-" + day;

                    AppointmentModel appointmentModel = new AppointmentModel();
                    ServicePlaceModel servicePlaceModel = new ServicePlaceModel();
                    servicePlaceModel.setId(servicePlaceModelSelected.getId());
                    appointmentModel.setDate(date);
                    appointmentModel.setServicePlace(servicePlaceModel);
                    // Free times come back in onGetAllAppointments; the label keeps its old text
                    // until then.
                    ApiRestClient.getInstance().getAllAppointments(appointmentModel);
                    avi.setVisibility(View.VISIBLE);

                    // An open list would still show the previous day's times, so it is closed on
                    // each new pick.
                    if (rvAvillableAppointments.getVisibility() == View.VISIBLE) {
                        ViewGroup.LayoutParams relLayout = llRecycle.getLayoutParams();

                        MiscUtil.collapse(rvAvillableAppointments);
                        tvAppointments.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.dropdown), null);
                        relLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        relLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;

                        llRecycle.setLayoutParams(relLayout);
                    }
                }
            });
        }
    }

    /**
     * Bus events reach this dialog only while it is started. onStop removes it, so results that
     * arrive after closing are not handled here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the spinner and fills the time dropdown. A non-empty list becomes the appointments
     * field, its first entry is preselected in the label, and the list view is rebuilt. An empty
     * list shows the placeholder, which the save check rejects. A response with neither an error
     * nor a list changes nothing but the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllAppointments(AllAppointmentsEvent allAppointmentsEvent) {
        avi.setVisibility(View.GONE);
        if (allAppointmentsEvent.getError() != null) {
            // Status 470 shows the server message, other errors the generic one. Either resets the
            // label to the placeholder, so booking is refused until another day is picked.
            if (allAppointmentsEvent.getError().getStatusCode() == 470) {
                Toast.makeText(activity, allAppointmentsEvent.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
            tvAppointments.setText(this.activity.getResources().getString(R.string.no_appointments));
            appointments.clear();
        } else if (allAppointmentsEvent.getAppointments() != null) {
            if (allAppointmentsEvent.getAppointments().size() == 0) {
                tvAppointments.setText(this.activity.getResources().getString(R.string.no_appointments));
                appointments.clear();
            } else {
                appointments = allAppointmentsEvent.getAppointments();
                tvAppointments.setText(appointments.get(0));
                setUpTheRecycleView(allAppointmentsEvent.getAppointments());
            }
        }
    }

    /**
     * Status 470 and 400 both show the server's message, and other errors show a generic one;
     * after any error the dialog stays open so the user can retry. On success it logs the booking,
     * shows a confirmation, posts RefreshAppointmentEvent and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterAppointment(RegisterAppointmentEvent registerAppointmentEvent) {
        avi.setVisibility(View.GONE);
        if (registerAppointmentEvent.getError() != null) {
            if (registerAppointmentEvent.getError().getStatusCode() == 470) {
                Toast.makeText(activity, registerAppointmentEvent.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else if (registerAppointmentEvent.getError().getStatusCode() == 400) {
                Toast.makeText(activity, registerAppointmentEvent.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else if (registerAppointmentEvent.getAppointmentModel() != null) {

            Bundle params = new Bundle();
            // The place label joins the company name and the address with a dash.
            params.putString("ServicePlace", registerAppointmentEvent.getAppointmentModel().getServicePlace().getCompany().getName() + " - " + registerAppointmentEvent.getAppointmentModel().getServicePlace().getAddress());
            params.putInt("AppointmentId", registerAppointmentEvent.getAppointmentModel().getId());
            // This logs the booking as a purchase in RSD at the place's price, tagged with place
            // and appointment id. A place without a price logs no purchase.
            if (registerAppointmentEvent.getAppointmentModel().getServicePlace().getPrice() != null) {
                AppEventsLogger.newLogger(getContext()).logPurchase(
                        new BigDecimal(registerAppointmentEvent.getAppointmentModel().getServicePlace().getPrice().getPrice()),
                        Currency.getInstance("RSD"),
                        params);
            }


            new BaseDialog(activity, " ", activity.getString(R.string.appointment_registered_title), dialogText(), false, this.activity.getResources().getString(R.string.confirm_ok), false, " ", null, true);
            EventBus.getDefault().post(new RefreshAppointmentEvent(true));
            AppointmentDialog.this.dismiss();
        }
    }

    /**
     * Sticky, so an event posted before this dialog registered is still delivered on onStart. It
     * is removed at once so it is handled only once; when it asks to go, the activity switches to
     * the second page and the dialog closes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoToAppointmentEvent(GoToAppointmentEvent goToAppointmentEvent) {
        EventBus.getDefault().removeStickyEvent(GoToAppointmentEvent.class);
        if (goToAppointmentEvent.isShouldGo()) {
            activity.switchToFragment(Consts.PAGE_SECOND);
            dismiss();
        }
    }

    /**
     * The body text is the two body strings around the company name, which is wrapped in font
     * color and bold tags.
     */
    private String dialogText() {
        return activity.getString(R.string.appointment_registered_body) + "  " + "<font color=\"#1f3c79\"><b>" + servicePlaceModelSelected.getCompany().getName() + "</b></font>" + " . " + activity.getString(R.string.appointment_registered_body_2);

    }

    /**
     * The close button, a finished booking and the go-to-appointment event all close through here.
     * Each close posts a sticky RefreshMapPinIconsEvent, so a subscriber that registers later
     * still receives it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().postSticky(new RefreshMapPinIconsEvent(true));
    }
}
