/*
 * Shows the screen after a crash alarm is dismissed, where the user picks a cancel reason, types
 * optional text and sends feedback. The choice goes from the reason adapter through onChooseReason
 * into AlarmCancelViewModel, and observers on that view model toggle the title, the input box and
 * the send button. Sending reports the reason to Mixpanel and to CloudFunctionsManager, clears the
 * crash id and address in the activity-scoped CurrentUserViewModel, then asks the host activity to
 * clear the back stack. onCreateView must assign viewModel and activityCommunicator before the
 * setup methods run, because their observers and listeners use both.
 */
package se.talrolor.detecht.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.local.CancelAlarmReason
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.AlarmCanceledFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel

class AlarmCanceledFragment : Fragment(), BackPressHandler {

    /**
     * Left empty so that back presses do nothing here; the screen is left only through the send
     * button.
     */
    override fun onBackPress() {}

    private lateinit var binding: AlarmCanceledFragmentBinding
    private lateinit var viewModel: AlarmCancelViewModel
    /**
     * Scoped to the hosting activity, so crash id and address changes made here are seen by other
     * screens of that activity.
     */
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Read from the fragment arguments in onCreate; it only picks the title shown while no reason
     * is chosen.
     */
    private var isCancelled = false

    private val onChooseReason = object :
        OnChooseReason {
        override fun onChoose(reason: CancelAlarmReason) {
            viewModel.chooseReason(reason)
        }
    }

    /**
     * Unwraps chosenReason with !!, so it needs a chosen reason; the chosenReason observer
     * disables the send button while it is null.
     */
    private fun sendFeedback() {
        MixpanelService.Event.Crash.crashFeedback(context, viewModel.chosenReason.value!!.reason)

        // For a simulated alarm that notifies ICE contacts, the crash id comes from lastCrashId in
        // the shared view model; otherwise it comes from TrackingServiceManager.
        CloudFunctionsManager.sendFeedBack(
            if (mainViewModel.shouldNotifyICEAndIsSimulated.value == true) mainViewModel.lastCrashId.value else TrackingServiceManager.getCrashId(),
            viewModel.chosenReason.value!!.reason,
            binding.input.editableText.toString()
        )
    }

    private fun setupReasonList() {

        viewModel.chosenReason.observe(viewLifecycleOwner, object : Observer<CancelAlarmReason?> {
            override fun onChanged(reason: CancelAlarmReason?) {
                // A null reason hides the text input and shows the content title, and a chosen
                // reason does the reverse.
                binding.inputContainer.visibility = if (reason == null) View.GONE else View.VISIBLE
                binding.contentTitle.visibility = if (reason == null) View.VISIBLE else View.GONE
                binding.title.text = if (reason == null) {
                    if (isCancelled) getString(R.string.Alarm_dismissed) else getString(R.string.crash_alarm_feedback)
                } else getString(
                    R.string.What_happened)
                binding.sendButton.disabled = reason == null

            }

        })

        // A new adapter is built on every emission, so the whole list redraws with the new list.
        viewModel.reasons.observe(viewLifecycleOwner, object : Observer<List<CancelAlarmReason>> {
            override fun onChanged(reasons: List<CancelAlarmReason>) {
                val adapter =
                    CancelAlarmReasonAdapter(
                        requireActivity(),
                        reasons,
                        onChooseReason
                    )

                binding.reasonList.adapter = adapter

            }

        })
    }

    private fun setupSendButton() {
        binding.sendButton.setTitle(getString(R.string.Send))
        binding.sendButton.setOnClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Feedback is sent before the shared crash state is reset, so it uses the crash id
                // that was current before the reset.
                sendFeedback()
                mainViewModel.setCrashId(null)
                mainViewModel.setUserAddress(null)

                activityCommunicator.clearBackStack()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isCancelled = it.getBoolean(IS_CANCELLED)

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.alarm_canceled_fragment, container, false)
        viewModel = ViewModelProvider(this).get(AlarmCancelViewModel::class.java)
        // Throws ClassCastException if the host activity does not implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator

        setupSendButton()

        setupReasonList()

        return binding.root
    }

    companion object {
        const val IS_CANCELLED = "IS_CANCELLED"

        @JvmStatic
        fun newInstance(isCancelled: Boolean): AlarmCanceledFragment {
            val fragment = AlarmCanceledFragment()
            val args = Bundle()
            args.putBoolean(IS_CANCELLED, isCancelled)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the screen is tracked every time it comes back into view, not
        // only once.
        MixpanelService.Screen.track(context, Screen.CRASH_ALARM_CANCEL)
        EventService.setScreenName(EventScreen.crashAlarmCancelScreen)
    }
}
