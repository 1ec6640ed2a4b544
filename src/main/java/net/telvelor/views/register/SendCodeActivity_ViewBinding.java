/*
 * Binds SendCodeActivity's annotated fields to views found by id, and routes debounced clicks on
 * tvSendCode and btnBtn to onBtnSendCodeClick and onBtnClick. The two clickable views are also
 * stored here, so unbind can strip their listeners after the activity's fields are nulled. A
 * second unbind throws.
 */
package net.telvelor.views.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

public class SendCodeActivity_ViewBinding implements Unbinder {

    private SendCodeActivity target;

    /**
     * Without an explicit root view, ids are looked up in the activity window's decor view.
     */
    public SendCodeActivity_ViewBinding(SendCodeActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {

        this.target = target;

        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextViewMontserratSemiBold.class);
        target.pvCode = Utils.findRequiredViewAsType(source, R.id.pvCode, "field 'pvCode'", PinView.class);
        // The description string names both the field and the method, so a missing id reports what
        // it would have broken.
        View viewSource = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onBtnSendCodeClick'");
        target.tvSendCode = Utils.castView(viewSource, R.id.tvSendCode, "field 'tvSendCode'", TextViewMontserratSemiBold.class);
        // Saved for unbind, which runs after target.tvSendCode is cleared.
        viewTvSendCode = viewSource;

        // The debouncing listener drops rapid repeat taps, so one quick double tap requests only
        // one resend.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnSendCodeClick();
            }
        });

        target.tvTextBody = Utils.findRequiredViewAsType(source, R.id.tvTextBody, "field 'tvTextBody'", TextViewMontserratRegular.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextViewMontserratSemiBold.class);
        viewSource = Utils.findRequiredView(source, R.id.btnBtn, "field 'btnBtn' and method 'onBtnClick'");
        target.btnBtn = Utils.castView(viewSource, R.id.btnBtn, "field 'btnBtn'", MaterialButton.class);
        viewBtnBtn = viewSource;

        // Taps reach onBtnClick only while the button is enabled. The activity's watcher also
        // calls that method directly.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnClick();
            }
        });

        target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {

        SendCodeActivity target = this.target;

        // A null target means the bindings were already released, so calling unbind twice is an
        // error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            this.target = null;

            target.tvTimer = null;
            target.pvCode = null;
            target.tvSendCode = null;
            target.tvTextBody = null;
            target.tvPhoneNumber = null;
            target.btnBtn = null;
            target.avi = null;

            // Listeners are detached through the saved views, since the matching activity fields
            // are already null.
            viewTvSendCode.setOnClickListener(null);
            viewTvSendCode = null;
            viewBtnBtn.setOnClickListener(null);
            viewBtnBtn = null;
        }
    }

    private View viewTvSendCode;
    private View viewBtnBtn;
}
