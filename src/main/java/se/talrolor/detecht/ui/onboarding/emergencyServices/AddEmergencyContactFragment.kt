/*
 * Collects a name and phone number for an emergency contact, typed in or picked from the device
 * contacts, and saves it through FirestoreManager. Each name keystroke and each formatted number
 * from PhoneParsingTextWatcher goes into AddIceViewModel, whose isDataCorrect LiveData turns the
 * save button on or off. Contact import is requested from the host activity through
 * OnAddIceFragmentListener, and the picked contact comes back through the activity-scoped
 * SharedContactsViewModel. The host must implement OnAddIceFragmentListener, ActivityCommunicator
 * and HasUpdateCallback, and passing an IceModel to newInstance opens the screen in edit mode.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.PhoneNumberUpdateListener
import se.talrolor.detecht.data.utils.PhoneParsingTextWatcher
import se.talrolor.detecht.databinding.AddIceFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.shake
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.viewmodels.SharedContactsViewModel
import se.talrolor.detecht.vibratePhone

/**
 * Implements PhoneNumberUpdateListener so that the PhoneParsingTextWatcher built in
 * setupPhoneInput can report formatted numbers and their validity back here.
 */
open class AddEmergencyContactFragment : Fragment(), PhoneNumberUpdateListener {
    lateinit var binding: AddIceFragmentBinding
    private lateinit var viewModel: AddIceViewModel
    private val sharedContactsViewModel: SharedContactsViewModel by activityViewModels()
    private var listener: OnAddIceFragmentListener? = null
    /**
     * Set to true only when a contact is imported and not reset anywhere in this class; it is sent
     * both to analytics and to saveIce.
     */
    private var isPhoneNumberFromContacts = false
    /**
     * True only when the arguments carry an IceModel; onResume uses it to choose which screen name
     * is tracked.
     */
    private var editing = false

    private var popup: PopupDialog? = null

    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popup = PopupDialog(activity!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException rather than later on an import tap.
        if (context is OnAddIceFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnAddIceFragmentListnener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this).get(AddIceViewModel::class.java)

        // With no arguments, `it` is null and the `is IceModel` check fails, so a fragment from
        // getInstance() stays in add mode.
        arguments?.getSerializable("IceModel").let {
            if (it is IceModel) {
                this.editing = true
                // The model is stored before the view exists so that setupViews can prefill both
                // fields from it.
                this.viewModel.setIce(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the host activity is not an ActivityCommunicator.
        this.activityCommunicator = activity as ActivityCommunicator
        binding = DataBindingUtil.inflate(inflater, R.layout.add_ice_fragment, container, false)
        if (activity is SettingsActivity) {
            hideToolbar()
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner that the Import tap shows, once another screen such as the contact
        // picker pauses this one.
        shouldShowLoadingIndicator(false)
    }

    override fun onResume() {
        super.onResume()
        if (editing) {
            MixpanelService.Screen.track(context, Screen.EDIT_EMERGENCY_CONTACT)
        } else {
            MixpanelService.Screen.track(context, Screen.ADD_EMERGENCY_CONTACT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here, before any save click can reach handleSave, which reads its callback.
        this.parentActivity = activity as HasUpdateCallback
        setupViews()
        setupListeners()
    }

    companion object {
        fun getInstance(): Fragment = newInstance()

        fun newInstance(iceModel: IceModel? = null): AddEmergencyContactFragment {
            val fragment = AddEmergencyContactFragment()
            val args = Bundle()
            // The arguments bundle is attached only when a model is given, so in add mode
            // arguments stays null.
            if (iceModel != null) {
                args.putSerializable("IceModel", iceModel)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private fun hideToolbar() {
        binding.container.visibility = View.GONE
    }

    private fun observeContactImport() {
        sharedContactsViewModel.pickedContact.observe(
            viewLifecycleOwner,
            Observer<IceModel> {
                // Null emissions are ignored. A picked contact replaces the view model's model
                // with a new IceModel built from its name, number and id, and setText then fires
                // the field watchers again.
                it?.apply {
                    binding.apply {
                        val contactName = it.name
                        val contactPhoneNumber = it.phoneNumber
                        val id = it.id
                        viewModel.setIce(IceModel(contactName, contactPhoneNumber, id))
                        iceForm.name.editText.setText(contactName)
                        iceForm.phoneNumber.editText.setText(contactPhoneNumber)
                        isPhoneNumberFromContacts = true
                    }
                }
            })
    }

    /**
     * The validity reported by the watcher is stored in the view model, where
     * shakeIncorrectTextFields reads it back through phoneNumberIsValid.
     */
    override fun numberIsValidChanged(isValid: Boolean) {
        this.viewModel.setPhoneNumberIsValid(isValid)
    }

    override fun numberUpdated(formattedNumber: String) {
        val textView = binding.iceForm.textView

        // Restores the help text and subtitle colour after shakeIncorrectTextFields has shown the
        // error text in the alarm colour; the check keeps it from resetting on every keystroke.
        if (textView.text != getString(R.string.Phone_Text_Help)) {
            textView.setText(R.string.Phone_Text_Help)
            val color = activity?.getColor(R.color.textSubtitleColor)
            if (color != null) {
                textView.setTextColor(color)
            }
        }
        viewModel.setPhone(formattedNumber)
    }

    private fun setupCancelButton() {
        binding.backButton.apply {
            setTitle(getString(R.string.Back))
            // The back control shows only its title, with its cancel button hidden but still
            // taking up space.
            cancelButton.visibility = View.INVISIBLE
        }
    }

    private fun setupImportButton() {
        binding.importButton.apply {
            setTitle(getString(R.string.Import_from_contacts))
            button.background =
                AppCompatResources.getDrawable(
                    activity!!,
                    R.drawable.import_contacts_background
                )
        }
    }

    private fun setupInputFields() {
        setupNameInput()
        setupPhoneInput()
    }

    private fun setupListeners() = with(binding) {
        saveButton.setOnClick {
            // isActivated mirrors isDataCorrect. An activated button saves, and `also` returns the
            // view so the elvis branch is skipped; otherwise takeIf yields null, so the fields are
            // shaken and the invalid-number event is logged.
            it.takeIf { clicked -> clicked.isActivated }
                ?.also { handleSave() }
                ?: shakeIncorrectTextFields(true)
        }
        importButton.setOnClick {
            // The spinner stays visible until onPause hides it.
            shouldShowLoadingIndicator(true)
            listener?.onImportContact()
        }
        backButtonContainer.setSafeOnClickListener {
            activityCommunicator.popStack()
        }
    }

    private fun setupNameInput() = binding.iceForm.name.apply {
        setPlaceholder(getString(R.string.Name))
        editText.apply {
            inputType = InputType.TYPE_CLASS_TEXT

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every change sends the whole current text, not just the changed part.
                    viewModel.setName(s.toString())
                }
            })
        }
    }

    private fun setupPhoneInput() = binding.iceForm.phoneNumber.apply {
        setPlaceholder(getString(R.string.Phone_Number))
        editText.apply {
            inputType = InputType.TYPE_CLASS_PHONE
            imeOptions = EditorInfo.IME_ACTION_DONE

            // The phone watcher is attached only while the fragment has a context; it is given
            // this edit text to format and this fragment as its listener.
            this@AddEmergencyContactFragment.context?.also {
                addTextChangedListener(
                    PhoneParsingTextWatcher(
                        it,
                        this,
                        this@AddEmergencyContactFragment
                    )
                )
            }

            // Done clears focus, hides the keyboard and shakes invalid fields without logging the
            // event. Returning true consumes every editor action, not only Done.
            setOnEditorActionListener { view, id, event ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    view.clearFocus()
                    this@AddEmergencyContactFragment.hideKeyboard()
                    shakeIncorrectTextFields(false)
                }
                true
            }
        }

    }

    private fun setupSaveButton() = binding.saveButton.apply {
        setTitle(getString(R.string.Save))
        // Starts dimmed and inactive; after that, each isDataCorrect value switches between alpha
        // 0.5 with inactive and alpha 1 with active.
        button.alpha = 0.5f
        button.isActivated = false
        viewModel.isDataCorrect.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                button.isActivated = it
                button.alpha = if (it) 1f else 0.5f
            })
    }

    private fun setupViews() {
        setupImportButton()
        setupCancelButton()
        setupSaveButton()
        setupInputFields()
        observeContactImport()
        // The !! throws if the view model holds no model. Both fields are filled only when both
        // values are non-blank, so a model with a name but an empty number leaves both fields
        // empty.
        val nameValue = viewModel.iceModel.value!!.name
        val phoneNumberValue = viewModel.iceModel.value!!.phoneNumber
        if (nameValue.isNotBlank() && phoneNumberValue.isNotBlank()) {
            binding.iceForm.name.setValue(nameValue)
            binding.iceForm.phoneNumber.setValue(phoneNumberValue)
        }
    }

    private fun shakeIncorrectTextFields(isClickAction: Boolean) {
        viewModel.iceModel.value?.also {
            // The name and phone checks are separate, so both fields can shake and the phone can
            // vibrate twice in one call.
            if (it.name.isBlank()) {
                vibratePhone()
                shake(binding.iceForm.name.inputLayout)
            }
        }
        // Comparing with false means a validity never reported (null) is not treated as invalid.
        if (viewModel.phoneNumberIsValid.value == false) {
            vibratePhone()
            shake(binding.iceForm.phoneNumber.inputLayout)
            binding.iceForm.textView.setText(R.string.incorrect_phone_number)
            val color = activity?.getColor(R.color.colorAlarm)
            if (color != null) {
                binding.iceForm.textView.setTextColor(color)
            }
        }

        // Only a tap on the inactive save button logs the event, not the keyboard Done action.
        if (isClickAction) {
            EventService.logEvent(Event.emergencyNumberNotValid)
        }

    }

    private fun shouldShowLoadingIndicator(shouldShow: Boolean) {
        binding.loadingIndicator.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun handleSave() {
        // Does nothing if the view model holds no model. The id and the import flag are passed
        // beside the map, and the result is reported through the host's update callback.
        this.viewModel.iceModel.value?.also {
            MixpanelService.Event.Friends.AddEmergencyContact(isPhoneNumberFromContacts).track(context)
            val iceMap = it.toMap()
            FirestoreManager.saveIce(iceMap, parentActivity.callback, it.id, isPhoneNumberFromContacts)
        }
    }

    /**
     * Implemented by the host activity, as onAttach requires, and called when Import is tapped.
     */
    interface OnAddIceFragmentListener {
        fun onImportContact()
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var parentActivity: HasUpdateCallback
}
