/*
 * Shows the logged-in user's current appointment from the shared DataHolder login response, or a
 * no-appointment panel, and lets the user cancel it or go book one. init reads the stored
 * appointment and switches between the two panels. It runs once the view exists, and again on
 * refresh, cancel and active-appointment events, which EventBus delivers only while the fragment
 * is started. Cancelling goes through a confirmation dialog whose callback, onButtonClicked, asks
 * ApiRestClient to cancel. A successful CancelAppointmentModel clears the stored appointment,
 * redraws, and requests the active appointment, which is stored and redrawn if one comes back.
 */
package net.telvelor.views.navigationFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import net.telvelor.Consts;
import net.telvelor.R;
import net.telvelor.events.CancelAppointmentModel;
import net.telvelor.events.GetActiveAppointmentEvent;
import net.telvelor.events.RefreshAppointmentEvent;
import net.telvelor.interfaces.DialogBtnClick;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.ImageUtil;
import net.telvelor.model.AppointmentModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.MainActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentFragment extends Fragment implements DialogBtnClick {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvHeader)
    TextViewMontserratMedium tvHeader;
    @BindView(R.id.rlAppointment)
    RelativeLayout rlAppointment;
    @BindView(R.id.rlNoAppointment)
    RelativeLayout rlNoAppointment;
    @BindView(R.id.ivImageObject)
    ImageView ivImageObject;
    @BindView(R.id.tvName)
    TextViewMontserratMedium tvName;
    @BindView(R.id.tvAdress)
    TextViewMontserratRegular tvAdress;
    @BindView(R.id.tvPrise)
    TextViewMontserratSemiBold tvPrise;
    @BindView(R.id.tvDateBook)
    TextViewMontserratRegular tvDateBook;
    @BindView(R.id.tvTimeBook)
    TextViewMontserratRegular tvTimeBook;
    @BindView(R.id.tvPhoneBook)
    TextViewMontserratRegular tvPhoneBook;
    @BindView(R.id.mbCancel)
    MaterialButton mbCancel;
    @BindView(R.id.mvBookAppointment)
    MaterialButton mvBookAppointment;

    private MainActivity mActivity;

    /**
     * Set by init on every call from whether the stored appointment is non-null; it chooses which
     * of the two panels is visible.
     */
    private boolean hasAppointment = false;


    public AppointmentFragment() {

    }

    public AppointmentFragment(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    public static AppointmentFragment newInstance(MainActivity mActivity) {
        AppointmentFragment appointmentFragment = new AppointmentFragment(mActivity);
        Bundle bundle = new Bundle();
        appointmentFragment.setArguments(bundle);
        return appointmentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Reassigned from the host here, so mActivity is set even when the fragment was created
        // through the no-argument constructor; the host must be a MainActivity or this cast
        // throws.
        mActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_register_car, container, false);
        ButterKnife.bind(this, view);
        ClickGuard.guard(mbCancel, mvBookAppointment);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Rereads DataHolder on each call, so it is the one redraw point: every handler that changes
     * the stored appointment calls it afterwards. getLoginUserResponse must not return null here.
     */
    private void init() {
        ivBack.setVisibility(View.GONE);
        tvHeader.setText(getResources().getString(R.string.appointment));

        if (DataHolder.getInstance().getLoginUserResponse().getAppointment() != null) {
            hasAppointment = true;
        } else {
            hasAppointment = false;
        }

        if (hasAppointment) {
            setAppointment(DataHolder.getInstance().getLoginUserResponse().getAppointment());
        } else {
            rlNoAppointment.setVisibility(View.VISIBLE);
            rlAppointment.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the appointment panel and fills it. The service place and its company must be
     * non-null, while the price and the company icon may be null.
     */
    private void setAppointment(AppointmentModel appointment) {
        rlAppointment.setVisibility(View.VISIBLE);
        rlNoAppointment.setVisibility(View.GONE);
        tvName.setText(appointment.getServicePlace().getCompany().getName());
        tvAdress.setText(appointment.getServicePlace().getAddress());

        if (appointment.getServicePlace().getPrice() != null) {
            // A price of 1500 is shown as "1500 RSD"; with no price the field is emptied so no
            // earlier text remains.
            tvPrise.setText(appointment.getServicePlace().getPrice().getPrice() + " RSD");
        } else {
            tvPrise.setText("");
        }

        tvDateBook.setText(appointment.getDate());
        tvTimeBook.setText(appointment.getTime());
        tvPhoneBook.setText(appointment.getPhone());
        if (appointment.getServicePlace().getCompany().getIcon() != null) {
            ImageUtil.getInstance().loadImagePlaceholder(appointment.getServicePlace().getCompany().getIcon(), ivImageObject, R.drawable.placeholder);
        } else {
            // A null icon is replaced by an empty path, and the same placeholder drawable is
            // passed in both branches.
            ImageUtil.getInstance().loadImagePlaceholder("", ivImageObject, R.drawable.placeholder);
        }
    }

    @OnClick(R.id.mbCancel)
    public void onCancelBtnClick() {
        // Passing this as the DialogBtnClick listener routes the dialog's button callback to
        // onButtonClicked below, which performs the actual cancel request.
        new BaseDialog(mActivity, " ", getString(R.string.cancel_appointment),
                getString(R.string.cancel_appointment_body), false,
                getResources().getString(R.string.back), true, getResources().getString(R.string.cancel_), this, false);
    }

    @OnClick(R.id.mvBookAppointment)
    public void onBookRegistration() {
        // Switches MainActivity to the page Consts.PAGE_FIRST so the user can book a new
        // appointment.
        mActivity.switchToFragment(Consts.PAGE_FIRST);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the subscriber methods below only receive
        // events while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshAppointmentEvent refreshAppointmentEvent) {
        // Redraws only when the event's flag is set; otherwise the current display is left
        // unchanged.
        if (refreshAppointmentEvent.isShouldRefresh()) {
            init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAppointmentEvent(CancelAppointmentModel cancelAppointmentModel) {
        if (cancelAppointmentModel.getError() != null) {
            // A status code of 470 shows the server's own message; every other error status shows
            // the generic error string.
            if (cancelAppointmentModel.getError().getStatusCode() == 470) {
                Toast.makeText(mActivity, cancelAppointmentModel.getError().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A success response with a null appointment model shows nothing. Otherwise the stored
            // appointment is cleared before init so the no-appointment panel appears, then the
            // active appointment is requested; its answer arrives in onActiveAppointmentEvent.
            if (cancelAppointmentModel.getAppointmentModel() != null) {
                Toast.makeText(mActivity, getString(R.string.appointment_cancel), Toast.LENGTH_SHORT).show();
                DataHolder.getInstance().getLoginUserResponse().setAppointment(null);
                init();
                ApiRestClient.getInstance().getActiveAppointment();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveAppointmentEvent(GetActiveAppointmentEvent getActiveAppointmentEvent) {
        // A null appointment is ignored, so the panel cleared by a cancel stays visible until a
        // real appointment arrives.
        if (getActiveAppointmentEvent.appointment != null) {
            DataHolder.getInstance().getLoginUserResponse().setAppointment(getActiveAppointmentEvent.appointment);
            init();
        }
    }

    @Override
    public void onButtonClicked() {
        // Cancels whichever appointment is stored at the moment of the click, not a copy taken
        // when the dialog opened.
        ApiRestClient.getInstance().cancelAppointment(DataHolder.getInstance().getLoginUserResponse().getAppointment());
    }
}
