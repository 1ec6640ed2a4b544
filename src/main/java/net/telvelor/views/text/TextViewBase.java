/*
 * Base for text views with one fixed typeface: every constructor calls super and then init, which
 * applies the typeface FontCache returns for the subclass's getFontPath.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.telvelor.misc.FontCache;

public abstract class TextViewBase extends AppCompatTextView {
    public TextViewBase(Context context) {
        super(context);
        init();
    }

    public TextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(FontCache.getTypeface(getFontPath(), getContext()));
    }

    /**
     * Called from the superclass constructor before subclass fields are initialised, so an
     * override must return a constant rather than read instance state.
     */
    protected abstract String getFontPath();
}
