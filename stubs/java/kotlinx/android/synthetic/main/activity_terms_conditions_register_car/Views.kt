// Stand-in for the kotlin-android-extensions synthetic properties of the layout
// activity_terms_conditions_register_car (that plugin is gone from current Kotlin): each view is
// looked up by its id on the activity.
package kotlinx.android.synthetic.main.activity_terms_conditions_register_car

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.wang.avi.AVLoadingIndicatorView

import net.telvelor.R

val Activity.avi: AVLoadingIndicatorView
    get() = requireViewById(R.id.avi)

val Activity.tvHeader: TextView
    get() = requireViewById(R.id.tvHeader)

val Activity.webView: WebView
    get() = requireViewById(R.id.webView)

val Activity.ivBack: View
    get() = requireViewById(R.id.ivBack)
