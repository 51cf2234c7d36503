/*
 * Runs a screen that adds a new part or edits an existing one, which arrives as a parcelable
 * PartModel argument. onCreate loads that part into a fragment-scoped AddPartViewModel. Observers
 * then render its brand, model, year, category and connected vehicle into the inputs and compute
 * whether the save button is disabled, while text watchers and bottom-sheet callbacks write edits
 * back. A picked image arrives through the MediaCallback onSuccess and is kept in newPartImage.
 * Save and delete go through FirestoreManager or the view model, patch the shared currentUserParts
 * list in CurrentUserViewModel and pop the stack through the host's ActivityCommunicator, whose
 * type also picks the toolbar, analytics entry point and screen name.
 */
package se.talrolor.detecht.ui.profile

import android.app.Activity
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.fadeInAnimation
import se.talrolor.detecht.data.extensions.fadeOutAnimation
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.local.HoldsMCImage
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.BottomSheetItemModel
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.GarageAddImageButtonState
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.KeyboardUtils
import se.talrolor.detecht.data.utils.setPartImage
import se.talrolor.detecht.data.utils.toCommaSeparatedString
import se.talrolor.detecht.databinding.FragmentAddPartBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.shake
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.onboarding.mc.AddPartViewModel
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.vibratePhone

/**
 * The host activity must implement ActivityCommunicator with a non-null popup, because onAttach
 * reads that popup with a non-null assertion.
 */
open class AddPartFragment : Fragment(), OnCategoryPartBottomSheetDialogClickListener, BackPressHandler, MediaCallback {

	/**
	 * Set in onAttach and null when the host is not an ActivityCommunicator, in which case the
	 * loading, popup and navigation calls below are skipped.
	 */
	var activityCommunicator: ActivityCommunicator? = null
	private lateinit var binding: FragmentAddPartBinding
	private var bottomSheet: ItemPickerBottomSheetDialogFragment? = null
	private var parentActivity: HasUpdateCallback? = null
	/**
	 * Read only by getVehicleById to resolve the connected vehicle's name, while the vehicle
	 * picker lists vehicles from currentUserViewModel instead.
	 */
	private var parentMCHolder: HoldsMCImage? = null
	/**
	 * Taken from the host in onAttach and used by showDialogAlert for the discard and
	 * save-without-image confirmations.
	 */
	lateinit var popup: PopupDialog
	/**
	 * Assigned only in onCreateView when the host is a SettingsActivity; otherwise every settings
	 * toolbar call is skipped through the safe call.
	 */
	private var settingsActivity: SettingsActivity? = null
	lateinit var viewModel: AddPartViewModel

	private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

	/**
	 * Holds the image picked during this visit and is null until the media picker returns. close
	 * counts a non-null value as an unsaved change, and a new part with no image here needs
	 * confirmation before saving.
	 */
	private val newPartImage = MutableLiveData<Uri?>().apply {
		value = null
	}


	/**
	 * Pops at once only when the view model reports no change and no image was picked; otherwise
	 * it asks for confirmation and routes Yes to handleCancel, which subclasses may override.
	 */
	private fun close() {
		if (!viewModel.hasValueChanged() && newPartImage.value == null) {
			activityCommunicator?.popStack()
		} else {
			showDialogAlert(
				title = getString(R.string.changes_not_saved),
				message = getString(R.string.Are_you_sure_you_want_to_continue),
				confirmText = getString(R.string.Yes),
				denyText = getString(R.string.Cancel)
			) { handleCancel() }
		}
	}

	/**
	 * Returns null when there is no holder, the vehicles are not loaded or no vehicle id matches.
	 */
	private fun getVehicleById(connectedToVehicleId: String?): MCModel? {
		return parentMCHolder?.vehicles?.value?.firstOrNull { it.vehicleId == connectedToVehicleId }
	}

	/**
	 * Shows a loading state and asks the view model to delete. The analytics event is tracked
	 * whether or not the delete succeeded. On success the matching part is removed in place from
	 * the shared list, which is then reposted so observers refresh.
	 */
	private fun handleDelete() {
		activityCommunicator?.setLoading(true, getString(R.string.deleting))
		viewModel.deletePart { isSuccess ->
			MixpanelService.Event.Part.PartDeleted.track(context)
			if (isSuccess) {
				// When no parts list is loaded, an empty list is used, so the repost below still
				// runs.
				val parts = currentUserViewModel.currentUserParts.value ?: arrayListOf()
				val removedPart = parts.firstOrNull { it.partId == viewModel.getPartId() }
				if (removedPart != null) {
					parts.remove(removedPart)
				}

				// Notify view models
				currentUserViewModel._currentUserParts.postValue(parts)
				(activity as? SettingsActivity)?.setPartsChangedResult()

				// Update UI
				activityCommunicator?.showSuccessAnimation(getString(R.string.part_deleted)) {
					activityCommunicator?.popStack()
				}
				// This labeled return leaves only the deletePart callback lambda.
				return@deletePart
			} else {
				activityCommunicator?.setLoading(false)
				activityCommunicator?.showErrorPopup(getString(R.string.something_went_wrong))
			}
		}
	}

	/**
	 * Builds a fresh PartModel from the view model's current values and passes it to
	 * FirestoreManager.savePart with the existing part id from getPartId. The model carries no
	 * partId until onSuccess stores the id that the save returns.
	 */
	internal fun handleSave() {
		activityCommunicator?.setLoading(true, getString(R.string.saving))
		val inputValues = binding.partInputLayout

		// Fallbacks keep the model complete: a missing category becomes OTHER, and a missing brand
		// or model becomes an empty string.
		val partCategory = viewModel.partCategory.value ?: PartCategoryType.OTHER
		val brand = viewModel.brand.value ?: ""
		val model = viewModel.model.value ?: ""
		// Non-numeric or missing years become 0, so "19a5" is saved as 0 while "2019" is saved as
		// 2019L.
		val year = viewModel.modelYear.value?.toLongOrNull() ?: 0L
		val vehicle = viewModel.connectedToVehicleId.value.toString()

		val new = PartModel(
			partCategory = partCategory,
			brand = brand,
			model = model,
			modelYear = year,
			connectedToVehicleId = vehicle,
			hasImage = viewModel.hasPartImage()
		)
		val newImage = newPartImage.value

		// Analytics track an add only when the part has no id yet. The entry point follows the
		// context type, and MainActivity and any other host both count as PROFILE.
		if (viewModel.partModel?.partId.isNullOrEmpty()) {
			val activity: Context? = context
			val entryPoint =
				when (activity) {
					is OnboardingActivity -> EntryPoint.ONBOARDING
					is SettingsActivity -> EntryPoint.SETTINGS
					is MainActivity -> EntryPoint.PROFILE
					else -> EntryPoint.PROFILE
				}
			// For the tracked event, hasImage reflects only whether an image was picked on this
			// screen.
			new.hasImage = newImage != null
			MixpanelService.Event.Part.PartAdded(entryPoint.value, new).track(context)
		}

		// Update or save part in firebase
		FirestoreManager.savePart(
			new.toMap(),
			callback = object : UpdateCallback {
				// The loading state is cleared and a generic error is shown. The inputs keep their
				// values, so pressing save again retries.
				override fun onError(exception: Exception) {
					activityCommunicator?.setLoading(false)
					activityCommunicator?.showErrorPopup(getString(R.string.something_went_wrong))
				}

				override fun onLoading(boolean: Boolean) {
				}

				// Removes the old entry with the same id and appends the new model, so an edited
				// part moves to the end of the shared list.
				override fun onSuccess(id: String?) {
					val parts = currentUserViewModel.currentUserParts.value ?: arrayListOf()
					val removedPart = parts.firstOrNull { it.partId == viewModel.getPartId() }
					if (removedPart != null) {
						parts.remove(removedPart)
					}
					new.partId = id

					// Save image to cache, mark as set
					if (newImage != null) {
						new.hasImage = true
						if (id != null) {
							// Caches the picked file's decoded bitmap under the returned id;
							// nothing is cached when the id is null.
							CacheService.partsImages.put(id, BitmapFactory.decodeFile(newImage.path))
						}
					}
					parts.add(new)

					currentUserViewModel._currentUserParts.postValue(parts)
					(activity as? SettingsActivity)?.setPartsChangedResult()
					// part_saved is shown when no PartModel argument was given and part_edited
					// otherwise.
					val message =
						if (viewModel.partModel == null) getString(R.string.part_saved)
						else getString(R.string.part_edited)

					activityCommunicator?.showSuccessAnimation(message) {
						activityCommunicator?.popStack()
					}
				}
			},
			mcId = viewModel.getPartId(),
			image = newImage
		)
	}

	/**
	 * Registers this fragment as the MediaManager callback before opening the picker with a 4:3
	 * crop; the result comes back in onSuccess or onFailure.
	 */
	private fun openMediaBottomSheet() {
		MediaManager.start(requireActivity(), this)
		MediaManager.openMediaPicker(tag, MediaManagerOptions.Builder().setCropRatio(4f to 3f).build())
	}

	/**
	 * One listener serves both the settings back button and this screen's toolbar back, so both go
	 * through close.
	 */
	private fun setupCancelButton() {
		val onClick = View.OnClickListener {
			close()
		}
		settingsActivity?.setupLeftButton(true, onClick)
		binding.addPartToolbar.setOnClickBack(onClick)
	}

	/**
	 * The partCategory observer calls this, so on each category change the four items are rebuilt
	 * with the current category marked active and the click listener is replaced.
	 */
	private fun setupCategoryPickerBottomSheet() {

		val bike = BottomSheetItemModel(
			getString(R.string.vehicle_part),
			getString(R.string.exhausts_headlights_suspension),
			viewModel.partCategory.value == PartCategoryType.VEHICLE_PART,
			PartCategoryType.VEHICLE_PART.id
		)

		val apparel = BottomSheetItemModel(
			getString(R.string.apparel),
			getString(R.string.gear_helmets_jackets),
			viewModel.partCategory.value == PartCategoryType.APPAREL,
			PartCategoryType.APPAREL.id
		)

		val gadget = BottomSheetItemModel(
			getString(R.string.gadget),
			getString(R.string.accessories_other_equipment),
			viewModel.partCategory.value == PartCategoryType.GADGET,
			PartCategoryType.GADGET.id
		)

		val other = BottomSheetItemModel(
			getString(R.string.other),
			getString(R.string.bike_related_suprise),
			viewModel.partCategory.value == PartCategoryType.OTHER,
			PartCategoryType.OTHER.id
		)

		binding.partInputLayout.Category.setOnClickListener {
			// A new sheet is made on each click, with this fragment as its listener, so the choice
			// returns through onCategoryClicked.
			bottomSheet = ItemPickerBottomSheetDialogFragment.newInstance(
				BottomSheetType.PART_CATEGORY,
				arrayListOf(bike, apparel, gadget, other)
			)

			bottomSheet!!.listener = this@AddPartFragment
			bottomSheet!!.show(requireActivity().supportFragmentManager, tag)
		}
	}

	/**
	 * The items are built from currentUserVehicles as they are at call time. The
	 * connectedToVehicleId observer calls this again so the active mark follows the current
	 * choice. A null brand, model or id becomes an empty string.
	 */
	private fun setupConnectedToVehicleBottomSheet() {
		val userMCs = currentUserViewModel.currentUserVehicles.value

		val vehicles =  arrayListOf<BottomSheetItemModel>().apply {
			userMCs?.forEach {vehicle ->
				add(
					BottomSheetItemModel(
						vehicle.brand ?: "",
						vehicle.model ?: "",
						isActive = vehicle.vehicleId == viewModel.connectedToVehicleId.value,
						id = vehicle.vehicleId ?: ""
					)
				)
			}

			// The last item always means not connected. Its id is "", so picking it passes "" to
			// onConnectedVehicleClicked, and it is marked active only when the current value
			// equals the R.string.none text.
			add(
				BottomSheetItemModel(
					getString(R.string.not_connected),
					subTitle = "",
					isActive = (getString(R.string.none) == viewModel.connectedToVehicleId.value),
					id = ""
				)
			)
		}

		binding.partInputLayout.ConnectedToVehicle.setOnClickListener {
			bottomSheet = ItemPickerBottomSheetDialogFragment.newInstance(
				BottomSheetType.CONNECTED_TO_VEHICLE,
				vehicles
			)

			bottomSheet!!.listener = this@AddPartFragment
			bottomSheet!!.show(requireActivity().supportFragmentManager, tag)
		}
	}

	/**
	 * Called once per view from onViewCreated. It labels the save button for edit or add mode and
	 * adds text watchers that push every keystroke of brand, model and year into the view model.
	 */
	private fun setupDefaultViews() {
		binding.setEnabled(true)
		binding.profile.visibility = View.GONE
		setupCancelButton()
		if (viewModel.isEditing()) {
			binding.buttons.saveButton.setTitle(getString(R.string.save))
		} else {
			binding.buttons.saveButton.setTitle(getString(R.string.add_accessory))
		}
		val inputs = binding.partInputLayout
		inputs.brand.autoComplete.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
				Unit

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				viewModel.updateBrand(s.toString())
			}
		})
		inputs.model.autoComplete.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
				Unit

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				viewModel.updateModel(s.toString())
			}
		})

		inputs.modelYear.autoComplete.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
				Unit

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				viewModel.updateModelYear(s.toString())
			}
		})

	}

	/**
	 * Adds observers tied to viewLifecycleOwner that render view-model values and recompute the
	 * save button's disabled state. It runs from onViewCreated and again from each onResume.
	 */
	private fun setupEditable() {
		val binding = binding
		binding.profile.visibility = View.GONE
		viewModel.partCategory.observe(viewLifecycleOwner, Observer {
			setupCategoryPickerBottomSheet()
			binding.partInputLayout.categoryText.setTextColor(requireActivity().getColor(R.color.textColor))
			binding.partInputLayout.categoryText.text = when (it) {
				PartCategoryType.VEHICLE_PART -> getString(R.string.vehicle_part)
				PartCategoryType.APPAREL -> getString(R.string.apparel)
				PartCategoryType.GADGET -> getString(R.string.gadget)
				PartCategoryType.OTHER -> getString(R.string.other)
				null -> {
					binding.partInputLayout.categoryText.setTextColor(
						requireActivity().getColor(
							R.color.color_input_fields
						)
					)
					getString(R.string.category)
				}
			}
		})
		// Disabled rules: when editing and nothing changed, the button is always disabled; when
		// editing with changes, or when adding, it is disabled only while the brand is blank, for
		// example "  " while adding.
		viewModel.hasValuesChanged.observe(viewLifecycleOwner, Observer {
			val disabled =
				if (viewModel.isEditing()) {
					if (it) {
						viewModel.brand.value.isNullOrBlank()
					} else {
						true
					}
				} else {
					viewModel.brand.value.isNullOrBlank()
				}
			binding.setDisabled(disabled)
		})
		viewModel.brand.observe(viewLifecycleOwner, Observer { brand ->
			binding.partInputLayout.brand.setValue(brand)
			if (viewModel.isEditing()) {
				// When editing, a blank brand or an unchanged part keeps saving disabled.
				binding.setDisabled(if (viewModel.hasValueChanged()) brand.isBlank() else true)
			} else {
				binding.setDisabled(brand.isBlank())
				binding.setEnabled(false)
			}
		})
		viewModel.model.observe(viewLifecycleOwner, Observer { model ->
			binding.partInputLayout.model.setValue(model)
			if (viewModel.isEditing()) {
				binding.setDisabled(!viewModel.hasValueChanged())
			}
		})

		// The year field takes digits only, which keeps most input parseable by toLongOrNull in
		// handleSave.
		binding.partInputLayout.modelYear.autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
		viewModel.modelYear.observe(viewLifecycleOwner, Observer { year ->
			binding.partInputLayout.modelYear.setValue(year)
			if (viewModel.isEditing()) {
				binding.setDisabled(!viewModel.hasValueChanged())
			}
		})
		// Three display cases: null or "" shows the placeholder in the input color, the literal
		// "none" shows not connected, and any other id shows the vehicle's brand and model joined
		// by toCommaSeparatedString.
		viewModel.connectedToVehicleId.observe(viewLifecycleOwner, Observer {
			setupConnectedToVehicleBottomSheet()
			when(it) {
				null, "" -> {
					binding.partInputLayout.connectedToVehicleText.text = getString(R.string.connected_to_vehicle)
					binding.partInputLayout.connectedToVehicleText.setTextColor(requireActivity().getColor(R.color.color_input_fields))
				}
				"none" -> {
					binding.partInputLayout.connectedToVehicleText.text = getString(R.string.not_connected)
					binding.partInputLayout.connectedToVehicleText.setTextColor(requireActivity().getColor(R.color.textColor))
				}
				else -> {
					binding.partInputLayout.connectedToVehicleText.text = getVehicleById(it)?.brand.toCommaSeparatedString(
						getVehicleById(it)?.model
					)
					binding.partInputLayout.connectedToVehicleText.setTextColor(requireActivity().getColor(R.color.textColor))
				}
			}

			if (viewModel.isEditing()) {
				binding.setDisabled(!viewModel.hasValueChanged())
			}
		})
	}

	/**
	 * Hides the bottom bar while the soft keyboard is visible. onStart adds this listener and
	 * onStop removes all such listeners.
	 */
	private fun setupKeyboardListener() {
		KeyboardUtils.addKeyboardToggleListener(requireActivity(), object : KeyboardUtils.SoftKeyboardToggleListener {
			override fun onToggleSoftKeyboard(isVisible: Boolean) {
				Log.d("keyboard32", "keyboard visible: " + isVisible)
				toggleSaveButton(!isVisible)
			}
		})
	}


	/**
	 * In edit mode both the settings toolbar and this screen's toolbar show a trash action that
	 * opens the delete confirmation. In add mode the settings icon is turned off and the local
	 * action is hidden.
	 */
	private fun setupToolbar() {
		val onClickListener = View.OnClickListener {
			if (viewModel.isEditing()) {
				showDeletePopUp()
			} else {
				handleDelete()
			}
		}
		if (viewModel.isEditing()) {
			binding.addPartToolbar.setTitle(getString(R.string.edit_accessory))
			settingsActivity?.setupRightIconButton(true, resources.getDrawable(R.drawable.trashcan, null), onClickListener)
			binding.addPartToolbar.setActionIcon(resources.getDrawable(R.drawable.trashcan, null))
			binding.addPartToolbar.setOnClickAction {
				if (viewModel.isEditing()) {
					showDeletePopUp()
				} else {
					handleDelete()
				}
			}
		} else {
			binding.addPartToolbar.setTitle(getString(R.string.add_accessory))
			settingsActivity?.setupRightIconButton(false, resources.getDrawable(R.drawable.trashcan, null), onClickListener)
			binding.addPartToolbar.setHideAction(true)
			binding.addPartToolbar.setOnClickAction {
				if (viewModel.isEditing()) {
					showDeletePopUp()
				} else {
					handleDelete()
				}
			}
		}
	}

	/**
	 * Loads any stored image for the part id, using "" when there is none. Then it watches
	 * newPartImage to show a picked image through Glide, falling back to the placeholder if
	 * loading fails.
	 */
	private fun setupViews() {
		binding.partInputLayout.imageMc.setPartImage(viewModel.getPartId() ?: "")

		newPartImage.observe(viewLifecycleOwner) { uri ->
			if (uri != null) {
				GlideApp.with(this)
					.load(uri)
					.placeholder(R.drawable.part_placeholder_image)
					.error(R.drawable.part_placeholder_image)
					.into(binding.partInputLayout.imageMc)
			}
			// The button says CHANGE when editing or when the view model reports a part image, and
			// ADD otherwise.
			binding.partInputLayout.addImageButton.state =
				if (viewModel.isEditing() || viewModel.hasPartImage()) GarageAddImageButtonState.CHANGE else GarageAddImageButtonState.ADD
		}

		binding.partInputLayout.imageContainer.setSafeOnClickListener { openMediaBottomSheet() }
		binding.partInputLayout.addImageButton.setOnClick(SafeClickListener { openMediaBottomSheet() })
		// A blank brand blocks saving with a vibration and a shake. A new part without a picked
		// image first asks for confirmation. An edit saves only when hasValueChanged, and
		// otherwise the click does nothing.
		binding.buttons.saveButton.setOnClick(View.OnClickListener {
			if (viewModel.brand.value.isNullOrBlank()) {
				vibrateAndShake()
				return@OnClickListener
			}
			if (!viewModel.isEditing()) {
				if (newPartImage.value != null) {
					handleSave()
				} else {
					showDialogAlert(
						title = getString(R.string.Save_without_image),
						message = getString(R.string.Are_you_sure_you_want_to_continue),
						confirmText = getString(R.string.Yes),
						denyText = getString(R.string.Cancel)
					) { handleSave() }
				}
			} else {
				if (viewModel.hasValueChanged()) {
					handleSave()
				}
			}
		})
	}

	/**
	 * The alert describes the part by its brand and model, and its alarm-colored primary button
	 * runs handleDelete.
	 */
	private fun showDeletePopUp() {
		DetechtAlert.Builder(requireActivity())
			.setTitle(getString(R.string.delete_accessory))
			.setDescription((viewModel.brand.value.toString()).toCommaSeparatedString(viewModel.model.value.toString()))
			.setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) {
				handleDelete()
			}
			.setSecondaryButton()
			.build()
			.show()
	}


	/**
	 * The keyboard is hidden after the dialog opens so it does not cover the choice.
	 */
	private fun showDialogAlert(
		title: String,
		message: String,
		confirmText: String,
		denyText: String,
		handler: () -> Unit
	) {
		popup.showChoiceDialog(title, message, confirmText, denyText, handler)
		hideKeyboard()
	}

	/**
	 * The bar animates only when its visibility is the opposite of the request, so repeated calls
	 * with the same flag do nothing: it fades in over 100 ms or fades out over 50 ms and is then
	 * set to GONE.
	 */
	private fun toggleSaveButton(toggle: Boolean) {
		if (toggle && binding.bottomBar.visibility == View.GONE) {
			binding.bottomBar.fadeInAnimation(100L) { }
		} else if (!toggle && binding.bottomBar.visibility == View.VISIBLE) {
			binding.bottomBar.fadeOutAnimation(50L, View.GONE) { }
		}
	}


	private fun vibrateAndShake() {
		vibratePhone()
		binding.partInputLayout.brand.autoCompleteLayout.shake()
	}

	open fun shouldHideToolbar(shouldHide: Boolean) {
		binding.addPartToolbar.setHideToolbar(shouldHide)
	}

	open fun shouldHideBackButton(shouldHide: Boolean) {
		binding.addPartToolbar.setHideBackButton(shouldHide)
	}

	/**
	 * Sets the title on the settings toolbar, when present, and on this screen's own toolbar.
	 */
	open fun setToolbarTitle(title: String) {
		settingsActivity?.setToolbarTitle(title)
		binding.addPartToolbar.setTitle(title)
	}

	/**
	 * HANDLE CLICK
	 **/
	open fun handleCancel() {
		// By default, confirming the discard just pops this screen.
		activityCommunicator?.popStack()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Each host role is optional here except the communicator, which the next line needs.
		parentActivity = if (activity is HasUpdateCallback) activity as HasUpdateCallback else null
		parentMCHolder = if (activity is HoldsMCImage)activity as HoldsMCImage else null
		activityCommunicator = if (activity is ActivityCommunicator)activity as ActivityCommunicator else null
		// Throws when the host is not an ActivityCommunicator or has no popup, so attaching to any
		// other host fails immediately.
		popup = activityCommunicator?.popup!!
	}

	override fun onBackPress() {
		close()
	}

	override fun onCategoryClicked(type: String) {
		// Maps the picked id back to a category, and an unknown id leaves the category unchanged.
		val category = PartCategoryType.values().firstOrNull { type == it.id }
		category?.let { viewModel.setCategory(it) }
	}

	override fun onConnectedVehicleClicked(id: String) {
		val connectedBike = currentUserViewModel.currentUserVehicles.value?.firstOrNull { it.vehicleId == id }
		viewModel.setConnectedBike(id)
		if (id == getString(R.string.none)) viewModel.setConnectedBike(id)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view model is scoped to this fragment, unlike currentUserViewModel, which the host
		// activity shares.
		viewModel = ViewModelProvider(this)[AddPartViewModel::class.java]
		arguments?.let {
			// With no arguments, as for a new part, setupPartModel is not called; an argument of
			// another type is passed as null.
			val partModel = it.getParcelable<Parcelable>(PART_MODEL) as? PartModel
			viewModel.setupPartModel(partModel)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_part, container, false)
		// On a SettingsActivity host this screen hides its own toolbar and uses the settings one.
		// MainActivity shows it as a modal toolbar, and any other host shows the plain toolbar.
		when (activity) {
			is SettingsActivity -> {
				settingsActivity = activity as SettingsActivity
				settingsActivity?.shouldHideSettingsToolbar(hide = false)
				shouldHideToolbar(true)
			}
			is MainActivity -> {
				binding.addPartToolbar.setIsModal(true)
				shouldHideToolbar(false)
			}
			else -> {
				shouldHideToolbar(false)
			}
		}
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// The window resizes for the keyboard while this screen is shown; onStop restores panning,
		// removes the keyboard listener and the trash button, so each start sets them again.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

		setupKeyboardListener()
		setupToolbar()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clears the view model's part state when the view goes away.
		viewModel.resetModel()
	}

	/**
	 * A failed or cancelled media pick leaves the current image unchanged.
	 */
	override fun onFailure() {}

	override fun onResume() {
		super.onResume()
		// Tracks EDIT_PART when a part was passed in and ADD_PART otherwise.
		if (viewModel.partModel != null) {
			MixpanelService.Screen.track(context, Screen.EDIT_PART, ScreenState.PROFILE)
		} else {
			MixpanelService.Screen.track(context, Screen.ADD_PART, ScreenState.PROFILE)
		}
		setupEditable()
		setupCancelButton()
		if (viewModel.isEditing()) {
			setToolbarTitle(getString(R.string.edit_accessory))
		} else {
			setToolbarTitle(getString(R.string.add_accessory))
			binding.addPartToolbar.setHideAction(true)
		}

		// Only onboarding and settings hosts set a screen name; for other hosts the return only
		// ends onResume.
		when (context) {
			is OnboardingActivity -> EventService.setScreenName(name = EventScreen.onboardingVehicleScreen)
			is SettingsActivity -> EventService.setScreenName(name = EventScreen.settingsPartScreen)
			else -> return
		}
	}

	/**
	 * Returns the settings toolbar to its list state: a back button that calls the host's
	 * onBackPressed, no right buttons and the parts settings title.
	 */
	override fun onStop() {
		super.onStop()
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

		// The keyboard listener added in onStart is removed here, so it no longer toggles the
		// bottom bar after the screen stops.
		KeyboardUtils.removeAllKeyboardToggleListeners()
		val onClickListener = View.OnClickListener {
			activityCommunicator?.onBackPressed()
		}
		settingsActivity?.setupLeftButton(true, onClickListener)
		settingsActivity?.setupRightIconButton(false, null, null)
		settingsActivity?.setupRightTextButton(false, "", null)
		settingsActivity?.setToolbarTitle(getString(R.string.Parts_and_Accessories_settings))
	}

	/**
	 * Only the first returned uri is used. Marking the image as changed in the view model lets it
	 * count as an edit, and postValue delivers the uri to the observer on the main thread.
	 */
	override fun onSuccess(uriList: ArrayList<Uri>) {
		val uri = uriList.firstOrNull()
		viewModel.setHasImageChanged()
		newPartImage.postValue(uri)
	}

	/**
	 * The toolbar is set up before the views, and the observers are added before the text
	 * watchers.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupToolbar()
		setupViews()
		setupEditable()
		setupDefaultViews()
		setupCancelButton()

	}

	companion object {
		const val TAG = "AddPartFragment"
		const val PART_MODEL = "PartModel"
		/**
		 * Arguments are attached only for a non-null model, so edit mode depends on passing the
		 * part here.
		 */
		fun newInstance(model: PartModel? = null): AddPartFragment {
			val fragment = AddPartFragment()
			if (model != null) {
				val args = Bundle()
				args.putParcelable(PART_MODEL, model)
				fragment.arguments = args
			}
			return fragment
		}
	}
}
