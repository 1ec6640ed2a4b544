/*
 * Text view shown in Montserrat-SemiBold; each constructor forwards to TextViewBase, which sets
 * the typeface for this path during construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratSemiBold extends TextViewBase {

    public TextViewMontserratSemiBold(Context context) {
        super(context);
    }

    public TextViewMontserratSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal since TextViewBase calls this from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-SemiBold.ttf";
    }
}
