/*
 * Shows the screen after a crash alarm fires: it lists the notified emergency contacts and shows
 * either the crash position or, for premium users, the SOS details that were sent. From here the
 * user can call emergency services, cancel the alarm or leave. onCreate reads the arguments before
 * onCreateView builds the layout, and the later setup steps switch shared view groups on and off,
 * so each step can override the ones before it. Cancelling asks for confirmation, then revokes the
 * alarm, updates ride and tracking state, and swaps to the cancelled views.
 */
package se.talrolor.detecht.ui.alarm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.firebase.Timestamp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.data.utils.timestampToTimeString
import se.talrolor.detecht.data.utils.toggleViewsVisibility
import se.talrolor.detecht.databinding.AlarmTriggeredFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PhoneCallHandler
import se.talrolor.detecht.ui.common.PopupDialog

class AlarmTriggeredFragment : Fragment(), BackPressHandler {
  private lateinit var binding: AlarmTriggeredFragmentBinding
  private lateinit var activityCommunicator: ActivityCommunicator
  private lateinit var phoneCallHandler: PhoneCallHandler
  private lateinit var popup: PopupDialog
  /**
   * These lists share views, such as cancelAlarmButton and positionTitle, so hiding one group can
   * hide views that another group showed.
   */
  private lateinit var simulatedCrashViews: ArrayList<View>
  private lateinit var notPremiumViews: ArrayList<View>
  private lateinit var premiumViews: ArrayList<View>
  private lateinit var notCanceledViews: ArrayList<View>
  private lateinit var canceledViews: ArrayList<View>
  /**
   * Stays null when no address argument was passed.
   */
  private var address: String? = null
  private var isCanceled = false
  private var isPremium = false
  private var wasBackgroundTriggered = false
  private val mainViewModel: CurrentUserViewModel by activityViewModels()

  companion object {
    const val ADDRESS = "ADDRESS"
    const val PREMIUM = "PREMIUM"
    const val BACKGROUND_TRIGGERED = "BACKGROUND_TRIGGERED"

    // The address is stored only when it is non-null, so onCreate reads null back in that case.
    // Both flags are always written.
    @JvmStatic
    fun newInstance(address: String? = null, isPremium: Boolean = false, wasBackgroundTriggered: Boolean = false) = AlarmTriggeredFragment().apply {
          arguments = Bundle().apply {
            address?.let {
              putString(ADDRESS, it)
            }
            putBoolean(PREMIUM, isPremium)
            putBoolean(BACKGROUND_TRIGGERED, wasBackgroundTriggered)
          }
        }
  }

  @SuppressLint("SetTextI18n")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    binding =
      DataBindingUtil.inflate(inflater, R.layout.alarm_triggered_fragment, container, false)

    // Both casts throw ClassCastException unless the host activity implements these interfaces.
    activityCommunicator = activity as ActivityCommunicator
    phoneCallHandler = activity as PhoneCallHandler

    // setupViewGroups must run first because every later setup step toggles its lists.
    // setupSimulatedLayout runs last, so for a simulated crash it overrides the premium layout.
    setupViewGroups()
    setupICEList()
    setupAddress()
    setupButtons()
    setupPremiumLayout()
    setupSimulatedLayout()

    // Created after setupButtons, but it is only used inside the cancel click listener, so it is
    // set before any click can happen.
    popup = PopupDialog(requireActivity())

    return binding.root
  }

  private fun setupSimulatedLayout() {
    //simulated crash
    if (mainViewModel.shouldNotifyICEAndIsSimulated.value == true) {
      binding.apply {
        toggleViewsVisibility(notPremiumViews, false)
        toggleViewsVisibility(premiumViews, false)
        // The cancel button is in both hidden groups but not in this one, so a simulated crash
        // shows the position without a cancel button.
        toggleViewsVisibility(simulatedCrashViews, true)

        iceListTitle.text = getString(R.string.ICE_contacts)
      }
    }
  }

  override fun onResume() {
    super.onResume()

    //analytics
    if (context?.let { getLocale(it).country } == "SE") {
        if (isPremium) {
          MixpanelService.Screen.track(context, Screen.CRASH_ALARM_SOS_SENT)
          EventService.setScreenName(EventScreen.crashAlarmSOSSentScreen)
        } else {
          MixpanelService.Screen.track(context, Screen.CRASH_ALARM_CONTACT)
          EventService.setScreenName(EventScreen.crashAlarmContactScreen)
        }
    }
  }

  /**
   * Runs only after the user confirms in the cancel dialog.
   */
  fun setCanceled() {
    isCanceled = true
    // A simulated crash revokes the view model's last crash id, while a real one uses the tracking
    // manager's current crash id.
    CloudFunctionsManager.revokeCrashAlarm(if (mainViewModel.shouldNotifyICEAndIsSimulated.value == true) mainViewModel.lastCrashId.value else TrackingServiceManager.crashId)
    // The crashed flag is reset only when safety tracking is enabled. A null tracking model skips
    // this step.
    if (mainViewModel.currentUserSafetyTracking.value?.isSafetyTrackingEnabled == true) SafetyTrackingManager.toggleHasCrashed(false)
    RidesManager.updateRide(false)

    binding.apply {
      topContainer.backgroundTintList =
        ContextCompat.getColorStateList(
          requireActivity().applicationContext,
          R.color.dark_navbar_color
        )

      title.text = getString(R.string.Alarm_dismissed)

      MixpanelService.Screen.track(context, Screen.CRASH_ALARM_ABORT)

      contentTitle.text =
        if (isPremium) getString(R.string.SOS_cancel_description) else getString(R.string.Emergency_contact_cancel_description)

      // For non-premium users canceledViews is empty, so this only hides the position views and
      // the cancel button, and no quit button appears.
      toggleViewsVisibility(canceledViews, true)
      toggleViewsVisibility(notCanceledViews, false)
    }
  }

  private fun setupPremiumLayout() {
    if (isPremium) {
      binding.apply {
        title.text = getString(R.string.SOS_Alerted)

        contentTitle.text = getString(R.string.SOS_Alerted_description)

        toggleViewsVisibility(notPremiumViews, false)
        toggleViewsVisibility(premiumViews, true)

        // Only null is replaced here. An empty address is shown as is, unlike in setupAddress.
        sentInfoContainer.address =
          if (address == null) getString(R.string.Unknown_address) else address!!

        // The date and time shown are when this screen was built.
        val timestamp = Timestamp.now()
        sentInfoContainer.date = timestampToDateString(timestamp)
        sentInfoContainer.time = timestampToTimeString(timestamp)

        // Falls back to an empty name when no profile is loaded.
        sentInfoContainer.name = mainViewModel.currentUserProfile.value?.fullName ?: ""
        sentInfoContainer.phoneNumber =
          mainViewModel.currentUserSosAlarmModel.value?.phoneNumber

        iceListTitle.text = getString(R.string.ICE_contacts)

        cancelAlarmButton.backgroundTintList =
          ContextCompat.getColorStateList(
            requireActivity().applicationContext,
            R.color.colorAlarm
          )

        cancelAlarmButton.text = getString(R.string.Cancel_alarm_OK)
      }
    }
  }

  private fun setupICEList() {
    // A background trigger first shows any contacts already stored, then replaces the list each
    // time the SMS callback delivers a non-null list. Otherwise the notified contacts are observed
    // directly.
    if (wasBackgroundTriggered) {
      mainViewModel.notifiedContacts.value?.let {
        binding.iceList.adapter = ICEAlarmAdapter(requireContext(), it)
      }

      // Each emission builds a new adapter instead of updating the old one.
      TrackingServiceManager.observeSmsSentCallback(viewLifecycleOwner, Observer {
        if (it != null) {
          binding.iceList.adapter = ICEAlarmAdapter(requireContext(), it)
        }
      })
    } else {
      mainViewModel.notifiedContacts.observe(viewLifecycleOwner, Observer {
        if (it != null) {
          binding.iceList.adapter = ICEAlarmAdapter(requireContext(), it)
        }
      })
    }
  }

  private fun setupAddress() {
    binding.apply {
      // Both null and an empty string show the unknown-address text.
      locationText.text =
        if (address == null) getString(R.string.Unknown_address) else if (address == "") getString(
          R.string.Unknown_address
        ) else address!!
    }
  }

  private fun setupButtons() {
    binding.apply {
      sosButton.setOnClickListener {
        phoneCallHandler.onCallEmergency(requireActivity())
      }

      cancelAlarmButton.setOnClickListener {
        // setCanceled runs only from the confirm callback, so choosing No leaves the alarm active.
        popup.showChoiceDialog(
          getString(R.string.Cancel_alarm),
          getString(R.string.Alert_cancelAlarm),
          getString(R.string.Yes_Cancel),
          getString(R.string.No)
        ) {
          setCanceled()
        }
      }

      quitButton.setOnClickListener {
        quit()
      }
    }
  }

  private fun quit() {
    // A simulated crash clears the back stack. A real crash opens AlarmCanceledFragment, sliding
    // in from the right.
    if (mainViewModel.shouldNotifyICEAndIsSimulated.value == true) {
      activityCommunicator.clearBackStack()
    } else {
      activityCommunicator.navigateFullscreen(
        AlarmCanceledFragment.newInstance(false),
        R.anim.slide_in_right,
        R.anim.slide_out_right
      )
    }
  }

  private fun setupViewGroups() {
    binding.apply {
      simulatedCrashViews = arrayListOf(positionTitle, locationInfoContainer)

      notPremiumViews = arrayListOf(positionTitle, locationInfoContainer, cancelAlarmButton)

      premiumViews = arrayListOf(cancelAlarmButton, sentInfoTitle, sentInfoContainer.container)

      // This depends on isPremium, which onCreate has already set by the time onCreateView calls
      // this method.
      notCanceledViews = if (isPremium) arrayListOf(
        contentTitle,
        sentInfoTitle,
        sentInfoContainer.container,
        iceListTitle,
        iceList,
        cancelAlarmButton,
      ) else arrayListOf(positionTitle, locationInfoContainer, cancelAlarmButton)

      // Non-premium users get an empty list, so cancelling shows no extra views.
      canceledViews = if (isPremium) arrayListOf(quitButton, cancelInfoPremium) else arrayListOf()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments the address stays null and both flags stay false.
    arguments?.let {
      address = it.getString(ADDRESS)
      isPremium = it.getBoolean(PREMIUM)
      wasBackgroundTriggered = it.getBoolean(BACKGROUND_TRIGGERED)
    }
  }

  /**
   * Does nothing, so a back press forwarded here does not leave the alarm screen.
   */
  override fun onBackPress() {}
}
