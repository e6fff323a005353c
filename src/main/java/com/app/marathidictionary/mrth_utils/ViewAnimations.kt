/*
 * Static helpers for fading, sliding and vibrating views, kept in a companion object so callers
 * need no instance. Each animation is paired with a private AnimationListener that sets the final
 * visibility in onAnimationEnd, because a view animation changes only how the view is drawn and
 * not its state. slideUp and slideDown start a fade on a second view from their onAnimationStart,
 * so the two transitions run together.
 */
package com.app.marathidictionary.mrth_utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.translate.dictionary.englishtomarathitranslator.R

class ViewAnimations {

    companion object {

        fun fadeIn(activity: Activity, view: View) {
            Log.e("view","=>"+view.visibility+" :: "+view.id)
            val fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            // The view's visibility is set to VISIBLE only in onAnimationEnd, so its state changes
            // after the fade has finished.
            fadeIn.setAnimationListener(FadeInListener(view))
            view.startAnimation(fadeIn)
        }

        // Fades the view out and hides it (GONE) once the animation ends
        fun fadeOut(activity: Activity, view: View) {

            Log.e("view","=>"+view.visibility+" :: "+view.id)
            val fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            view.startAnimation(fadeOut)
            fadeOut.setAnimationListener(FadeOutListener(view))
        }

        fun vibrate(context: Context) {
            // API 26 and newer take a VibrationEffect; both branches pulse for 50 ms, and both
            // need the VIBRATE permission.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (context.getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator).vibrate(
                    VibrationEffect.createOneShot(
                        50,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                //deprecated in API 26
                (context.getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator).vibrate(50)
            }
        }

        fun slideDown(activity: Activity, view: View, second : View) {
            // load the animation
            val slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
            view.startAnimation(slideDown)

            // The second view starts fading in when this slide starts, and this view becomes GONE
            // when the slide ends.
            slideDown.setAnimationListener(SlideDownListener(activity,second,view))
        }


        // slides the view up into its place from below while fading out the second view
        fun slideUp(activity: Activity, view: View, secondgone: View) {
            view.visibility = View.VISIBLE
            // Starts view.height pixels below its place and moves up to it; a 300 px view begins
            // 300 px lower. A view not yet laid out reports height 0 and does not move.
            val animate = TranslateAnimation(
                0f, // fromXDelta
                0f, // toXDelta
                view.height.toFloat(), // fromYDelta
                0f
            ) // toYDelta
            animate.duration = 500
            // fillAfter holds the end position once the 500 ms run finishes.
            animate.fillAfter = true
            view.startAnimation(animate)
            animate.setAnimationListener(SlideUpListener(view, secondgone, activity))
        }

        /**
         * The constructor order here is view, second, activity, unlike SlideDownListener, which
         * takes activity, second, view.
         */
        private class SlideUpListener(private val view: View, private val second: View,
                                      private val activity: Activity
        ) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Fading the second view out at the start leaves it GONE at the end, through
                // FadeOutListener.
                fadeOut(activity,second)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing both animations at the end drops the fillAfter transform, which is at
                // offset zero by then.
                view.clearAnimation()
                second.clearAnimation()
            }
            override fun onAnimationRepeat(animation: Animation) {

            }
        }

        private class SlideDownListener(
            private val activity: Activity,
            private val second: View,
            private val view: View
        ) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                fadeIn(activity, second)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hides this view only after the slide completes; clearing both animations then
                // stops any remaining transform on either view.
                view.visibility = View.GONE
                view.clearAnimation()
                second.clearAnimation()
            }
            override fun onAnimationRepeat(animation: Animation) {

            }
        }


        private class FadeInListener(private val view: View) : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        }

        private class FadeOutListener(private val view: View) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {
            }
        }
    }
}
