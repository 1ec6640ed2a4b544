/*
 * Text view in Montserrat-BlackItalic; each constructor forwards to TextViewBase, which sets the
 * typeface before construction finishes.
 */
package net.telvelor.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMontserratBlackItalic extends TextViewBase {

    public TextViewMontserratBlackItalic(Context context) {
        super(context);
    }

    public TextViewMontserratBlackItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMontserratBlackItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A literal path, so it still works when TextViewBase calls it from its constructor.
     */
    @Override
    protected String getFontPath() {
        return "fonts/Montserrat-BlackItalic.ttf";
    }
}
