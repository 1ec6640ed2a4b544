// Stand-in for kizitonwose CalendarView 0.3.x DayBinder: makes a container for each day cell view
// and fills it for the day the cell shows.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
