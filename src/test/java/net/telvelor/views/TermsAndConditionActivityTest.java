/*
 * Opens the terms screen and checks its header and the page URL it loads. The loader stays visible
 * until the WebView client reports the page finished, and both the back icon and up navigation
 * finish the screen. The finished callback is invoked by hand, because Robolectric's shadow
 * WebView only records the URL and loads nothing.
 */
package net.telvelor.views;

import static net.telvelor.BackendTest.click;
import static net.telvelor.BackendTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import net.telvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionActivityTest {

    @Test
    public void termsLoadTheirPageHideTheLoaderWhenItIsDoneAndGoBack() {
        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        View screen = terms.getWindow().getDecorView();
        assertEquals("Uslovi korišćenja", text(screen, R.id.tvHeader));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.avi).getVisibility());
        WebView web = terms.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://api.vehicleportal.example/terms", page.getLastLoadedUrl());
        // the web engine reports the page done
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.avi).getVisibility());
        click(screen.findViewById(R.id.ivBack));
        assertTrue(terms.isFinishing());

        // A fresh screen is built, since the first one is already finishing.
        terms = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        assertTrue(terms.onSupportNavigateUp());
        assertTrue(terms.isFinishing());
    }
}
