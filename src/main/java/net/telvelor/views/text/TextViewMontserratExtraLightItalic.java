/*
 * Text view in Montserrat-ExtraLightItalic; every constructor forwards to TextViewBase, which
 * resolves and applies the typeface from this path at construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratExtraLightItalic extends TextViewBase {

    public TextViewMontserratExtraLightItalic(Context context) {
        super(context);
    }

    public TextViewMontserratExtraLightItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratExtraLightItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A constant, since TextViewBase calls this before this class's fields are initialised.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-ExtraLightItalic.ttf";
    }
}
