/*
 * Shows the terms of service page in a WebView, with a header title and a back button. The loader
 * is shown before loading starts and hidden by the WebViewClient when onPageFinished fires.
 */
package net.telvelor.views

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import kotlinx.android.synthetic.main.activity_terms_conditions_register_car.*

import net.telvelor.R
import net.telvelor.views.base.BaseActivity

class TermsAndConditionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_conditions_register_car)
        showLoader(avi)


        tvHeader.text = resources.getString(R.string.terms_of_service)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoader(avi)
            }
        }
        webView.loadUrl("https://api.vehicleportal.example/terms")

        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Up navigation from the toolbar acts like the back button, and returning true marks the event
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
