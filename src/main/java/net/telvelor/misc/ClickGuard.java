package net.telvelor.misc;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Guards views against double taps. Call it after the click listeners are set (after
 * ButterKnife.bind): each view's current OnClickListener is wrapped in one that ignores a tap
 * that comes within WINDOW_MS of the last one it let through.
 */
public class ClickGuard {

    private static final long WINDOW_MS = 1000;

    private ClickGuard() {
    }

    public static void guard(View first, View... others) {
        wrap(first);
        for (View view : others) {
            wrap(view);
        }
    }

    private static void wrap(View view) {
        final View.OnClickListener listener = getOnClickListener(view);
        if (listener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -WINDOW_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < WINDOW_MS) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }

    /**
     * View has no getter for its click listener, so it is read through View.mListenerInfo. Gives
     * null when the view has none (or the fields cannot be read), and the view is then left as it is.
     */
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
