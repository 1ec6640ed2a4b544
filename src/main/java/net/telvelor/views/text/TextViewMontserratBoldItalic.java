/*
 * Text view in Montserrat-BoldItalic; every constructor forwards to TextViewBase, which looks up
 * and applies the typeface at construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratBoldItalic extends TextViewBase {

    public TextViewMontserratBoldItalic(Context context) {
        super(context);
    }

    public TextViewMontserratBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratBoldItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A constant, since TextViewBase calls this before this class's fields exist.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-BoldItalic.ttf";
    }
}
