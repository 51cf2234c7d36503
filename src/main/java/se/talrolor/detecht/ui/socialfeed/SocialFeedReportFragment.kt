/*
 * Shows a form for reporting one feed post: the user ticks one or more report types, may type
 * extra details, and submits. onCreateView builds a fresh SocialFeedReportViewModel from the post
 * id, the signed-in user's uid and the loaded profile name, then wires the listeners. Checkbox and
 * text listeners write into that view model, and its newReport LiveData drives whether the report
 * button is enabled. Submitting logs an analytics event, hands the report to SocialFeedManager and
 * pops this screen through the hosting activity. While the view exists the window resizes for the
 * keyboard, and it goes back to pan mode when the view is destroyed.
 */
package se.talrolor.detecht.ui.socialfeed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.ReportPostType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.SocialFeedReportFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog

class SocialFeedReportFragment(val post: FeedPostModel) : Fragment() {
    private lateinit var binding: SocialFeedReportFragmentBinding
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var viewModel: SocialFeedReportViewModel
    private var popup: PopupDialog? = null
    private lateinit var activityCommunicator: ActivityCommunicator

    /**
     * The keyboard is hidden before popping so it does not stay open over the screen underneath.
     */
    private fun close() {
        hideKeyboard()
        activityCommunicator.popStack()
    }

    private fun setup() {
        setupTextChangeListeners()
        setupViewModelObservers()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.closeBtnContainer.setOnClickListener {
            close()
        }

        val clickListener = View.OnClickListener {
            // Only the three matched ids get their own type, so the "other" checkbox and any
            // unexpected id both fall through to OTHER.
            val type = when ((it as? CheckBox)?.id) {
                R.id.inappropriate -> ReportPostType.INAPPROPRIATE
                R.id.harassment -> ReportPostType.HARASSMENT
                R.id.spam -> ReportPostType.SPAM
                else -> ReportPostType.OTHER
            }
            // A view that is not a CheckBox counts as unchecked, which removes that type instead
            // of adding it.
            viewModel.setCheckbox((it as? CheckBox)?.isChecked ?: false, type)
        }

        binding.inappropriate.setOnClickListener(clickListener)
        binding.harassment.setOnClickListener(clickListener)
        binding.spam.setOnClickListener(clickListener)
        binding.other.setOnClickListener(clickListener)

        binding.reportBtn.setOnClick {
            uploadReport()
        }
    }


    private fun setupTextChangeListeners() {
        binding.additionalInfoInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the whole current text, so the view model always holds the
                // full field contents and never a partial change.
                viewModel.setAdditionalInfo(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }


    private fun setupViewModelObservers() {
        // LiveData hands over its current value when observing starts, so the button state is set
        // at once and then updated after each checkbox or text change.
        viewModel.newReport.observe(viewLifecycleOwner) {
            binding.reportBtn.setDisabled(viewModel.missingType())
        }
    }


    private fun uploadReport() {
        MixpanelService.Event.SocialFeed.postReported(context, post, viewModel.newReport.value!!.types)
        SocialFeedManager.uploadReport(
            viewModel.newReport.value!!,
            context
        )
        // The screen closes right after the upload call; no upload result is awaited or handled
        // here.
        close()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.social_feed_report_fragment,
            container,
            false
        )

        // With no signed-in user, or a profile that has not loaded yet, the report carries empty
        // strings for these fields.
        val userId = AuthManager.currentUser?.uid ?: ""
        val userName = mainViewModel.currentUserProfile.value?.fullName ?: ""
        // The view model is built directly and not through a provider, so each onCreateView starts
        // an empty report.
        viewModel = SocialFeedReportViewModel(post.id, userId, userName)


        // This cast throws if the host activity does not implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator

        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        setup()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores pan mode so screens shown after this one do not keep the resize behaviour.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the screen view again.
        MixpanelService.Screen.track(context, Screen.REPORT_POST)
        EventService.setScreenName(EventScreen.socialPostReportScreen)
    }
}
