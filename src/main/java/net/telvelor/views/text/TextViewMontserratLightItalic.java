/*
 * Text view shown in Montserrat-LightItalic; each constructor forwards to TextViewBase, which
 * applies the typeface for this path at construction.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratLightItalic extends TextViewBase {

    public TextViewMontserratLightItalic(Context context) {
        super(context);
    }

    public TextViewMontserratLightItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratLightItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a literal because TextViewBase calls this before this class's fields exist.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-LightItalic.ttf";
    }
}
