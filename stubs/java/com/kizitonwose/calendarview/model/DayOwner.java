// Stand-in for kizitonwose CalendarView 0.3.x DayOwner: which month a shown day belongs to.
package com.kizitonwose.calendarview.model;

public enum DayOwner {
    THIS_MONTH, PREVIOUS_MONTH, NEXT_MONTH
}
