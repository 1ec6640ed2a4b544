/*
 * Text view shown in Montserrat-Bold; the constructors just forward to TextViewBase, which applies
 * the typeface while constructing.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratBold extends TextViewBase {

    public TextViewMontserratBold(Context context) {
        super(context);
    }

    public TextViewMontserratBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a constant because TextViewBase calls this during its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Bold.ttf";
    }
}
