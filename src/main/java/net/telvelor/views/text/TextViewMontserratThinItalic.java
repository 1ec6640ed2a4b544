/*
 * Text view in Montserrat-ThinItalic; its constructors only forward to TextViewBase, which applies
 * the typeface for this path at construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratThinItalic extends TextViewBase {

    public TextViewMontserratThinItalic(Context context) {
        super(context);
    }

    public TextViewMontserratThinItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratThinItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A constant, since TextViewBase calls this before this class's fields exist.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-ThinItalic.ttf";
    }
}
