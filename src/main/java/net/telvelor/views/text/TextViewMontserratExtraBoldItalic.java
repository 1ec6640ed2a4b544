/*
 * Text view in Montserrat-ExtraBoldItalic; each constructor only forwards to TextViewBase, which
 * sets the typeface from this path while constructing.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratExtraBoldItalic extends TextViewBase {

    public TextViewMontserratExtraBoldItalic(Context context) {
        super(context);
    }

    public TextViewMontserratExtraBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratExtraBoldItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept a constant, since TextViewBase calls it before this class's fields are set.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-ExtraBoldItalic.ttf";
    }
}
