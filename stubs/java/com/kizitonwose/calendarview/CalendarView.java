// Stand-in for kizitonwose CalendarView 0.3.x (no artifact served; the real one is a RecyclerView
// of months): shows one month at a time as rows of 7 day cells inflated from the
// cv_dayViewResource layout, bound through the DayBinder; days of the neighbouring months fill
// the first and last week.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.temporal.TemporalAdjusters;

public class CalendarView extends LinearLayout {

    private final int dayViewResource;
    private DayBinder<ViewContainer> dayBinder;
    private Function1<? super CalendarMonth, Unit> monthScrollListener;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek;
    private YearMonth shownMonth;
    private YearMonth reportedMonth;
    /** One container per cell, row by row; days.get(i) is the day cell i shows. */
    private final List<ViewContainer> containers = new ArrayList<>();
    private final List<CalendarDay> days = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The attribute is declared by the app's own resources, so it is looked up by name.
        int attr = context.getResources().getIdentifier("cv_dayViewResource", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        dayViewResource = a.getResourceId(0, 0);
        a.recycle();
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        show(startMonth);
    }

    public void scrollToMonth(YearMonth month) {
        show(month);
    }

    public void smoothScrollToMonth(YearMonth month) {
        show(month);
    }

    /** Rebinds every cell when the month is the one shown. */
    public void notifyMonthChanged(YearMonth month) {
        if (month.equals(shownMonth) && dayBinder != null) {
            for (int i = 0; i < days.size(); i++)
                dayBinder.bind(containers.get(i), days.get(i));
        }
    }

    /**
     * Rebinds the cell of the day when it is shown, after the current work, as the real view's
     * RecyclerView does on its next layout.
     */
    public void notifyDayChanged(CalendarDay day) {
        post(() -> {
            int i = days.indexOf(day);
            if (i >= 0 && dayBinder != null)
                dayBinder.bind(containers.get(i), day);
        });
    }

    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = (DayBinder<ViewContainer>) dayBinder;
        // Cells made for another binder hold its containers, so they are made again.
        removeAllViews();
        containers.clear();
        layoutMonth();
    }

    /** The listener hears the month shown after setup and after each scroll to another month. */
    public void setMonthScrollListener(Function1<? super CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    private void show(YearMonth month) {
        if (month.isBefore(startMonth) || month.isAfter(endMonth))
            return;
        shownMonth = month;
        layoutMonth();
        // Reported after the current work, as the real view does once its scroll settles.
        post(() -> {
            if (monthScrollListener != null && !shownMonth.equals(reportedMonth)) {
                reportedMonth = shownMonth;
                monthScrollListener.invoke(new CalendarMonth(shownMonth));
            }
        });
    }

    /** Fills the rows with the weeks of the shown month and binds each cell. */
    private void layoutMonth() {
        if (dayBinder == null || shownMonth == null)
            return;
        LocalDate first = shownMonth.atDay(1);
        LocalDate last = shownMonth.atEndOfMonth();
        LocalDate end = last.with(TemporalAdjusters.nextOrSame(firstDayOfWeek.minus(1)));
        days.clear();
        for (LocalDate d = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek)); !d.isAfter(end); d = d.plusDays(1)) {
            DayOwner owner = d.isBefore(first) ? DayOwner.PREVIOUS_MONTH
                    : d.isAfter(last) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
            days.add(new CalendarDay(d, owner));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        while (containers.size() < days.size()) {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 7; i++) {
                View cell = inflater.inflate(dayViewResource, row, false);
                LayoutParams params = (LayoutParams) cell.getLayoutParams();
                params.width = 0;
                params.weight = 1f;
                row.addView(cell, params);
                containers.add(dayBinder.create(cell));
            }
        }
        for (int r = 0; r < getChildCount(); r++)
            getChildAt(r).setVisibility(r * 7 < days.size() ? VISIBLE : GONE);
        notifyMonthChanged(shownMonth);
    }
}
