/*
 * Text view shown in Montserrat-MediumItalic; its three constructors forward to TextViewBase,
 * which applies the typeface from this path while constructing.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratMediumItalic extends TextViewBase {

    public TextViewMontserratMediumItalic(Context context) {
        super(context);
    }

    public TextViewMontserratMediumItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratMediumItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal because TextViewBase calls this before this class's fields are set.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-MediumItalic.ttf";
    }
}
