/*
 * Draws a blue circle on a Google map that grows from the given point while it fades, repeating
 * every five seconds until the returned animator is cancelled. Each frame creates the circle on
 * the first update and then moves, resizes and recolours that same circle. Each position adds one
 * second of start delay, so several pulses can be staggered.
 */
package net.telvelor.misc

import android.animation.ValueAnimator
import android.graphics.Color

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

object PulsePin {
    /** Returns the running animator, which repeats until it is cancelled. */
    fun addPulseAnimator(gMap: GoogleMap, latLng: LatLng, currentPosition: Int): ValueAnimator {
        // The animator only reads and writes slot currentPosition, so that value must be 0 to 3 or
        // the first update throws.
        val circles = arrayOfNulls<Circle>(4)
        val pulseCircleDuration = 5000 //In ms
        val maxAlpha = 100
        val colorAlphaFactor = 2
        val animator = ValueAnimator.ofInt(0, maxAlpha)
        animator.duration = pulseCircleDuration.toLong()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.startDelay = currentPosition * 1000L

        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            if (circles[currentPosition] != null) {
                circles[currentPosition]?.let {
                    it.center = latLng
                    it.radius = value.toDouble()
                    // Alpha falls as the radius grows: value 40 gives a 40 m radius at alpha (100
                    // - 40) * 2 = 120, and value 100 gives alpha 0.
                    it.fillColor = Color.argb((maxAlpha - value) * colorAlphaFactor, 48, 118, 254)
                    it.strokeWidth = 0f
                }
            } else {
                circles[currentPosition] = gMap.addCircle(CircleOptions()
                        .center(latLng)
                        .radius(value.toDouble())
                        .fillColor(Color.argb((maxAlpha - value) * colorAlphaFactor, 48, 118, 254))
                        .strokeWidth(0f))
            }
        }
        animator.start()
        return animator
    }
}
