/*
 * Montserrat-Regular edit field: each of its three constructors calls init after super, which
 * applies the typeface FontCache.getTypeface returns for the font path; it extends
 * AppCompatEditText, so it cannot reuse TextViewBase.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.telvelor.misc.FontCache;

/**
 * Edit text with "Montserrat-Regular" font.
 */
public class EditTextMontserratRegular extends AppCompatEditText {
    public EditTextMontserratRegular(Context context) {
        super(context);
        init();
    }

    public EditTextMontserratRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextMontserratRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs only after the super constructor has returned, so getContext is already available when
     * the typeface is looked up.
     */
    private void init() {
        setTypeface(FontCache.getTypeface("fonts/Montserrat-Regular.ttf", getContext()));
    }
}
