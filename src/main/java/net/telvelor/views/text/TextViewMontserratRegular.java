/*
 * Text view in Montserrat-Regular; the constructors only forward to TextViewBase, which applies
 * the typeface at construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratRegular extends TextViewBase {

    public TextViewMontserratRegular(Context context) {
        super(context);
    }

    public TextViewMontserratRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The same path EditTextMontserratRegular uses, returned as a constant because TextViewBase
     * calls it from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Regular.ttf";
    }
}
