/*
 * Text view in Montserrat-SemiBoldItalic; every constructor forwards to TextViewBase, which
 * resolves and applies the typeface from this path while constructing.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratSemiBoldItalic extends TextViewBase {

    public TextViewMontserratSemiBoldItalic(Context context) {
        super(context);
    }

    public TextViewMontserratSemiBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratSemiBoldItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A constant, because TextViewBase calls this before this class's fields are initialised.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-SemiBoldItalic.ttf";
    }
}
