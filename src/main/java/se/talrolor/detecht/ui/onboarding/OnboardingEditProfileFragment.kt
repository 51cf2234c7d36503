/*
 * Profile form used during onboarding and in settings. It is filled from the shared current-user
 * profile and saves first name, last name, city, distance unit, private flag and an optional new
 * picture through FirestoreManager. onCreateView inflates the binding, binds to the host
 * activity's update callback and creates a fragment-scoped edit view model. onViewCreated then
 * wires the controls. Each first-name keystroke goes to that view model, whose firstName LiveData
 * enables or disables Save. A successful save writes the new values back into the shared profile
 * and notifies the host.
 */
package se.talrolor.detecht.ui.onboarding

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.UserField
import se.talrolor.detecht.data.model.UserField.*
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.OnboardingEditProfileFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.markRequiredInRed
import se.talrolor.detecht.shake
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.editprofile.EditProfileViewModel
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.settings.SettingsViewModel
import se.talrolor.detecht.vibratePhone
import java.util.Date

class OnboardingEditProfileFragment : Fragment(), View.OnClickListener, MediaCallback {

    companion object {
        /**
         * Each read of this property builds a new fragment rather than returning a shared one.
         */
        val instance: Fragment get() = newInstance()
        fun newInstance() = OnboardingEditProfileFragment()
    }

    /**
     * Holds the km button first and the miles button second, acting as a two-option control.
     * Selection lives only in each button's isSelected, which getChosenDistanceUnit reads at save
     * time.
     */
    private var segmentedControlButtons: ArrayList<Button> = arrayListOf()
    /**
     * URI of a picture picked in this session; null means no new picture. onSuccess sets it,
     * setProfileImage observes it to redraw the avatar, and saveProfile passes it to saveUser.
     */
    private val newProfileImage = MutableLiveData<Uri?>(null)
    private val settingsViewModel by activityViewModels<SettingsViewModel>()
    private val currentUserViewModel by activityViewModels<CurrentUserViewModel>()

    private lateinit var binding: OnboardingEditProfileFragmentBinding
    /**
     * Scoped to this fragment, unlike the two activity-scoped models, so the tracked first name
     * lasts only as long as this fragment.
     */
    private lateinit var viewModelEdit: EditProfileViewModel
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var parentUpdateCallback: HasUpdateCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.onboarding_edit_profile_fragment,
            container,
            false
        )
        // The host activity must implement HasUpdateCallback, otherwise this cast throws;
        // saveProfile uses it for both the save call and the completion signal.
        parentUpdateCallback = activity as HasUpdateCallback
        // Created here because setupSaveButton and setNameRequired both observe or write this
        // model during onViewCreated.
        viewModelEdit = ViewModelProvider(this)[EditProfileViewModel::class.java]

        setProfileImage()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the segmented control defaults to km first, so setupExistingData can
        // override it once the stored profile emits.
        setupSegmentedControl()
        setupPrivateSwitch()
        setupSaveButton()
        setupDoneAction()
        setupNextAction()
        setupAddProfileImage()
        setupExistingData()
        setNameRequired()
    }

    override fun onClick(v: View) {
        val button = v as Button
        // A view not in the list gives -1, which deselects both buttons. Clicking miles gives
        // index 1, so km becomes unselected and miles selected.
        val selectedIndex = segmentedControlButtons.indexOf(v)
        segmentedControlButtons.forEachIndexed { index, it ->
            it.isSelected = (index == selectedIndex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only set when the host implements ActivityCommunicator. onSaveClick reads this lateinit
        // field, so any host that can save must implement it.
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        }
    }

    private fun setupSegmentedControl() {
        segmentedControlButtons.addAll(listOf(binding.kmButton, binding.milesButton))

        segmentedControlButtons.forEach {
            it.isSelected = false

            it.setOnClickListener(this)
        }

        binding.milesButton.background = resources.getDrawable(
            R.drawable.right_selector_background_color_onboarding,
            null
        )

        binding.kmButton.background = resources.getDrawable(
            R.drawable.left_selector_background_color_onboarding,
            null
        )

        // Kilometres are the default until a stored profile says otherwise.
        binding.kmButton.isSelected = true
    }

    private fun setupPrivateSwitch() {
        binding.privateSwitch.setOnClickListener { view ->
            view.isSelected = !view.isSelected
        }
    }

    private fun setupSaveButton() {
        binding.enabled = true

        binding.saveButton.apply {
            title = getString(R.string.Save)
            onClick = View.OnClickListener {
                onSaveClick()
            }
        }

        viewModelEdit.firstName.observe(viewLifecycleOwner, {
            // Save is disabled only for an empty name. A whitespace-only name still enables the
            // button, and onSaveClick then rejects it.
            binding.saveButton.disabled = it.isEmpty()
        })
    }

    private fun setupDoneAction() {
        binding.editCity.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning false leaves the action unconsumed, so default IME handling still runs after
        // the keyboard is hidden and focus is cleared.
        binding.editCity.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                view.clearFocus()
            }
            return@setOnEditorActionListener false
        }
    }

    fun setProfileImage() {
        val profileImageRef = StorageManager.getUserImageRef(AuthManager.getCurrentUser()?.uid)

        // Shows the stored avatar for the signed-in user, with the helmet drawable while loading
        // and on error, cropped to a circle.
        Glide.with(this)
            .load(profileImageRef)
            .placeholder(R.drawable.helmet_v2)
            .error(R.drawable.helmet_v2)
            .circleCrop()
            .into(binding.avatar)

        // Replaces the stored avatar whenever a new picture is picked; a null value is ignored, so
        // the stored image stays visible.
        newProfileImage.observe(viewLifecycleOwner, { imageUri ->
            if (imageUri != null) {
                Glide.with(this)
                    .load(imageUri)
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()
                    .into(binding.avatar)
            }
        })
    }

    private fun setupNextAction() {
        // Any editor action moves focus from first name to last name, and from last name to city.
        // The lambda returns requestFocus's result, so the action counts as handled when focus
        // moves.
        binding.firstNameInputLayout.editText?.setOnEditorActionListener { view, i, event ->
            binding.lastNameInputLayout.editText!!.requestFocus()
        }

        binding.lastNameInputLayout.editText?.setOnEditorActionListener { view, i, event ->
            binding.cityInputLayout.editText!!.requestFocus()
        }
    }

    private fun setupAddProfileImage() {
        binding.onAddImageClick = View.OnClickListener {
            openMediaBottomSheet()
        }

        binding.avatar.setOnClickListener {
            openMediaBottomSheet()
        }
    }

    private fun setupExistingData() {
        settingsViewModel.let {
            // Runs on every profile emission, including the one saveProfile posts after saving, so
            // the form is refilled each time.
            currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner, { userModel ->
                userModel?.let {
                    binding.editFirstName.setText(it.firstName)
                    binding.editLastName.setText(it.lastName)
                    binding.editCity.setText(it.city)

                    // A unit string that maps to neither case leaves the current selection, km by
                    // default, unchanged.
                    when (getDistanceUnitFromString(it.distanceUnit)) {
                        DistanceUnit.KILOMETER -> {
                            binding.kmButton.isSelected = true
                            binding.milesButton.isSelected = false
                        }
                        DistanceUnit.MILES -> {
                            binding.milesButton.isSelected = true
                            binding.kmButton.isSelected = false
                        }
                        else -> {}
                    }

                    // The switch click handler toggles isSelected, while this line and saveProfile
                    // use isChecked.
                    binding.privateSwitch.isChecked = it.isPrivate
                }
            })
        }
    }

    private fun setNameRequired() {

        markRequiredInRed(binding.firstNameInputLayout)

        binding.firstNameInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Every keystroke pushes the full current text into the edit view model, which
                // drives the Save button state.
                viewModelEdit.setFirstName(p0.toString())
            }
        })
    }

    private fun getChosenDistanceUnit(): String {
        // Anything other than km being selected, including neither button selected, saves as
        // miles.
        return if (binding.kmButton.isSelected) {
            DistanceUnit.KILOMETER.distanceUnit
        } else {
            DistanceUnit.MILES.distanceUnit
        }
    }

    override fun onResume() {
        super.onResume()

        // Analytics screen names depend on the host activity; any other host tracks nothing.
        if (context is OnboardingActivity) {
            MixpanelService.Screen.track(context, Screen.ONBOARDING_PROFILE)
            EventService.setScreenName(EventScreen.onboardingProfileScreen)
        } else if (context is SettingsActivity) {
            MixpanelService.Screen.track(context, Screen.EDIT_PROFILE)
            EventService.setScreenName(EventScreen.settingsProfileScreen)
        }
    }

    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first returned URI is kept. An empty list posts null, which clears any earlier
        // pick.
        newProfileImage.postValue(uriList.firstOrNull())
    }

    override fun onFailure() {}

    private fun onSaveClick() {

        // A name like "   " passes the button's empty check but fails here, so the field shakes
        // and the phone vibrates instead of saving.
        if (binding.editFirstName.text.toString().isBlank()) {
            binding.firstNameInputLayout.shake()
            vibratePhone()
        } else {
            activityCommunicator.setLoading(true)
            MixpanelService.Event.Onboarding.UserProfileSavedOnboarding.track(context)
            saveProfile()
        }
    }

    private fun openMediaBottomSheet() {
        // MediaManager is given the activity and this fragment as callback before the picker
        // opens, so the result arrives in onSuccess or onFailure.
        MediaManager.start(
            activity = this.activity!!,
            mediaCallback = this@OnboardingEditProfileFragment
        )
        MediaManager.openMediaPicker(
            tag,
            MediaManagerOptions.Builder().withOvalCrop(true).build()
        )
    }

    private fun saveProfile() {
        // Always true, so every save from this screen marks the premium alert as seen.
        val hasSeenPremiumAlert = true

        // Walkthrough is stored as unfinished. Membership date comes from the account creation
        // timestamp, falling back to the current time when no user or metadata exists.
        val userProfile = hashMapOf<UserField, Any>(
            FIRST_NAME to binding.editFirstName.text.toString(),
            LAST_NAME to binding.editLastName.text.toString(),
            CITY to binding.editCity.text.toString(),
            DISTANCE_UNIT to getChosenDistanceUnit(),
            IS_PRIVATE to binding.privateSwitch.isChecked,
            HAS_FINISHED_WALKTHROUGH to false,
            HAS_SEEN_PREMIUM_ALERT to hasSeenPremiumAlert,
            MEMBER_SINCE to Date(
                AuthManager.getCurrentUser()?.metadata?.creationTimestamp ?: System.currentTimeMillis()
            ),
            VERSION to 2
        )

        // Read once before the asynchronous save, so the callback works with the same URI that was
        // uploaded.
        val newProfileImageUrl = newProfileImage.value

        FirestoreManager.saveUser(userProfile, parentUpdateCallback.callback, newProfileImageUrl) { success ->
            if (success) {
                // The existing profile object is changed in place and then reposted, so observers
                // such as setupExistingData pick up the new values.
                val user = currentUserViewModel.currentUserProfile.value
                user?.firstName = userProfile[FIRST_NAME] as? String
                user?.lastName = userProfile[LAST_NAME] as? String
                user?.city = userProfile[CITY] as? String
                user?.distanceUnit = userProfile[DISTANCE_UNIT] as? String
                // A missing or non-Boolean value becomes false.
                user?.isPrivate = userProfile[IS_PRIVATE] as? Boolean ?: false

                if (newProfileImageUrl != null) {
                    AuthManager.getCurrentUser()?.uid?.let {
                        // Decodes the picked file's path into a bitmap cached under the user's
                        // uid, so other screens can show it without refetching.
                        CacheService.profileImages.put(it, BitmapFactory.decodeFile(newProfileImageUrl.path))
                    }
                    user?.hasImage = true
                }

                currentUserViewModel._currentUserProfile.postValue(user)
                // Signals the host after the updated profile is posted.
                parentUpdateCallback.onCall()
            }
        }
    }
}
