/*
 * Connects ProfileFragmentOld to its inflated layout. The constructor finds eight views by id,
 * stores them in the fragment's fields, and sends clicks on the four cards to the matching handler
 * methods. unbind undoes this by clearing the fragment's fields and detaching the click listeners,
 * and it may run only once per binding.
 */
package net.telvelor.views.navigationFragments;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvelor.R;
import net.telvelor.views.text.TextViewMontserratMedium;
import net.telvelor.views.text.TextViewMontserratSemiBold;

public class ProfileFragmentOld_ViewBinding implements Unbinder {
      private ProfileFragmentOld target;
   
      /**
       * The four click views are kept here, apart from the fragment's fields, so unbind can still
       * reach them to remove listeners after those fields are nulled.
       */
      private View carClickView;
   
      private View editProfileClickView;
   
      private View termsClickView;
   
      private View logOffClickView;
   
      public ProfileFragmentOld_ViewBinding(final ProfileFragmentOld target, View source) {
                this.target = target;
         
            // Each required lookup fails with an error naming the quoted field when the id is
            // absent from source or the view has another type.
            target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName,
               "field 'tvName'", TextViewMontserratSemiBold.class);
                  target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone,
               "field 'tvPhone'", TextViewMontserratMedium.class);
                  // Found once as a plain View and then cast for the field; the same object
                  // becomes carClickView and gets the listener.
                  View cvCar = Utils.findRequiredView(source, R.id.cvCar, "field 'cvCar' and method 'onCarClick'");
      target.cvCar = Utils.castView(cvCar, R.id.cvCar, "field 'cvCar'", CardView.class);
      carClickView = cvCar;
      // DebouncingOnClickListener drops further clicks that arrive before its re-enable step runs
      // on the main thread, so a quick double tap calls onCarClick once.
      cvCar.setOnClickListener(new DebouncingOnClickListener() {
               @Override
       public void doClick(View view) {
                  target.onCarClick();
         }
      });
                  View cvEditProfile = Utils.findRequiredView(source, R.id.cvEditProfile, "field 'cvEditProfile' and method 'onEditProfileClick'");
      target.cvEditProfile = Utils.castView(cvEditProfile, R.id.cvEditProfile, "field 'cvEditProfile'", CardView.class);
      editProfileClickView = cvEditProfile;
      cvEditProfile.setOnClickListener(new DebouncingOnClickListener() {
               @Override
       public void doClick(View view) {
                  target.onEditProfileClick();
         }
      });
                  View cvTerms = Utils.findRequiredView(source, R.id.cvTerms, "field 'cvTerms' and method 'onTermsClick'");
      target.cvTerms = Utils.castView(cvTerms, R.id.cvTerms, "field 'cvTerms'", CardView.class);
      termsClickView = cvTerms;
      cvTerms.setOnClickListener(new DebouncingOnClickListener() {
               @Override
       public void doClick(View view) {
                  target.onTermsClick();
         }
      });
                  View cvLogOff = Utils.findRequiredView(source, R.id.cvLogOff, "field 'cvLogOff' and method 'onLogOutClick'");
      target.cvLogOff = Utils.castView(cvLogOff, R.id.cvLogOff, "field 'cvLogOff'", CardView.class);
      logOffClickView = cvLogOff;
      cvLogOff.setOnClickListener(new DebouncingOnClickListener() {
               @Override
       public void doClick(View view) {
                  target.onLogOutClick();
         }
      });
                  target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader,
               "field 'tvHeader'", TextViewMontserratMedium.class);
                  target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack,
               "field 'ivBack'", ImageView.class);
               }
   
      @Override
       public void unbind() {
                 ProfileFragmentOld target = this.target;
         // A second unbind throws, because target was already set to null by the first call.
         if (target == null) throw new IllegalStateException("Bindings already cleared.");
                 this.target = null;
         
            // The fragment's view fields are nulled first; the stored click views below are
            // handled separately.
            target.tvName = null;
                  target.tvPhone = null;
                  target.cvCar = null;
                  target.cvEditProfile = null;
                  target.cvTerms = null;
                  target.cvLogOff = null;
                  target.tvHeader = null;
                  target.ivBack = null;
         
            // Removing the listeners stops a late click from calling a handler on the fragment
            // after its fields are null.
            carClickView.setOnClickListener(null);
      carClickView = null;
               editProfileClickView.setOnClickListener(null);
      editProfileClickView = null;
               termsClickView.setOnClickListener(null);
      termsClickView = null;
               logOffClickView.setOnClickListener(null);
      logOffClickView = null;
               }
}
