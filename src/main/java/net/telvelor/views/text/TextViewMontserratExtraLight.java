/*
 * Text view shown in Montserrat-ExtraLight; constructors forward to TextViewBase, which applies
 * the typeface for this path during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratExtraLight extends TextViewBase {

    public TextViewMontserratExtraLight(Context context) {
        super(context);
    }

    public TextViewMontserratExtraLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratExtraLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal because TextViewBase calls this from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-ExtraLight.ttf";
    }
}
