/*
 * A reusable message dialog that shows a title, an HTML body, an optional phone number and one or
 * two buttons, and the constructor both builds and displays it. Views are bound from the inflated
 * layout before that layout becomes the content. The flags passed in decide which views are
 * visible and what the buttons do when tapped.
 */
package net.telvelor.views.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import net.telvelor.R;
import net.telvelor.events.GoToAppointmentEvent;
import net.telvelor.interfaces.DialogBtnClick;
import net.telvelor.views.text.TextViewMontserratBold;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;

import org.greenrobot.eventbus.EventBus;

public class BaseDialog extends Dialog {
    @BindView(R.id.tvPhoneNumber)
    TextViewMontserratMedium tvPhoneNumber;
    @BindView(R.id.tvTitle)
    TextViewMontserratBold tvTitle;
    @BindView(R.id.tvBodyText)
    TextViewMontserratRegular tvBodyText;
    @BindView(R.id.mbBtn)
    MaterialButton mbBtn;
    @BindView(R.id.mbBtn2)
    MaterialButton mbBtn2;

    /**
     * Called only from the second button, after the dialog is dismissed, so it must be non-null
     * whenever showSecondBtn is true.
     */
    private DialogBtnClick dialogBtnClick;
    private boolean isAppointment;

    public BaseDialog(Context context,
                      String phoneNumber,
                      String title,
                      String bodyText,
                      boolean showPhoneNumber,
                      String btnText,
                      boolean showSecondBtn,
                      String secondBtnText, DialogBtnClick dialogBtnClick, boolean isAppointment) {
        super(context);
        this.dialogBtnClick = dialogBtnClick;
        this.isAppointment = isAppointment;

        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog background.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Inflated with no parent and bound at once, so the fields can be used before
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_register_car, null);
        ButterKnife.bind(this, view);

        mbBtn.setText(btnText);
        if (showSecondBtn) {
            mbBtn2.setVisibility(View.VISIBLE);
            mbBtn2.setText(secondBtnText);
        } else {
            mbBtn2.setVisibility(View.GONE);
        }

        if (showPhoneNumber) {
            tvPhoneNumber.setText(phoneNumber);
        } else {
            // Only the hidden case changes visibility; when the number is shown, the view keeps
            // the visibility set in the layout.
            tvPhoneNumber.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        // bodyText is parsed as HTML, so markup such as bold tags is rendered instead of shown as
        // text.
        tvBodyText.setText(Html.fromHtml(bodyText));

        setContentView(view);
        // The dialog shows itself, so callers only construct it, and they must do so where showing
        // a dialog is allowed.
        show();
    }

    @OnClick(R.id.mbBtn)
    public void onFirstButtonClick() {
        if (isAppointment) {
            // Posted as a sticky event so that a subscriber registering after this dialog closes
            // still receives it.
            EventBus.getDefault().postSticky(new GoToAppointmentEvent(true));
        }
        dismiss();
    }

    @OnClick(R.id.mbBtn2)
    public void onSecondBtnClick() {
        dismiss();
        dialogBtnClick.onButtonClicked();
    }
}
