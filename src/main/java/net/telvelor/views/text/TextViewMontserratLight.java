/*
 * Text view in Montserrat-Light; the three constructors forward to TextViewBase, which sets the
 * typeface during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratLight extends TextViewBase {

    public TextViewMontserratLight(Context context) {
        super(context);
    }

    public TextViewMontserratLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A constant, since TextViewBase calls this from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Light.ttf";
    }
}
