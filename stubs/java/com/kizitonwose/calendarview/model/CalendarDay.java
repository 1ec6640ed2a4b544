// Stand-in for kizitonwose CalendarView 0.3.x CalendarDay: a date shown in a month, with its owner.
package com.kizitonwose.calendarview.model;

import org.threeten.bp.LocalDate;

public class CalendarDay {

    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    /** Day of the month. */
    public int getDay() {
        return date.getDayOfMonth();
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay))
            return false;
        CalendarDay other = (CalendarDay) o;
        return date.equals(other.date) && owner == other.owner;
    }

    @Override
    public int hashCode() {
        return 31 * date.hashCode() + owner.hashCode();
    }
}
