/*
 * Shows a form for adding or editing one vehicle (brand, model, year, cc, mileage and a photo) and
 * saves it through FirestoreManager. onCreate seeds a fragment-scoped AddVehicleViewModel from the
 * arguments. onViewCreated wires text watchers that push each field into that view model, and
 * observers that copy view-model values back into the fields. The media picker reports a chosen
 * Uri through onSuccess into newVehicleImage. Saving builds an MCModel, stores it, then rewrites
 * the activity-wide vehicle list in CurrentUserViewModel. The host activity's type decides which
 * toolbar is used, which screen name is logged and where the user goes after a save, and the host
 * must implement ActivityCommunicator.
 */
package se.talrolor.detecht.ui.profile

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.fadeInAnimation
import se.talrolor.detecht.data.extensions.fadeOutAnimation
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.Brand
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.GarageAddImageButtonState
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.CSVParser
import se.talrolor.detecht.data.utils.KeyboardUtils
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertLengthUnitToMeter
import se.talrolor.detecht.data.utils.setVehicleImage
import se.talrolor.detecht.data.utils.toCommaSeparatedString
import se.talrolor.detecht.databinding.McFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.shake
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.vibratePhone
import java.io.InputStreamReader

/**
 * Implementing MediaCallback lets the picker hand its result to onSuccess or onFailure;
 * implementing BackPressHandler routes a back press through the same unsaved-changes check that
 * the cancel button uses.
 */
open class VehicleFragment: Fragment(), MediaCallback, BackPressHandler {

    companion object {
        const val MC_MODEL = "MCModel"
        const val TAG = "MC"

        /**
         * Without a model no arguments bundle is set, so onCreate never calls setupVehicleModel.
         */
        fun newInstance(model: MCModel? = null): VehicleFragment = VehicleFragment().apply {
            model?.let{
                arguments = Bundle().apply {
                    putParcelable(MC_MODEL, it)
                }
            }
        }
    }

    /**
     * Filled from the raw brands CSV in onCreateView, with one Brand row per model; getBrands and
     * getModels read it, so they must not run before the view is created.
     */
    private lateinit var brandsData: List<Brand>
    lateinit var viewModel: AddVehicleViewModel
    lateinit var binding: McFragmentBinding
    lateinit var activityCommunicator: ActivityCommunicator
    lateinit var popup: PopupDialog
    /**
     * Scoped to the activity, so the distance unit and vehicle list here are the same instances
     * other screens of that activity see.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Holds the Uri picked in this session; null means no new photo, which close() treats as
     * unchanged and the save button treats as a reason to confirm.
     */
    private val newVehicleImage: MutableLiveData<Uri?> = MutableLiveData()
    private var settingsActivity: SettingsActivity? = null

    /**
     * Setting the value, even to null, gives the LiveData a version, so the observer in setupViews
     * fires once when started and sets the add-image button's first state.
     */
    init {
        newVehicleImage.value = null
    }

    /**
     * Runs again each time the fragment returns to the front, because onStop puts the
     * SettingsActivity toolbar back to its own title and buttons.
     */
    override fun onResume() {
        super.onResume()
        setupEditable()
        if (viewModel.isEditing()) {
            val vehicleString = getString(R.string.edit_vehicle)
            setToolbarTitle(vehicleString)
        } else {
            val addVehicleString = getString(R.string.add_vehicle)
            setToolbarTitle(addVehicleString)
            setupCancelButton()
            // Hides the toolbar's trash action while adding, since there is no stored vehicle to
            // delete.
            binding.editVehicleToolbar.setHideAction(true)
        }

        // Set screen based on context
        if (context is OnboardingActivity) {
            EventService.setScreenName(EventScreen.onboardingVehicleScreen)
        } else if (context is SettingsActivity) {
            EventService.setScreenName(EventScreen.settingsVehicleScreen)
        }
    }

    /**
     * Undoes this fragment's changes to the host: it removes every keyboard toggle listener,
     * switches the soft input mode back from resize to pan, and restores SettingsActivity's back
     * button, right icon and title for the screen underneath.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.removeAllKeyboardToggleListeners()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        settingsActivity?.setupLeftButton(true, View.OnClickListener {
            activityCommunicator.onBackPressed()
        })
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setToolbarTitle(getString(R.string.Vehicle_settings))
    }

    override fun onBackPress() {
        close()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialogs in showCancelPopUp and showNoImagePopUP use this, so it must exist before
        // any click can reach them.
        popup = PopupDialog(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the form state ends with it, unlike the activity-scoped
        // currentUserViewModel.
        viewModel = ViewModelProvider(this).get(AddVehicleViewModel::class.java)
        // A stored null mileage shows as 0 in the form, and toLong drops any fraction left by the
        // unit conversion.
        this.arguments?.let {
            // A bundle entry that isn't an MCModel becomes null through the safe cast. The form
            // edits a copy whose mileage is in the user's unit; handleSave converts back to metres.
            viewModel.setupVehicleModel((it.getParcelable<Parcelable>(MC_MODEL) as? MCModel)?.let { mc ->
                mc.copy(mileage = convertLengthUnit(currentUserViewModel.distanceUnit, (mc.mileage ?: 0).toDouble()).toLong()) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.mc_fragment, container, false)
        // Parsed on every view creation so brandsData is ready before setupAutoComplete runs in
        // onViewCreated.
        resources.openRawResource(R.raw.brands).also{ inputstream ->
            brandsData = CSVParser.toDataSet(InputStreamReader(inputstream, Charsets.UTF_8))
        }
        binding.skipButton.root.visibility = View.GONE
        // Resize makes the layout shrink above the keyboard instead of panning; onStop restores
        // pan.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setupKeyboardListener()
        return binding.root
    }

    /**
     * Clears any loading indicator a pending save left on the host and empties the view model.
     */
    override fun onDetach() {
        super.onDetach()
        showLoading(false)
        viewModel.resetModel()
    }

    /**
     * setupToolbar goes first because it sets settingsActivity, which setupEditable and
     * setupCancelButton then use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupDoneAction()
        setupNextAction()
        setupViews()
        setupEditable()
        setupDefaultViews()
        setupAutoComplete()
        setupCancelButton()
    }

    /**
     * Every later use of the lateinit activityCommunicator relies on this check; a host that is
     * not an ActivityCommunicator fails here at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        } else {
            throw RuntimeException("$context must implement ActivityCommunicator")
        }
    }

    /**
     * A failed pick leaves newVehicleImage and the shown photo as they were.
     */
    override fun onFailure() {}

    /**
     * Only the first Uri is used; an empty list posts null but still marks the image as changed.
     * postValue delivers on the main thread later, so newVehicleImage.value keeps the old Uri
     * until then.
     */
    override fun onSuccess(uriList: ArrayList<Uri>) {
        val uri = uriList.firstOrNull()
        viewModel.setHasImageChanged()
        newVehicleImage.postValue(uri)
    }

    /**
     * With no field changes and no picked photo the screen closes at once; any change first asks
     * for confirmation.
     */
    private fun close() {
        if (!viewModel.hasValueChanged() && newVehicleImage.value == null) {
            activityCommunicator.popStack()
        } else {
            showCancelPopUp()
        }
    }

    /**
     * Distinct brand names in first-seen order; rows (A,x), (A,y), (B,z) give [A, B].
     */
    private fun getBrands(): Array<String> {
        return brandsData.map{ it.name }.toSet().toTypedArray()
    }

    /**
     * Exact, case-sensitive name match; with the rows above, "A" gives [x, y] and an unknown brand
     * gives an empty array.
     */
    private fun getModels(brand: String): Array<String> {
        return brandsData.filter{ it.name == brand }.map{ it.model }.toTypedArray()
    }

    /**
     * Passes this fragment as the MediaCallback and asks for a 4:3 crop, so the picked image
     * arrives in onSuccess.
     */
    private fun openMediaBottomSheet() {
        MediaManager.start(requireActivity(), this)
        MediaManager.openMediaPicker(tag,
                MediaManagerOptions.Builder().setCropRatio(Pair(4f, 3f))
                        .build())
    }

    private fun setupAutoComplete() {
        setupBrandAutoComplete()
    }

    /**
     * Picking a brand from the dropdown loads that brand's models into the model field and moves
     * focus there; typing a brand without picking leaves the model suggestions unchanged.
     */
    private fun setupBrandAutoComplete() {
        val autocompleteItems = getBrands()
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, autocompleteItems)
        binding.mcLayout.brand.autoComplete.setAdapter(adapter)
        binding.mcLayout.brand.autoComplete.setOnItemClickListener{
            adapterView: AdapterView<*>, _: View, position: Int, _: Long ->
            val selectedItem = adapterView.adapter.getItem(position).toString()
            setupModelAutoComplete(selectedItem)
            binding.mcLayout.model.autoComplete.requestFocus()
        }
    }

    /**
     * One listener serves both the SettingsActivity back button and this fragment's own toolbar
     * back; outside SettingsActivity only the toolbar receives it.
     */
    private fun setupCancelButton() {
        val settingsCancel = View.OnClickListener {
            close()
        }
        settingsActivity?.setupLeftButton(true, settingsCancel)
        binding.editVehicleToolbar.setOnClickBack(settingsCancel)
    }

    /**
     * Attaches a text watcher to each of the five fields; any other enum value has no field in
     * this form and is skipped.
     */
    private fun setupDefaultViews() {
        binding.enabled = true
        VehicleInputFieldType.values().forEach { inputFieldType ->
            when (inputFieldType) {
                VehicleInputFieldType.BRAND -> setupTextListeners(binding.mcLayout.brand.autoComplete, inputFieldType)
                VehicleInputFieldType.MODEL -> setupTextListeners(binding.mcLayout.model.autoComplete, inputFieldType)
                VehicleInputFieldType.YEAR -> setupTextListeners(binding.mcLayout.modelYear.autoComplete, inputFieldType)
                VehicleInputFieldType.CC -> setupTextListeners(binding.mcLayout.cc.autoComplete, inputFieldType)
                VehicleInputFieldType.MILEAGE -> setupTextListeners(binding.mcLayout.mileage.autoComplete, inputFieldType)
                else -> {}
            }
        }
    }

    /**
     * Mileage is the last field, so Done clears focus and hides the keyboard; returning false
     * leaves the default IME handling in place.
     */
    private fun setupDoneAction() {
        binding.mcLayout.mileage.autoComplete.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.mcLayout.mileage.autoComplete.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus()
                hideKeyboard()
            }
            false
        }
    }

    /**
     * Sets both titles; setupToolbar hides whichever toolbar does not apply to the host.
     */
    open fun setToolbarTitle(title: String) {
        settingsActivity?.setToolbarTitle(title)
        binding.editVehicleToolbar.setTitle(title)
    }

    open fun shouldHideToolbar(hide: Boolean) {
        binding.editVehicleToolbar.setHideToolbar(hide)
    }

    open fun showLoading(loading: Boolean) {
        activityCommunicator.setLoading(loading)
    }

    /**
     * Called from onViewCreated and again from onResume, so the edit-mode title, trash icons and
     * cancel wiring are restored after onStop resets the host toolbar.
     */
    private fun setupEditable() {
        binding.profile.visibility = View.GONE
        setupCancelButton()
        if (viewModel.isEditing()) {
            binding.buttons.saveButton.setTitle(getString(R.string.save))
            // When a stored vehicle exists, the trash icon opens a delete confirmation instead of
            // deleting at once.
            val rightIconClick = View.OnClickListener {
                viewModel.vehicleModel?.let {
                    showPopUp()
                } ?: run {
                    handleDelete()
                }
            }
            // The trash icon goes on the SettingsActivity toolbar when hosted there and always on
            // the fragment's own toolbar.
            settingsActivity?.setupRightIconButton(true, resources.getDrawable(R.drawable.trashcan, null), rightIconClick)
            binding.editVehicleToolbar.setActionIcon(resources.getDrawable(R.drawable.trashcan, null))
            binding.editVehicleToolbar.setOnClickAction(View.OnClickListener {
                viewModel.vehicleModel?.let {
                    showPopUp()
                } ?: run {
                    handleDelete()
                }
            })
        }
        else {
            binding.buttons.saveButton.setTitle(getString(R.string.add_vehicle))
        }

        // Editing needs at least one change plus a non-blank brand; adding needs only a non-blank
        // brand. For example, editing with brand "X" and nothing changed keeps save disabled.
        viewModel.hasValuesChanged.observe(viewLifecycleOwner, { hasChanged ->
            val isDisabled: Boolean
            if (viewModel.isEditing()) {
                isDisabled = !hasChanged || viewModel.brand.value.isNullOrBlank()
            } else {
                isDisabled = viewModel.brand.value.isNullOrBlank()
            }
            binding.setDisabled(isDisabled)
        })
        // These observers copy view-model values into the fields, which is how a seeded vehicle's
        // data first appears in the form.
        viewModel.brand.observe(viewLifecycleOwner, {
            binding.mcLayout.brand.setValue(it)
        })
        viewModel.model.observe(viewLifecycleOwner, {
            binding.mcLayout.model.setValue(it)
        })
        viewModel.year.observe(viewLifecycleOwner, {
            binding.mcLayout.modelYear.setValue(it)
        })
        viewModel.cc.observe(viewLifecycleOwner, {
            binding.mcLayout.cc.setValue(it)
        })
        viewModel.mileage.observe(viewLifecycleOwner, {
            binding.mcLayout.mileage.setValue(it)
        })
    }

    /**
     * Hides the bottom bar with the save button while the keyboard is open, because adjust-resize
     * would otherwise push it up above the keyboard.
     */
    private fun setupKeyboardListener() {
        requireActivity().let{
            KeyboardUtils.addKeyboardToggleListener(it, object : KeyboardUtils.SoftKeyboardToggleListener {
                override fun onToggleSoftKeyboard(isVisible: Boolean) {
                    Log.d("keyboard32", "keyboard visible: $isVisible")
                    toggleSaveButton(!isVisible)
                }
            })
        }
    }

    /**
     * A null brand leaves the model suggestions as they are.
     */
    private fun setupModelAutoComplete(brand: String?) {
        brand?.let {
            val autocompleteItems = getModels(brand)
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, autocompleteItems)
            binding.mcLayout.model.autoComplete.setAdapter(adapter)
        }
    }
    /**
     * The IME action moves focus through the fields in order: brand, model, year, cc, mileage.
     * Each lambda returns requestFocus's result, so the event is consumed when focus moved.
     */
    private fun setupNextAction() {
        binding.mcLayout.brand.autoComplete.setOnEditorActionListener { textView, actionId, _ ->
            binding.mcLayout.model.autoComplete.requestFocus()
        }
        binding.mcLayout.model.autoComplete.setOnEditorActionListener { textView, actionId, _ ->
            binding.mcLayout.modelYear.autoComplete.requestFocus()
        }
        binding.mcLayout.modelYear.autoComplete.setOnEditorActionListener { textView, actionId, _ ->
            binding.mcLayout.cc.autoComplete.requestFocus()
        }
        binding.mcLayout.cc.autoComplete.setOnEditorActionListener { textView, actionId, _ ->
            binding.mcLayout.mileage.autoComplete.requestFocus()
        }
    }

    /**
     * Each edit sends the field's whole current text to the matching view-model update; the before
     * and after hooks do nothing.
     */
    private fun setupTextListeners(inputField: AppCompatAutoCompleteTextView, inputType: VehicleInputFieldType) {
        inputField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when(inputType) {
                    VehicleInputFieldType.BRAND -> {
                        viewModel.updateBrand(s.toString())
                    }
                    VehicleInputFieldType.MODEL -> {
                        viewModel.updateModel(s.toString())
                    }
                    VehicleInputFieldType.YEAR -> {
                        viewModel.updateYear(s.toString())
                    }
                    VehicleInputFieldType.CC -> {
                        viewModel.updateCC(s.toString())
                    }
                    VehicleInputFieldType.MILEAGE -> {
                        viewModel.updateMileage(s.toString())
                    }
                    else -> {}
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * A null activity falls into the last branch. In SettingsActivity the activity's toolbar is
     * shown and the fragment's own is hidden; MainActivity shows the fragment toolbar in modal
     * style.
     */
    private fun setupToolbar() {
        activity.let{
            if (it is SettingsActivity) {
                settingsActivity = it
                it.shouldHideSettingsToolbar(false)
                shouldHideToolbar(true)
            } else if (it is MainActivity) {
                binding.editVehicleToolbar.setIsModal(true)
                shouldHideToolbar(false)
            } else {
                shouldHideToolbar(false)
            }
        }
    }

    /**
     * Shows the stored photo for an existing vehicle before any new photo is picked.
     */
    private fun setupViews() {
        setVehicleImage(binding.mcLayout.mcImage, viewModel.getVehicleId() ?: "")

        // A picked Uri replaces the shown photo. During onboarding the button reads "change" once
        // a photo is picked; elsewhere it reads "add" only for a new vehicle with no stored image.
        newVehicleImage.observe(viewLifecycleOwner, Observer { uri ->
            if (uri != null) {
                GlideApp.with(this)
                        .load(uri)
                        .placeholder(R.drawable.vehicle_placeholder_image)
                        .error(R.drawable.vehicle_placeholder_image)
                        .into(binding.mcLayout.mcImage)
            }

            if (activity is OnboardingActivity) {
                binding.mcLayout.addImageButton.setState(if (newVehicleImage.value != null) GarageAddImageButtonState.CHANGE_DARK_ONLY else GarageAddImageButtonState.ADD)
            } else {
                binding.mcLayout.addImageButton.setState(if (!viewModel.isEditing() && !viewModel.hasVehicleImage()) GarageAddImageButtonState.ADD else GarageAddImageButtonState.CHANGE)
            }
        })

        // A blank brand gives vibration and a shake. Adding saves directly when a photo was picked
        // and otherwise asks first. Editing saves only when something changed.
        binding.buttons.saveButton.setOnClick {
            if (viewModel.brand.value.isNullOrBlank()) {
                vibrateAndShake()
            } else if (!viewModel.isEditing()) {
                viewModel.brand.value?.let {
                    if (newVehicleImage.value != null) {
                        handleSave()
                    } else {
                        showNoImagePopUP()
                    }
                }
            } else if (viewModel.hasValueChanged()) {
                handleSave()
            }
        }
        // The image area and the add-image button both open the same picker.
        binding.mcLayout.imageContainer.setSafeOnClickListener {
            openMediaBottomSheet()
        }
        binding.mcLayout.addImageButton.setOnClick(SafeClickListener {
            openMediaBottomSheet()
        })
        // Year, cc and mileage get a numeric keyboard; handleSave parses these as numbers.
        binding.mcLayout.modelYear.apply {
            autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
        }
        binding.mcLayout.cc.apply {
            autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
        }
        binding.mcLayout.mileage.apply {
            autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * Choosing "Yes" runs handleCancel, which leaves without saving; the keyboard is hidden so it
     * does not cover the dialog.
     */
    private fun showCancelPopUp() {
        popup.showChoiceDialog(
                getString(R.string.changes_not_saved),
                getString(R.string.Are_you_sure_you_want_to_continue),
                getString(R.string.Yes),
                getString(R.string.Cancel),
                ::handleCancel
        )
        hideKeyboard()
    }

    /**
     * When editing, saving goes ahead without asking about a missing photo.
     */
    private fun showNoImagePopUP() {
        if (viewModel.isEditing()) {
            handleSave()
        } else {
            popup.showChoiceDialog(
                    getString(R.string.Save_without_image),
                    getString(R.string.Are_you_sure_you_want_to_continue),
                    getString(R.string.Yes),
                    getString(R.string.Cancel),
                    ::handleSave
            )
            hideKeyboard()
        }
    }

    /**
     * Names the vehicle as "brand, model" in the confirmation, and the primary button runs
     * handleDelete.
     */
    private fun showPopUp() {
        DetechtAlert.Builder(requireActivity())
            .setTitle(getString(R.string.delete_vehicle))
            .setDescription(toCommaSeparatedString(
                viewModel.vehicleModel?.brand.toString(),
                viewModel.vehicleModel?.model.toString()
            ))
            .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) {
                handleDelete()
            }
            .setSecondaryButton()
            .build()
            .show()

        hideKeyboard()
    }

    /**
     * Animates only when the visibility actually changes, fading in over 100 and out over 50
     * before setting GONE, so repeated keyboard events don't restart the fade.
     */
    private fun toggleSaveButton(show: Boolean) {
        if (show && binding.bottomBar.visibility == View.GONE) {
            binding.bottomBar.fadeInAnimation(100){}
        } else if (!show && binding.bottomBar.visibility == View.VISIBLE) {
            binding.bottomBar.fadeOutAnimation(50, View.GONE) {}
        }
    }

    private fun vibrateAndShake() {
        vibratePhone()
        binding.mcLayout.brand.autoCompleteLayout.shake()
    }

    /**
     * After the view-model delete, removes the entry with the same vehicleId from the
     * activity-wide list and posts it so observers see the removal, then flags SettingsActivity
     * that the vehicles changed and leaves.
     */
    open fun handleDelete() {
        viewModel.deleteVehicle()
        var vehicles = (currentUserViewModel.currentUserVehicles.value ?: arrayListOf()) as ArrayList<MCModel>
        vehicles.find{it.vehicleId == viewModel.vehicleModel!!.vehicleId}?.let { vehicles.remove(it) }
        currentUserViewModel._currentUserVehicles.postValue(vehicles)
        if (activity is SettingsActivity) {
            (activity as SettingsActivity).setVehiclesChangedResult()
        }
        activityCommunicator.popStack()
    }

    open fun handleCancel() {
        activityCommunicator.popStack()
    }

    /**
     * Mileage is read in the user's unit and converted to metres, with a blank field counting as
     * 0. Year and cc fall back to 0 when not numeric; for example, year "2015" gives 2015 and cc
     * "" gives 0.
     */
    open fun handleSave() {
        activityCommunicator.setLoading(true, getString(R.string.saving))
        val mileageInMeters = if (viewModel.mileage.value?.isBlank() == true) {
            convertLengthUnitToMeter(currentUserViewModel.distanceUnit, 0.0)
        } else {
            convertLengthUnitToMeter(
                currentUserViewModel.distanceUnit,
                viewModel.mileage.value?.toDouble() ?: 0.0)
        }

        val brand = viewModel.brand.value ?: ""
        val model = viewModel.model.value ?: ""
        val year = viewModel.year.value?.toLongOrNull() ?: 0L
        val cc = viewModel.cc.value?.toLongOrNull() ?: 0L
        val mileage = mileageInMeters.toLong()
        // When a new photo was picked, the success callback later sets this to true.
        val hasImage = viewModel.hasImage.value ?: false

        val vehicle = MCModel(
            brand = brand,
            cc = cc,
            mileage = mileage,
            model = model,
            modelYear = year,
            hasImage = hasImage
        )
        // Captured now, so the callback uses the Uri that was chosen when save was pressed.
        val image = newVehicleImage.value

        // Passes the existing vehicleId (null when adding) and the picked image along with the
        // field map; the callback receives the stored document's id.
        FirestoreManager.saveMC(vehicle.toMap(), object: UpdateCallback {
            override fun onLoading(boolean: Boolean) {}

            // Stops the loading indicator and shows a generic error, leaving the form open for
            // another attempt.
            override fun onError(exception: Exception) {
                activityCommunicator.setLoading(false)
                activityCommunicator.showErrorPopup(getString(R.string.something_went_wrong))
            }

            override fun onSuccess(documentId: String?) {
                // Replaces any entry with the returned id, so an edit does not leave two copies of
                // the same vehicle in the list.
                var currentVehicles = (currentUserViewModel.currentUserVehicles.value ?: arrayListOf()) as ArrayList<MCModel>
                currentVehicles.find{it.vehicleId == documentId}?.let {
                    currentVehicles.remove(it)
                }
                vehicle.vehicleId = documentId
                // Caches the picked photo's bitmap under the new id, decoded from the Uri's path,
                // so other screens can show it without downloading it.
                image?.let {
                    vehicle.hasImage = true
                    documentId?.let{ _ ->
                        CacheService.vehicleImages.put(documentId, BitmapFactory.decodeFile(it.path))
                    }
                }
                currentVehicles.add(vehicle)
                currentUserViewModel._currentUserVehicles.postValue(currentVehicles)
                // Tells SettingsActivity that the vehicle list changed.
                if (activity is SettingsActivity) {
                    (activity as SettingsActivity).setVehiclesChangedResult()
                }
                when {
                    // During onboarding the flow moves to the next page. Elsewhere a success
                    // animation names the action, "saved" when no vehicle was seeded and "edited"
                    // otherwise, before leaving the screen.
                    activity is OnboardingActivity -> {
                        activityCommunicator.setLoading(false)
                        (activity as OnboardingActivity).scrollToNext()
                    }
                    else -> {
                        activityCommunicator.showSuccessAnimation(
                            getString(
                                if (viewModel.vehicleModel == null) R.string.vehicle_saved
                                else R.string.vehicle_edited
                            )
                        ) {
                            activityCommunicator.popStack()
                        }
                    }
                }
            }

        }, viewModel.vehicleModel?.vehicleId, image)
    }
}
