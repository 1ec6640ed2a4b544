// Stand-in for SmoothBottomBar (no artifact served): a row of item views (icon + title) read from
// a menu resource; a tap makes the item active and reports its index.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SmoothBottomBar extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private OnItemSelectedListener onItemSelectedListener;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    /**
     * Only the base layout attributes take effect here; styling attributes and a menu set in the
     * layout XML are ignored, so items appear only once setMenuRes is called and always use white
     * text. The library's bar reads its menu, colours and sizes from those attributes itself.
     */
    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the items with the {@code <item>} elements of the menu resource. */
    public void setMenuRes(int menuRes, int activeIndex) {
        removeAllViews();
        XmlResourceParser parser = getResources().getXml(menuRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName()))
                    addItem(parser);
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad menu resource " + menuRes, e);
        } finally {
            parser.close();
        }
        setActiveItem(activeIndex);
    }

    private void addItem(XmlResourceParser parser) {
        int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
        int iconRes = parser.getAttributeResourceValue(ANDROID_NS, "icon", 0);
        TextView item = new TextView(getContext());
        item.setText(titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(ANDROID_NS, "title"));
        if (iconRes != 0)
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), iconRes), null, null, null);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.WHITE);
        final int index = getChildCount();
        item.setOnClickListener(v -> {
            setActiveItem(index);
            if (onItemSelectedListener != null)
                onItemSelectedListener.onItemSelect(index);
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Marks the item at the index as active (selected, fully opaque); does not report it. */
    public void setActiveItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        boolean onItemSelect(int pos);
    }
}
