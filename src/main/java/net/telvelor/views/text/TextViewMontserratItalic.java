/*
 * Text view shown in Montserrat-Italic; its constructors only forward to TextViewBase, which
 * applies the typeface while constructing.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratItalic extends TextViewBase {

    public TextViewMontserratItalic(Context context) {
        super(context);
    }

    public TextViewMontserratItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal because TextViewBase calls it during its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-Italic.ttf";
    }
}
