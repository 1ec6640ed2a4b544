// Stand-in for kizitonwose CalendarView 0.3.x CalendarMonth: the month a calendar shows.
package com.kizitonwose.calendarview.model;

import org.threeten.bp.YearMonth;

public class CalendarMonth {

    private final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }
}
