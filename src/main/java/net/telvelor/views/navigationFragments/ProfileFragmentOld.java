/*
 * Shows the signed-in user's name and phone number on an account screen and turns four cards into
 * navigation: vehicle details, profile editing, terms, and log off. Every screen change goes
 * through the hosting MainActivity, so mActivity must be set before any click. While started, the
 * fragment listens for two sticky EventBus events. One switches MainActivity to its first page.
 * The other reruns init so the name and phone are read again after the user record changes.
 */
package net.telvelor.views.navigationFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvelor.Consts;
import net.telvelor.R;
import net.telvelor.events.GoToMapEvent;
import net.telvelor.events.UpdateUserRefreshEvent;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;
import net.telvelor.views.MainActivity;
import net.telvelor.views.TermsAndConditionActivity;
import net.telvelor.views.profile.MyCarActivity;
import net.telvelor.views.profile.MyProfileActivity;
import net.telvelor.views.register.PhoneRegisterActivity;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratSemiBold;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragmentOld extends Fragment {

    @BindView(R.id.tvName)
    TextViewMontserratSemiBold tvName;
    @BindView(R.id.tvPhone)
    TextViewMontserratMedium tvPhone;
    @BindView(R.id.cvCar)
    CardView cvCar;
    @BindView(R.id.cvEditProfile)
    CardView cvEditProfile;
    @BindView(R.id.cvTerms)
    CardView cvTerms;
    @BindView(R.id.cvLogOff)
    CardView cvLogOff;
    @BindView(R.id.tvHeader)
    TextViewMontserratMedium tvHeader;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Set by the one-argument constructor and again in onCreate from getActivity, so a fragment
     * created through the empty constructor still gets it; the cast in onCreate throws
     * ClassCastException unless the host is a MainActivity.
     */
    private MainActivity mActivity;

    public ProfileFragmentOld() {
    }

    public ProfileFragmentOld(MainActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Passes the activity to the constructor and attaches an empty arguments Bundle; onCreate then
     * replaces the activity reference with the real host.
     */
    public static ProfileFragmentOld newInstance(MainActivity activity) {
        ProfileFragmentOld fragment = new ProfileFragmentOld(activity);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_register_car, container, false);
        // ClickGuard gets the cards only after bind has filled these fields, because before
        // binding they are null.
        ButterKnife.bind(this, view);
        ClickGuard.guard(cvCar, cvEditProfile, cvTerms, cvLogOff);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // getLoginUserResponse must be non-null here, since getUser is called on it. With no user,
        // the placeholder name and mobile strings are shown; otherwise the name comes from the
        // user record and the phone from SP.
        if (DataHolder.getInstance().getLoginUserResponse().getUser() != null) {
            String fullName = DataHolder.getInstance().getLoginUserResponse().getUser().getFullName();
            String number = SP.getInstance().getPhoneNumSpaces();
            tvName.setText(fullName);
            tvPhone.setText(number);
        } else {
            tvName.setText(getString(R.string.test_name));
            tvPhone.setText(getString(R.string.test_mobile));
        }
        tvHeader.setText(getResources().getString(R.string.account));
        ivBack.setVisibility(View.GONE);

    }


    @OnClick(R.id.cvCar)
    public void onCarClick() {
        mActivity.launchActivity(MyCarActivity.class);

    }



    @OnClick(R.id.cvEditProfile)
    public void onEditProfileClick() {
        mActivity.launchActivity(MyProfileActivity.class);
    }

    @OnClick(R.id.cvTerms)
    public void onTermsClick() {
        mActivity.launchActivity(TermsAndConditionActivity.class);
    }

    @OnClick(R.id.cvLogOff)
    public void onLogOutClick() {
        // The register screen is launched with the back stack cleared, and then both the in-memory
        // user and the stored login state in SP are cleared.
        mActivity.launchActivityClearBackStack(PhoneRegisterActivity.class);
        DataHolder.getInstance().getLoginUserResponse().setUser(null);
        SP.getInstance().logout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky events posted while the fragment was stopped are delivered on this registration,
        // so a GoToMapEvent posted from MyCarActivity is handled on return.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoToMapEvent(GoToMapEvent event) {
        // Removed before acting so the same event is not delivered again at the next registration
        // in onStart.
        EventBus.getDefault().removeStickyEvent(GoToMapEvent.class);
        if (event.isShouldGo()) {
            mActivity.switchToFragment(Consts.PAGE_FIRST);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserRefreshEvent(UpdateUserRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(UpdateUserRefreshEvent.class);
        if (event.isShouldUpdateuser()) {
            init();
        }
    }

}
