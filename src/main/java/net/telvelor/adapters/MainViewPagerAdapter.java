/*
 * Supplies the main screen's pager fragments: map, appointments and profile, plus an admin page
 * for some users. The page count is computed from the logged-in user held in DataHolder, so that
 * response and its user must be loaded before the pager asks for its count.
 */
package net.telvelor.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.telvelor.Consts;
import net.telvelor.misc.DataHolder;
import net.telvelor.views.MainActivity;
import net.telvelor.views.navigationFragments.AdminFragment;
import net.telvelor.views.navigationFragments.AppointmentFragment;
import net.telvelor.views.navigationFragments.MapFragment;
import net.telvelor.views.profile.ProfileFragment;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter
{

    private MainActivity activity;

    public MainViewPagerAdapter(FragmentManager fm, MainActivity mainActivity)
    {
        super(fm);

        activity = mainActivity;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Any position not equal to one of the three page constants falls through to
        // AdminFragment.
        if (position == Consts.PAGE_FIRST)
        {
            return MapFragment.newInstance(activity);
        }
        else if (position == Consts.PAGE_SECOND)
        {
            return AppointmentFragment.newInstance(activity);
        }
        else if (position == Consts.PAGE_THIRD)
        {
            return  ProfileFragment.newInstance();
        }
        else
        {
            return AdminFragment.newInstance();
        }
    }



    @Override
    public int getCount()
    {
        // Four pages only for an admin with at least one service lane; an admin with a null or
        // empty lane list gets 3, as does every non-admin.
        if (DataHolder.getInstance().getLoginUserResponse().getUser().isAdmin()
                && DataHolder.getInstance().getLoginUserResponse().getUser().getServiceLanes() != null
                && DataHolder.getInstance().getLoginUserResponse().getUser().getServiceLanes().size() > 0 ) {
            return 4;
        }
        else{
            return 3;
        }
    }

}
