/*
 * Shows the GPS information step of onboarding from the gps_fragment layout. onAttach checks that
 * the host activity implements ActivityCommunicator, which is then used to open the premium screen
 * and full-screen web views. Pressing the save button marks the walkthrough finished in the
 * activity-scoped OnboardingViewModel, navigates to premium with the onboarding entry point and
 * logs an event. The binding's own click handler logs a read-more event and opens the FAQ page.
 * Each resume records the screen name with EventService.
 */
package se.talrolor.detecht.ui.onboarding.gps

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.GpsFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.webview.WebViewFragment
import se.talrolor.detecht.ui.onboarding.OnboardingViewModel

class GpsInfoFragment : Fragment() {
    private var viewModel: GpsViewModel? = null
    /**
     * This is scoped to the activity through activityViewModels, so the walkthrough flag set here
     * is held by the same OnboardingViewModel instance that the activity and its other fragments
     * get.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: GpsFragmentBinding
    /**
     * Set in onAttach, which runs before any view callback, so the click handlers can rely on it.
     */
    private lateinit var activityCommunicator: ActivityCommunicator

    private fun setupTextWithLinks() {
        var ssb = SpannableStringBuilder()
        val fullMessage = getString(R.string.crash_explanation_text_5)
        val faq = getString(R.string.faq)
        val readMore = getString(R.string.Read_More)
        val clickStartIndexFaq = fullMessage.indexOf(faq, 0, true)
        val clickEndIndexFaq = clickStartIndexFaq + faq.length
        val clickStartIndexReadMore = fullMessage.indexOf(readMore, 0, true)
        val clickEndIndexReadMore = clickStartIndexReadMore + readMore.length
        ssb.append(fullMessage)
        val faqCS =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showWebView(getString(R.string.FAQ))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                }
            }
        val readMoreCS =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showWebView(getString(R.string.FAQ))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                }
            }
        ssb.setSpan(faqCS, clickStartIndexFaq, clickEndIndexFaq, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(readMoreCS, clickStartIndexReadMore, clickEndIndexReadMore, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.mainText.setText(ssb, TextView.BufferType.SPANNABLE)
        binding.mainText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun setupViews() {
        binding.saveButton.setTitle(getString(R.string.Start_using_Detecht))
        // setTitle and setOnClick on the binding set data-binding variables of the layout, so the
        // layout decides which views show the title and receive the click.
        binding.setTitle(getString(R.string.Read_More))
        // Without a movement method, ClickableSpan text in mainText would not react to taps.
        binding.mainText.setMovementMethod(LinkMovementMethod.getInstance())

        binding.saveButton.setOnClick(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The walkthrough is marked finished before navigating, so the shared view
                    // model already holds the flag when the premium screen opens.
                    onboardingViewModel.setHasFinishedWalkthrough()
                    activityCommunicator.navigateToPremium(EntryPoint.ONBOARDING)
                    EventService.logEvent(Event.onboardingAndroidNext)
                }
            },
        )

        binding.setOnClick(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    EventService.logEvent(Event.onboardingAndroidReadMore)
                    // The string resource R.string.FAQ is passed as the URL to load.
                    showWebView(getString(R.string.FAQ))
                }
            },
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GpsViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that cannot navigate makes attachment fail at once, rather than at the first
        // click.
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        } else {
            throw RuntimeException("$context must implement ActivityCommunicator")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.gps_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so the screen name is set again whenever this
        // fragment becomes active.
        EventService.setScreenName(EventScreen.onboardingAndroidScreen)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Pushes a WebViewFragment for url through the host, using slide_up and slide_down as its
     * animators.
     */
    fun showWebView(url: String) {
        activityCommunicator.navigateFullscreen(
            WebViewFragment.newInstance(url),
            R.animator.slide_up,
            R.animator.slide_down,
        )
    }

    companion object {
        fun newInstance(): GpsInfoFragment {
            return GpsInfoFragment()
        }

        /**
         * Returns a new instance through newInstance, typed only as Fragment.
         */
        fun getInstance(): Fragment {
            return newInstance()
        }
    }
}
