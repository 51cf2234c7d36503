/*
 * Shows a full-screen announcement page for the social feed. Its content scrolls itself slowly and
 * cannot be scrolled by touch. Both buttons close the page through the hosting activity's back
 * stack, and the primary button first switches the activity to tab 0. Orientation is held in
 * portrait from onResume until onPause. The host activity must implement both ActivityCommunicator
 * and TabActivityCommunicator.
 */
package se.talrolor.detecht.ui.socialfeed

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.NewFeatureSocialFeedBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.TabActivityCommunicator

class NewFeatureSocialFeedFragment : Fragment() {

    private lateinit var binding: NewFeatureSocialFeedBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var tabCommunicator: TabActivityCommunicator

    companion object {
        fun newInstance() = NewFeatureSocialFeedFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.new_feature_social_feed, container, false)
        // The as casts throw ClassCastException if the host activity lacks either interface. They
        // run before setup() because the click listeners set up there use both communicators.
        activityCommunicator = activity as ActivityCommunicator
        tabCommunicator = activity as TabActivityCommunicator
        setup()

        return binding.root
    }

    private fun setup() {

        binding.primaryBtn.setOnClickListener {
            tabCommunicator.setTab(0)
            activityCommunicator.popStack()
        }
        binding.secondaryBtn.setOnClickListener {
            activityCommunicator.popStack()
        }

        binding.bgImage.setCropOffset(0.0f, 1.0f)
        binding.scroll.disableBottomFade()

        // Consume touches so the content can't be scrolled by hand
        binding.scroll.setOnTouchListener { _, _ ->
            true
        }

    }

    // When leaving this page, release the orientation lock
    override fun onPause() {
        super.onPause()
        // Unspecified lets the activity follow its default orientation rules again once another
        // page is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    // When entering this page, lock orientation to portrait.
    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    override fun onViewCreated(view: View, savedInstancesState: Bundle?) {
        super.onViewCreated(view, savedInstancesState)

        // Slowly auto-scroll the content once it has been laid out
        binding.scroll.viewTreeObserver.addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed on the first layout pass so only one animator is ever
                // started. Without this, every later layout would start another scroll.
                binding.scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val startOffset:Long = 1300

                // Animates scrollY from its current value toward the container's height. It starts
                // 1300 ms after layout and runs at a constant rate for 10000 * 12 = 120000 ms, two
                // minutes.
                ObjectAnimator.ofInt(binding.scroll, "scrollY",  binding.container.height).apply {
                    duration = 10000 * 12
                    setStartDelay(startOffset)
                    interpolator = LinearInterpolator()
                }.start()
            }
        })
    }

}
