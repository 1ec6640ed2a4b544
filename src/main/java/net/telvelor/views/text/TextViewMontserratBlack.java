/*
 * Text view shown in Montserrat-Black; all three constructors only forward to TextViewBase, which
 * applies the typeface during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratBlack extends TextViewBase {

    public TextViewMontserratBlack(Context context) {
        super(context);
    }

    public TextViewMontserratBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a constant because TextViewBase calls this from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Black.ttf";
    }
}
