/*
 * Shows the current user an info screen saying that another user has added them as a safety
 * contact, next to a map-style card filled with fixed trip figures. newInstance stores the other
 * user's id and name in the fragment arguments, and onCreate copies them into fields. onCreateView
 * then inflates the binding, takes the host activity as an ActivityCommunicator and fills the
 * views, so the button can pop the back stack. The distance unit comes from the activity-scoped
 * CurrentUserViewModel.
 */
package se.talrolor.detecht.ui.safetytracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.databinding.SafetyTrackingInfoFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel

class SafetyTrackingInfoFragment : Fragment() {

    companion object {
        const val USER_NAME = "USER_NAME"
        const val USER_ID = "USER_ID"

        /**
         * The values go into the arguments Bundle so they survive when the system re-creates the
         * fragment; onCreate reads both keys back.
         */
        fun newInstance(userId: String, userName: String): SafetyTrackingInfoFragment {
            val fragment = SafetyTrackingInfoFragment()
            fragment.arguments = Bundle().apply {
                putString(USER_NAME, userName)
                putString(USER_ID, userId)
            }
            return fragment
        }
    }

    /**
     * Both fields stay empty if the fragment has no arguments; otherwise onCreate fills them
     * before any view is built.
     */
    private var userName: String = ""
    private var userId: String = ""

    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var binding: SafetyTrackingInfoFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString gives null for a missing key, and the cast then throws, so both keys must
            // be present, as newInstance ensures.
            userName = it.getString(USER_NAME) as String
            userId = it.getString(USER_ID) as String
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.safety_tracking_info_fragment, container, false)
        // The host activity must implement ActivityCommunicator or this cast throws.
        activityCommunicator = activity as ActivityCommunicator

        // Must run after binding and activityCommunicator are assigned, because setupUI and its
        // click handler use both.
        setupUI()

        return binding.root
    }

    private fun setupUI() {
        setupMapInfo()
        binding.safetyTrackingTitleText.text = getString(R.string.has_added_you_as_safety_contact, userName)
        binding.safetyBodyText.text = getString(R.string.safety_contact_what_this_means_for_you_description, userName)

        binding.btn.title = getString(R.string.got_it)
        binding.btn.setOnClick {
            activityCommunicator.popStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the screen name is reported again each time the user
        // returns here.
        EventService.setScreenName(EventScreen.safetyTrackingInfoScreen)
    }


    private fun setupMapInfo() {
        binding.profileImage.setProfileImage(userId, userName)
        binding.profileImageMap.setProfileImage(userId, userName)

        binding.nameText.text = userName

        binding.gpsIndicator.setLevel(2)
        binding.batteryIndicator.setLevel(96)

        // The profile is read once, with no observer, so a unit change made after the view is
        // built is not shown. A null profile or an unmatched unit falls back to kilometers.
        val profile = currentUserViewModel.currentUserProfile.value
        val distanceUnit = getDistanceUnitFromString(profile?.distanceUnit) ?: DistanceUnit.KILOMETER

        // These are fixed literals, not read from any tracking source.
        val durationSeconds = 3650.0
        val distance = 87000.0
        val speed = 19.72

        binding.durationColumn.setTopTextFirst(secondsToElapsedTimeString(durationSeconds))
        binding.durationColumn.setBottomText(getString(R.string.Time))
        // toInt truncates the converted value toward zero, so a result of 19.72 would show as 19.
        binding.distanceColumn.setTopTextFirst("${convertLengthUnit(distanceUnit, distance).toInt()} ${getString(distanceUnit.getPresentableDistanceUnit())}")
        binding.distanceColumn.setBottomText(getString(R.string.Distance))
        binding.speedColumn.setTopTextFirst("${convertSpeedUnit(distanceUnit, speed).toInt()}")
        // The speed column puts its unit in the bottom text, unlike the other two columns, which
        // use a label.
        binding.speedColumn.setBottomText(getString(distanceUnit.getPresentableSpeedUnit()))

    }


}
