/*
 * Wires PhoneRegisterActivity's annotated fields to views looked up by id, and attaches debouncing
 * click listeners that call its onBtnClick, onQuestionMarkClick and onTermsClick. Each view that
 * carries a listener is also kept in a private field, so unbind can detach the listener after the
 * activity's references are nulled. A binding can be released only once.
 */
package net.telvelor.views.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.EditTextMontserratRegular;
import net.telvelor.views.text.TextViewMontserratRegular;

public class PhoneRegisterActivity_ViewBinding implements Unbinder {

    private PhoneRegisterActivity target;

    /**
     * The single-argument form searches the activity's whole window decor view for the ids.
     */
    public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    public PhoneRegisterActivity_ViewBinding(final PhoneRegisterActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType fails with an error naming the given field when the id is missing
        // or has another type, so a layout change surfaces at bind time.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditTextMontserratRegular.class);
        View viewSource = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnClick'");
        target.btnNext = Utils.castView(viewSource, R.id.btnNext, "field 'btnNext'", MaterialButton.class);
        // Kept so unbind can remove this listener; target.btnNext itself is nulled before that
        // point.
        viewBtnNext = viewSource;

        // Taps go through DebouncingOnClickListener, which drops repeated clicks arriving in quick
        // succession before they reach onBtnClick.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnClick();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.ivQuestionMark, "field 'ivQuestionMark' and method 'onQuestionMarkClick'");
        target.ivQuestionMark = Utils.castView(viewSource, R.id.ivQuestionMark, "field 'ivQuestionMark'", ImageView.class);
        viewIvQuestionMark = viewSource;

        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQuestionMarkClick();
            }
        });

        // The loading indicator is bound without a listener, so it needs no saved view reference.
        target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
        viewSource = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'onTermsClick'");
        target.tvTerms = Utils.castView(viewSource, R.id.tvTerms, "field 'tvTerms'", TextView.class);
        viewTvTerms = viewSource;

        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTermsClick();
            }
        });

        // The prefix label is bound last and has no click handling.
        target.tvStartPhone = Utils.findRequiredViewAsType(source, R.id.tvStartPhone, "field 'tvStartPhone'", TextViewMontserratRegular.class);
    }

    @Override
    public void unbind() {

        PhoneRegisterActivity target = this.target;

        // A null target means unbind already ran; a second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Clearing target first makes any later unbind call hit the check above.
            this.target = null;

            target.etPhoneNumber = null;
            target.btnNext = null;
            target.ivQuestionMark = null;
            target.avi = null;
            target.tvTerms = null;
            target.tvStartPhone = null;

            // Listeners are removed through the saved views, because the activity's own fields
            // were just set to null.
            viewBtnNext.setOnClickListener(null);
            viewBtnNext = null;
            viewIvQuestionMark.setOnClickListener(null);
            viewIvQuestionMark = null;
            viewTvTerms.setOnClickListener(null);
            viewTvTerms = null;
        }
    }

    private View viewBtnNext;
    private View viewIvQuestionMark;
    private View viewTvTerms;
}
