/*
 * Text view shown in Montserrat-ExtraBold; the three constructors forward to TextViewBase, which
 * applies the typeface during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratExtraBold extends TextViewBase {

    public TextViewMontserratExtraBold(Context context) {
        super(context);
    }

    public TextViewMontserratExtraBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratExtraBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal because TextViewBase calls it from its own constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-ExtraBold.ttf";
    }
}
