/*
 * Checks how sendPromo treats the stored promo user id against the test backend. A user the
 * backend does not know clears the id, while a request refused for another reason, here an invalid
 * JWT, leaves it stored. In the second case no stored value changes, so the test waits instead for
 * OkHttp's dispatcher to have no running calls.
 */
package net.telvelor.rest;

import static org.junit.Assert.assertEquals;

import net.telvelor.BackendTest;
import net.telvelor.misc.SP;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

public class ApiRestClientTest extends BackendTest {

    @Test
    public void promoIsClearedWhenGoneAndKeptOnOtherErrors() throws Exception {
        signedInUser();
        SP.getInstance().setPromoUserId("no-such-user");
        ApiRestClient.getInstance().sendPromo("no-such-user");
        waitFor(() -> SP.getInstance().getPromoUserId() == null);
        SP.getInstance().setJWT("forged");
        SP.getInstance().setPromoUserId("admin-7f3c2a9e");
        ApiRestClient.getInstance().sendPromo("admin-7f3c2a9e");
        Retrofit retrofit = ReflectionHelpers.getField(ApiRestClient.getInstance(), "retrofit");
        waitFor(() -> ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
        assertEquals("admin-7f3c2a9e", SP.getInstance().getPromoUserId());
    }
}
