/*
 * Text view in Montserrat-Medium; every constructor forwards to TextViewBase, which looks up and
 * applies the typeface during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratMedium extends TextViewBase {

    public TextViewMontserratMedium(Context context) {
        super(context);
    }

    public TextViewMontserratMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A constant, since TextViewBase calls it from its own constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Medium.ttf";
    }
}
