/*
 * Collects an SOS alarm contact (first name, last name, phone number and an active switch) and
 * saves it through SosViewModel. Text watchers and the phone parser push each edit into the view
 * model, whose isDataCorrect LiveData enables or disables the save button. A save click saves at
 * once, asks for confirmation first when the contact is inactive, or shakes the invalid fields.
 * The binding and view model are created in onCreateView before any setup runs, and the popup is
 * only used from click handlers. After a save or skip, the host activity clears its loading state
 * and pops the back stack, and a SettingsActivity host gets its toolbar reset in onStop.
 */
package se.talrolor.detecht.ui.sos

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.PhoneNumberUpdateListener
import se.talrolor.detecht.data.utils.PhoneParsingTextWatcher
import se.talrolor.detecht.databinding.SosFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.markRequiredInRed
import se.talrolor.detecht.shake
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.vibratePhone

/**
 * onSave and onSkip are open, so a subclass can replace the default of clearing loading and
 * popping the back stack.
 */
open class SosFragment : Fragment(), PhoneNumberUpdateListener {

    /**
     * Scoped to the host activity. A successful save posts the saved contact here, so other
     * screens of that activity can see it.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Created per fragment in onCreateView, not shared with the activity.
     */
    private lateinit var viewModel: SosViewModel

    private lateinit var binding: SosFragmentBinding

    /**
     * Assigned in onAttach, which throws if the host does not implement ActivityCommunicator.
     */
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Created in onActivityCreated. It is read only inside click and editor handlers, which run
     * after that point.
     */
    private lateinit var popup: PopupDialog
    /**
     * Non-null only when the host is a SettingsActivity. onStop uses it to restore that activity's
     * toolbar.
     */
    private var settingsActivity: SettingsActivity? = null

    companion object {
        const val CAME_FROM_SETTINGS = "CAME_FROM_SETTINGS"

        /**
         * The flag is read back in onCreateView. A plain newInstance() leaves it false.
         */
        fun newInstance(cameFromSettings: Boolean = false) = SosFragment().apply {
            arguments = Bundle().apply {
                putBoolean(CAME_FROM_SETTINGS, cameFromSettings)
            }
        }

        /**
         * Each read builds a new fragment with cameFromSettings false. Nothing is cached.
         */
        val instance: Fragment
            get() = newInstance()
    }

    /**
     * Chooses the analytics screen name in onResume and hides the skip button in onViewCreated.
     */
    private var cameFromSettings = false

    private fun setupInfoButton() {
        binding.infoButton.setOnClickListener {
            popup.showOkDialog("", getString(R.string.SOS_Alarm_Description)) {}
        }
    }

    /**
     * Each field is checked on its own, so every invalid field shakes. For example, a blank last
     * name plus a phone without a valid flag shakes two layouts. A null validity flag counts as
     * invalid.
     */
    private fun handleIncorrectData() {
        vibratePhone()
        val setName = !viewModel.sosAlarmContact_2.value?.firstName.isNullOrBlank()
        val setLastName = !viewModel.sosAlarmContact_2.value?.lastName.isNullOrBlank()
        val isValidPhone = viewModel.phoneNumberIsValid.value ?: false

        if (setName.not()) {
            binding.firstNameInputLayout.shake()
        }
        if (setLastName.not()) {
            binding.lastNameInputLayout.shake()
        }
        if (isValidPhone.not()) {
            binding.phoneInputLayout.shake()
        }
    }

    private fun onSaveClick() {
        // Reads the LiveData's current value directly. Null counts as incorrect and leads to
        // handleIncorrectData.
        if (viewModel.isDataCorrect().value == true) {
            // An active contact saves at once. An inactive one needs a Yes in the confirmation
            // dialog first.
            if (viewModel.sosAlarmContact_2.value?.isActive == true) {
                save()
            } else {
                showAlert()
            }
        } else {
            handleIncorrectData()
        }
    }

    private fun setupFirstNameInput() {
        binding.firstNameInputLayout.apply {
            markRequiredInRed()

            binding.editFirstName.apply {
                inputType = InputType.TYPE_CLASS_TEXT
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    // Forwards the whole current text on every change, not just the edited range.
                    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        viewModel.setFirstName(s.toString())
                    }
                })
            }
        }
    }

    private fun setupLastNameInput() {
        binding.lastNameInputLayout.apply {
            markRequiredInRed()
            binding.editLastName.apply {
                inputType = InputType.TYPE_CLASS_TEXT
                addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            viewModel.setLastName(s.toString())
                        }
                    }
                )
            }
        }
    }

    /**
     * Called by the PhoneParsingTextWatcher attached below. The flag feeds isDataCorrect and the
     * shake check.
     */
    override fun numberIsValidChanged(isValid: Boolean) {
        viewModel.setPhoneNumberIsValid(isValid)
    }

    /**
     * Also called by the phone watcher, with its formatted number. That number is what gets saved.
     */
    override fun numberUpdated(formattedNumber: String) {
        viewModel.setPhone(formattedNumber)
    }

    private fun setupPhoneNumberInput() {
        binding.phoneInputLayout.apply {
            markRequiredInRed()
            // Needed so the editor action listener below receives IME_ACTION_DONE.
            binding.phoneNumber.imeOptions = EditorInfo.IME_ACTION_DONE
            binding.phoneNumber.apply {
                inputType = InputType.TYPE_CLASS_PHONE
                // The watcher gets the EditText and this fragment as listener, so parsing results
                // come back through numberUpdated and numberIsValidChanged.
                addTextChangedListener(
                    PhoneParsingTextWatcher(
                        this.context,
                        this, this@SosFragment
                    )
                )
            }
            // Pressing Done closes the keyboard only if the stored number starts with '+'.
            // Otherwise it logs an event and shows help text, and focus stays. This assumes the
            // contact LiveData already holds a value.
            binding.phoneNumber.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (viewModel.sosAlarmContact_2.value!!.phoneNumber.startsWith('+')) {
                        v.clearFocus()
                        hideKeyboard()
                    } else {
                        EventService.logEvent(Event.emergencyNumberNotValid)
                        popup.showErrorDialog(getString(R.string.Phone_Text_Help))
                    }
                }
                // Returns true for every action, so the default IME handling never runs.
                true
            }
        }
    }

    private fun setupInputFields() {
        setupFirstNameInput()
        setupLastNameInput()
        setupPhoneNumberInput()
    }

    private fun setupSaveButton() {
        // Every contact emission rebinds the model. The saved number is copied into the field only
        // while the field is empty, so it never overwrites what the user is typing.
        viewModel.sosAlarmContact_2.observe(viewLifecycleOwner) {
            binding.model = viewModel
            if (binding.phoneNumber.text?.isEmpty() == true) {
                binding.savedNumber = viewModel.sosAlarmContact_2.value?.phoneNumber
            }
        }
        binding.confirmButton.apply {
            setTitle(getString(R.string.Save))
            // The button stays disabled while the data is not correct, and updates each time
            // validity changes.
            viewModel.isDataCorrect().observe(viewLifecycleOwner) {
                setDisabled(it.not())
            }
            setOnClick {
                onSaveClick()
            }
        }
    }

    private fun setupSkipButton() {
        binding.skipButton.apply {
            setTitle(getString(R.string.Skip))
            setOnClick {
                // Same dialog text as showAlert. Only Yes runs onSkip.
                popup.showChoiceDialog(
                    getString(R.string.SOS_Alarm),
                    getString(R.string.Sos_continue_confirmation),
                    getString(R.string.Yes),
                    getString(R.string.No)
                ) {
                    onSkip()
                }
            }
        }
    }

    private fun setupSwitch() {
        // The active flag set here is what onSaveClick checks before deciding to ask for
        // confirmation.
        binding.activeSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setActive(isChecked)
        }
    }

    private fun showAlert() {
        popup.showChoiceDialog(
            getString(R.string.SOS_Alarm),
            getString(R.string.Sos_continue_confirmation),
            getString(R.string.Yes),
            getString(R.string.No)
        ) {
            save()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires an attached activity.
        popup = PopupDialog(activity!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityCommunicator = if (context is ActivityCommunicator) {
            context
        } else {
            throw RuntimeException("$context must implement ActivityCommunicator")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the model to this fragment, unlike the activity-scoped
        // currentUserViewModel.
        viewModel = ViewModelProvider(this).get(SosViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.sos_fragment, container, false)

        // Missing arguments keep the false default. getBoolean also returns false when the key is
        // absent.
        arguments?.getBoolean(CAME_FROM_SETTINGS)?.let {
            cameFromSettings = it
        }
        // The setups must run after binding and viewModel exist, because they attach listeners and
        // observers to both.
        if (activity is SettingsActivity) settingsActivity = activity as SettingsActivity
        setupInputFields()
        setupSaveButton()
        setupSwitch()
        setupInfoButton()
        setupSkipButton()

        // Binds the model immediately, before the contact LiveData first emits.
        binding.model = viewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (cameFromSettings) {
            // The screen name depends on whether the user came from settings or from onboarding.
            MixpanelService.Screen.track(context, se.talrolor.detecht.data.Analytics.Screen.SOS_ALARM)
        } else {
            MixpanelService.Screen.track(
                context,
                se.talrolor.detecht.data.Analytics.Screen.ONBOARDING_SOS_ALARM
            )
        }
    }

    open fun onSave() {
        activityCommunicator.setLoading(false)
        activityCommunicator.popStack()
    }

    open fun onSkip() {
        // Analytics depend on the host type. Any other host logs nothing but is still popped.
        when (val context = context) {
            is OnboardingActivity -> MixpanelService.Event.Onboarding.SOSAlarmSkipOnboarding.track(
                context
            )
            is SettingsActivity -> MixpanelService.Event.Premium.SosAlarmSkip.track(context)
        }
        activityCommunicator.setLoading(false)
        activityCommunicator.popStack()
    }

    override fun onStop() {
        super.onStop()
        // Restores the settings toolbar: a back button on the left, no right buttons, and the
        // Settings title. It does nothing when the host is not a SettingsActivity.
        val listener = View.OnClickListener { settingsActivity?.onBackPressed() }
        settingsActivity?.setupLeftButton(true, listener)
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setupRightTextButton(false, "", null)
        settingsActivity?.setToolbarTitle(getString(R.string.Settings))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (cameFromSettings) {
            // INVISIBLE keeps the button's layout space, so the other views don't shift.
            binding.skipButton.root.visibility = View.INVISIBLE
        }
    }

    fun save() {
        activityCommunicator.setLoading(true)

        // Analytics run whether the save succeeded or failed. Only success publishes the contact
        // and user properties. onSave runs in both cases, clearing loading and leaving the screen.
        viewModel.saveSosAlarmContact { success ->
            when (val context = context) {
                is OnboardingActivity -> MixpanelService.Event.Onboarding.SOSAlarmSaveOnboarding.track(
                    context
                )
                is SettingsActivity -> MixpanelService.Event.Premium.SosAlarmSave.track(context)
            }
            if (success) {
                // postValue delivers the value on the main thread, so this callback may run on any
                // thread.
                currentUserViewModel._currentUserSosAlarmModel.postValue(viewModel.sosAlarmContact_2.value)
                MixpanelService.User.Premium.SOSAlarmActive(
                    context,
                    viewModel.sosAlarmContact_2.value?.isActive ?: false
                )
                MixpanelService.User.Credentials.PhoneNumber(
                    context,
                    viewModel.sosAlarmContact_2.value?.phoneNumber
                )
            }
            onSave()
        }
    }
}
