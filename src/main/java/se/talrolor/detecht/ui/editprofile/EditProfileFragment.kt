/*
 * Lets a user edit their profile (name, city, bio, distance unit, privacy and photo) and save it,
 * whether the screen is hosted by onboarding or by settings. The shared CurrentUserViewModel
 * supplies the profile, which an observer copies into the form. A save builds a field map from the
 * form, sends it to FirestoreManager and, on success, writes the same values back into the shared
 * profile. A picked photo is cached and shown at once, then uploaded. The host activity must
 * implement ActivityCommunicator, HasUpdateCallback and HoldsProfileImage, because the fragment
 * casts to these for its popup, loading state, navigation and picked-image path.
 */
package se.talrolor.detecht.ui.editprofile

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import java.util.Locale
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.trimStartAndEnd
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.local.HoldsProfileImage
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.ImageUploadCallback
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.UserField
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.databinding.DefaultToolbarBinding
import se.talrolor.detecht.databinding.EditProfileFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.shake
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.vibratePhone

/**
 * Also serves as the MediaCallback for the image picker and as the click listener for the
 * kilometre/miles segmented control.
 */
class EditProfileFragment : Fragment(), View.OnClickListener, MediaCallback {

    /**
     * Shared with the host activity, so profile updates posted here are seen by the activity and
     * its other fragments.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var viewModelEdit: EditProfileViewModel
    private lateinit var binding: EditProfileFragmentBinding
    private var activityCommunicator: ActivityCommunicator ?= null
    lateinit var popup: PopupDialog
    /**
     * Set only in setupToolbar when the host is SettingsActivity, so the toolbar calls in onStop
     * do nothing for other hosts.
     */
    private var settingsActivity: SettingsActivity? = null
    private lateinit var parentUpdateCallback: HasUpdateCallback
    private lateinit var parentProfileHolder: HoldsProfileImage
    /**
     * Holds the km button then the miles button, filled in setupSegmentedControl; onClick uses a
     * button's position here to decide which one is selected.
     */
    private val segmentedControlButtons: ArrayList<Button> = ArrayList()

    /**
     * Drives the bio character counter; for example, 20 typed characters show "130/150".
     */
    private val mTextEditorWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The counter is shown only when the bio is non-empty and not exactly 150 characters
            // long; otherwise it is hidden.
            if (binding.editBio.text.isNotEmpty() && binding.editBio.text.length != 150) {
                binding.textCounter.visibility = View.VISIBLE
            } else {
                binding.textCounter.visibility = View.GONE
            }

            binding.textCounter.text = "${150 - s.length}/150"
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Falls back to miles whenever the km button is not selected, including when neither button is
     * selected.
     */
    private fun getChosenDistanceUnit(): String {
        return if (binding.kmButton.isSelected) {
            DistanceUnit.KILOMETER.distanceUnit
        } else {
            DistanceUnit.MILES.distanceUnit
        }
    }

    /**
     * The host must implement ActivityCommunicator and provide a popup; otherwise the non-null
     * assertion throws as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityCommunicator = activity as? ActivityCommunicator
        popup = activityCommunicator?.popup!!
    }

    /**
     * Registers this fragment as the MediaCallback before opening the picker, so the chosen image
     * comes back through onSuccess; the crop is oval to match the round avatar.
     */
    private fun openMediaBottomSheet () {
        MediaManager.start(activity!!, this)
        MediaManager.openMediaPicker(tag, MediaManagerOptions.Builder()
            .withOvalCrop(true)
            .build())
    }

    /**
     * Compares first name, last name, city, bio (a null bio counts as empty) and the private
     * switch with the loaded profile; with no profile loaded it returns false, so going back asks
     * for confirmation.
     */
    private fun profileHasNotChanged(): Boolean {
        currentUserViewModel.currentUserProfile.value.let {
            return it != null &&
                    it.firstName == binding.editFirstName.text.toString() &&
                    it.lastName == binding.editLastName.text.toString() &&
                    it.city == binding.editCity.text.toString() &&
                    (it.bio ?: "") == binding.editBio.text.toString() &&
                    it.isPrivate == binding.privateSwitch.isChecked
        }
    }

    /**
     * Reads the first name from EditProfileViewModel, which setNameRequired keeps in sync with the
     * field; for example "Detecht" lowercases to "detecht" and is rejected, as is a blank or null
     * name.
     */
    private fun profileIsValid(): Boolean {

        val blacklist = arrayListOf("detecht", "detecht.", ".detecht")
        val firstName = viewModelEdit.firstName.value
        return !(blacklist.contains(firstName?.lowercase(Locale.getDefault())) || firstName.isNullOrBlank())
    }

    fun shakeInputField() {
        binding.editFirstName.shake()
    }

    /**
     * Loading is switched on before the request and switched off in every callback branch of the
     * listener.
     */
    private fun saveProfile() {
        activityCommunicator?.setLoading(true)

        val updateData: HashMap<UserField, Any> = hashMapOf(
            UserField.FIRST_NAME to binding.editFirstName.text.toString(),
            UserField.LAST_NAME to binding.editLastName.text.toString(),
            UserField.CITY to binding.editCity.text.toString(),
            UserField.BIO to binding.editBio.text.toString().trimStartAndEnd(),
            UserField.DISTANCE_UNIT to getChosenDistanceUnit(),
            UserField.IS_PRIVATE to binding.privateSwitch.isChecked
        )

        // On success the saved values are copied into the shared profile object and posted, so
        // observers update without a new fetch.
        val firestoreUserListener = object: UpdateCallback {
            override fun onSuccess(id: String) {
                currentUserViewModel.currentUserProfile.value.let {
                    it?.firstName = updateData[UserField.FIRST_NAME] as? String
                    it?.lastName = updateData[UserField.LAST_NAME] as? String
                    it?.city = updateData[UserField.CITY] as? String
                    it?.bio = updateData[UserField.BIO] as? String
                    it?.distanceUnit = updateData[UserField.DISTANCE_UNIT] as? String
                    // A missing or non-Boolean value falls back to false rather than leaving the
                    // flag null.
                    it?.isPrivate = updateData[UserField.IS_PRIVATE] as? Boolean ?: false

                    currentUserViewModel._currentUserProfile.postValue(it)
                }

                // The Settings host is told the user changed before the screen closes, so it can
                // pass that on as its result.
                val activity = activity
                if (activity is SettingsActivity) {
                    activity.setUserChangedResult()
                }

                activityCommunicator?.setLoading(false)
                activityCommunicator?.onBackPressed()
            }

            override fun onError(e: Exception) {
                activityCommunicator?.setLoading(false)
                popup.showErrorDialog(e.localizedMessage)
            }

            override fun onLoading(isLoading: Boolean) {
                activityCommunicator?.setLoading(isLoading)
            }
        }

        FirestoreManager.saveUser(updateData, firestoreUserListener, null, null)
    }

    /**
     * Keeps EditProfileViewModel's first name in step with each keystroke; profileIsValid reads
     * that copy, not the text field.
     */
    private fun setNameRequired() {
        binding.editFirstName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModelEdit.setFirstName(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupAddProfileImage () {
        binding.setOnAddImageClick {
            openMediaBottomSheet()
        }

        binding.avatar.setOnClickListener {
            openMediaBottomSheet()
        }
    }

    /**
     * Pressing Done on the city field hides the keyboard and drops focus; returning false leaves
     * the default handling of the action in place.
     */
    private fun setupDoneAction() {
        binding.editCity.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.editCity.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                v.clearFocus()
            }
            false
        }
    }

    /**
     * Runs on each profile emission for the view's lifetime, so a refresh from onResume overwrites
     * the form with the stored values.
     */
    private fun setupExistingData() {
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            it?.let {
                setProfileImage(binding.avatar, it.userId ?: "", it.fullName ?: "")

                binding.editFirstName.setText(it.firstName)
                binding.editLastName.setText(it.lastName)
                binding.editCity.setText(it.city)
                binding.editBio.setText(it.bio)

                // The distance unit choice is shown only during onboarding.
                if (this.context is OnboardingActivity) {
                    binding.distanceUnitContainer.visibility = View.VISIBLE
                } else {
                    binding.distanceUnitContainer.visibility = View.GONE
                }

                // An unrecognised unit leaves the buttons as setupSegmentedControl set them, with
                // km selected, because that setup runs first in onViewCreated.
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

                binding.privateSwitch.isChecked = it.isPrivate == true
            }
        }
    }

    /**
     * Shows a newly picked image from the host's path LiveData as a circle; null paths are
     * ignored.
     */
    private fun setupNewImageObserver() {
        parentProfileHolder.getProfileImagePath().observe(viewLifecycleOwner) { path ->
            if (null != path) {
                GlideApp.with(this).load(path).circleCrop().into(binding.avatar)
            }
        }
    }

    /**
     * Moves focus from one field to the next when the keyboard action key is pressed on a name
     * field.
     */
    private fun setupNextAction() {
        binding.editFirstName.setOnEditorActionListener { _ ,_ ,_ ->
            binding.editLastName.requestFocus()
        }
        binding.editLastName.setOnEditorActionListener { _ ,_ ,_ ->
            binding.editCity.requestFocus()
            binding.editBio.requestFocus()
        }
    }

    /**
     * Toggles the view's selected state, which is separate from the checked state that saveProfile
     * and profileHasNotChanged read.
     */
    private fun setupPrivateSwitch() {
        binding.privateSwitch.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
        }
    }

    /**
     * Clears both buttons and routes their clicks to onClick, then selects km as the default
     * before any profile data arrives.
     */
    private fun setupSegmentedControl() {
        segmentedControlButtons.addAll(listOf(binding.kmButton, binding.milesButton))
        for (button in segmentedControlButtons) {
            button.isSelected = false
            button.setOnClickListener(this)
        }
        binding.kmButton.isSelected = true
    }

    /**
     * In Settings the activity's toolbar is used and the fragment's own toolbar is hidden;
     * elsewhere the fragment's toolbar is shown and marked modal.
     */
    private fun setupToolbar() {
        if (context is SettingsActivity) {
            settingsActivity = activity as SettingsActivity
            settingsActivity?.shouldHideSettingsToolbar(false)
            settingsActivity?.setupRightTextButton(true, getString(R.string.Save), null)
            shouldHideToolbar(true)
        } else {
            shouldHideToolbar(false)
        }

        val toolbar: DefaultToolbarBinding = if (activity is SettingsActivity) {
            (activity as SettingsActivity).binding.settingsToolbar
        } else {
            binding.editProfileToolbar
        }

        toolbar.apply {
            title = getString(R.string.profile_settings)
            isModal = activity !is SettingsActivity
            setOnClickBack {
                // Leaves directly when nothing has changed; otherwise a choice dialog opens, and
                // its callback pops the back stack through handleCancel.
                if (profileHasNotChanged()) {
                    activityCommunicator?.onBackPressed()
                } else {
                    showDialogAlert(
                        getString(R.string.changes_not_saved),
                        getString(R.string.Are_you_sure_you_want_to_continue),
                        getString(R.string.Yes),
                        getString(R.string.Cancel)
                    ){ handleCancel() }
                }
            }
            actionText = getString(R.string.Save)
            setOnClickAction {
                // An invalid first name gives vibration and a shake of the field instead of a
                // save; the keyboard is hidden in both cases.
                if (profileIsValid()) {
                    saveProfile()
                } else {
                    this@EditProfileFragment.vibratePhone()
                    shakeInputField()
                }
                this@EditProfileFragment.hideKeyboard()
            }
        }
    }

    private fun shouldHideToolbar(hide: Boolean) {
        binding.editProfileToolbar.setHideToolbar(hide)
    }

    /**
     * Hides the keyboard after showing the dialog so it does not cover the choices.
     */
    private fun showDialogAlert(title: String, message: String, btnConfirmText: String, btnDenyText: String, callback: () -> Unit ) {
        popup.showChoiceDialog(title, message, btnConfirmText, btnDenyText, callback)
        hideKeyboard()
    }

    fun handleCancel() {
        activityCommunicator?.popStack()
    }

    private fun uploadNewProfileImage(fileUri: Uri) {
        val fileUploadListener = object: ImageUploadCallback {
            override fun onSuccess(downloadUri: String) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(this@EditProfileFragment.context)
                // commit writes synchronously; the timestamp is stored under "cachedSignature"
                // each time an upload succeeds.
                prefs.edit().putLong("cachedSignature", System.currentTimeMillis()).commit()

                val profile = currentUserViewModel.currentUserProfile.value
                // Marking the profile as having an image and posting it lets observers of the
                // shared profile refresh.
                profile?.hasImage = true
                currentUserViewModel._currentUserProfile.postValue(profile)
            }

            override fun onError(e: Exception) {
                popup.showErrorDialog(e.localizedMessage)
            }
        }

        StorageManager.uploadProfileImage(fileUri, fileUploadListener)
    }

    // - MARK: MediaCallback

    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first picked image is used
        uriList.firstOrNull()?.let {
            // Without a signed-in user the bitmap is cached under an empty key.
            val uid = AuthManager.currentUser?.uid ?: ""
            // Caching the decoded file before the upload lets setProfileImage draw the new picture
            // at once, before storage returns.
            CacheService.profileImages.put(uid, BitmapFactory.decodeFile(it.path))
            setProfileImage(binding.avatar, uid, currentUserViewModel.currentUserProfile.value?.fullName ?: "")

            // The upload runs after the local preview, and its result only updates the shared
            // profile and preferences.
            uploadNewProfileImage(it)
        }
    }

    override fun onFailure() {

    }

    // - MARK: OnClickListener (for segmented control)

    override fun onClick(v: View?) {
        (v as? Button)?.let {
            // An unknown view gives index -1, which deselects both buttons.
            val index = segmentedControlButtons.indexOf(it)
            segmentedControlButtons.forEachIndexed { i, btn ->
                btn.isSelected = i == index
                // The chosen unit is pushed to the shared view model straight away, separately
                // from the map built in saveProfile.
                currentUserViewModel.setDistanceUnit(getChosenDistanceUnit())
            }
        }
    }

    // - MARK: Fragment Functions

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.edit_profile_fragment, container, false
        )

        // Attached before any text is set, so filling the bio from the profile also updates the
        // counter.
        binding.editBio.addTextChangedListener(mTextEditorWatcher)

        // Both casts throw if the host activity does not implement these interfaces.
        parentUpdateCallback = activity as HasUpdateCallback
        parentProfileHolder = activity as HoldsProfileImage

        // Scoped to this fragment, unlike the activity-scoped CurrentUserViewModel, and created
        // before setNameRequired, which writes into it.
        viewModelEdit = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        setupNewImageObserver()
        setNameRequired()

        binding.profile.visibility = View.VISIBLE

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Asks for a fresh profile on each resume; the observer from setupExistingData then
        // refills the form.
        currentUserViewModel.getCurrentUserProfile()

        // Analytics screen tracking depends on the host; other hosts are not tracked.
        when (context) {
            is OnboardingActivity -> {
                MixpanelService.Screen.track(context, Screen.ONBOARDING_PROFILE)
                EventService.setScreenName(EventScreen.onboardingProfileScreen)
            }
            is SettingsActivity -> {
                MixpanelService.Screen.track(context, Screen.EDIT_PROFILE)
                EventService.setScreenName(EventScreen.settingsProfileScreen)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupSegmentedControl must run before setupExistingData so the stored distance unit can
        // override the km default.
        setupSegmentedControl()
        setupPrivateSwitch()
        setupToolbar()
        setupDoneAction()
        setupNextAction()
        setupAddProfileImage()
        setupExistingData()
    }

    /**
     * Restores the Settings toolbar to its plain state (back button, no right buttons, Settings
     * title) when this screen stops.
     */
    override fun onStop() {
        super.onStop()

        val leftClickListener = View.OnClickListener {
            settingsActivity?.onBackPressed()
        }

        settingsActivity?.setupLeftButton(true, leftClickListener)
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setupRightTextButton(false, "", null)
        settingsActivity?.setToolbarTitle(getString(R.string.Settings))
    }

    companion object {
        /**
         * Returns the same new instance as newInstance, typed as Fragment.
         */
        fun getInstance(): Fragment {
            return newInstance()
        }

        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }
}
