/*
 * Finds the bottom bar and the pager by id in a view tree and assigns them to MainActivity's
 * fields; unbind clears those fields and drops the activity reference.
 */
package net.telvelor.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ibrahimsn.lib.SmoothBottomBar;

import net.telvelor.R;
import net.telvelor.misc.LockableViewPager;

/**
 * MainActivity_ViewBinding
 * <p>
 * This class provide binds main activity from xml
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", SmoothBottomBar.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", LockableViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;
        target.vpMain = null;
    }
}
