package net.telvelor.views;

import static org.junit.Assert.assertTrue;

import net.telvelor.BackendTest;
import net.telvelor.views.register.PhoneRegisterActivity;

import org.junit.Test;

public class SplashActivityTest extends BackendTest {

    @Test
    public void splashGoesToPhoneEntryWithoutLoginAndToMainWithOne() throws Exception {
        assertTrue(launchSplash() instanceof PhoneRegisterActivity);
        signedInUser();
        assertTrue(launchSplash() instanceof MainActivity);
    }
}
