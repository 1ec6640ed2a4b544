/*
 * Text view shown in Montserrat-Thin; the three constructors forward to TextViewBase, which
 * applies the typeface during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratThin extends TextViewBase {

    public TextViewMontserratThin(Context context) {
        super(context);
    }

    public TextViewMontserratThin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratThin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal because TextViewBase calls it from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Thin.ttf";
    }
}
