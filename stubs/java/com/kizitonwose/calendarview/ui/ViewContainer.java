// Stand-in for kizitonwose CalendarView 0.3.x ViewContainer: holds one day cell's view.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public class ViewContainer {

    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
