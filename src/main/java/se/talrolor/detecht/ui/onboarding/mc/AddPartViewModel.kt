/*
 * Holds the editable fields of a vehicle part, for adding a new part or editing an existing one,
 * as LiveData that the screen can observe. The setup and update methods post new values.
 * hasValuesChanged listens to every field and recomputes by comparing the current values with
 * partModel, the part being edited. deletePart hands the current part id to FirestoreManager and
 * passes its result to the caller.
 */
package se.talrolor.detecht.ui.onboarding.mc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.ui.profile.PartCategoryType

class AddPartViewModel : ViewModel() {

	/**
	 * Baseline for change detection. It is null while a new part is being created, and isEditing
	 * reports whether it is set.
	 */
	var partModel: PartModel? = null

	private val _brand = MutableLiveData<String>("")
	private val _model = MutableLiveData<String>("")
	private val _modelYear = MutableLiveData<String>("")
	private val _category = MutableLiveData<PartCategoryType>(null)
	private val _connectedToVehicleId = MutableLiveData<String>("")
	private val _hasImageChanged = MutableLiveData<Boolean>(false)

	var partCategory: LiveData<PartCategoryType> = _category
	var brand: LiveData<String> = _brand
	var model: LiveData<String> = _model
	var modelYear: LiveData<String> = _modelYear
	var connectedToVehicleId: LiveData<String> = _connectedToVehicleId
	/**
	 * Starts as false and is only recomputed once one of the sources registered in
	 * setupValuesChanged emits.
	 */
	val hasValuesChanged: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }

	init {
		setupValuesChanged()
	}

	// Recomputes hasValuesChanged whenever any editable field changes
	private fun setupValuesChanged() {
		// Because of postValue, the recomputed flag reaches observers on a later main-thread pass,
		// not at once.
		hasValuesChanged.addSource(this.brand) {
			hasValuesChanged.postValue(hasValueChanged())
		}
		hasValuesChanged.addSource(this.model) {
			hasValuesChanged.postValue(hasValueChanged())
		}
		hasValuesChanged.addSource(this.modelYear) {
			hasValuesChanged.postValue(hasValueChanged())
		}
		hasValuesChanged.addSource(this.partCategory) {
			hasValuesChanged.postValue(hasValueChanged())
		}
		hasValuesChanged.addSource(this.connectedToVehicleId) {
			hasValuesChanged.postValue(hasValueChanged())
		}
		hasValuesChanged.addSource(this._hasImageChanged) {
			hasValuesChanged.postValue(hasValueChanged())
		}
	}

	fun deletePart(onResult: (Boolean) -> Unit) {
		// If there is no part or no part id, nothing is deleted and onResult is never called.
		partModel?.partId?.let { partId ->
			FirestoreManager.deletePart(partId) { success ->
				onResult(success)
			}
		}
	}

	fun getPartId(): String? {
		return partModel?.partId
	}

	fun hasPartImage(): Boolean {
		// True if the stored part already has an image or a new image was set during this session.
		return partModel?.hasImage ?: false || _hasImageChanged.value ?: false
	}

	/**
	 * Missing baseline fields count as "", so a new part with blank fields is unchanged; typing
	 * brand "X" makes it changed. The year is compared as text: a stored 2019 matches "2019". The
	 * category is compared by id only.
	 */
	fun hasValueChanged(): Boolean {
		val newCategoryId = partCategory.value?.id
		val oldCategoryId = partModel?.partCategory?.id
		return newCategoryId != oldCategoryId ||
				brand.value != (partModel?.brand ?: "") ||
				model.value != (partModel?.model ?: "") ||
				modelYear.value != (partModel?.modelYear?.toString() ?: "") ||
				connectedToVehicleId.value != (partModel?.connectedToVehicleId ?: "") ||
				_hasImageChanged.value == true
	}

	fun isEditing(): Boolean {
		return partModel != null
	}

	/**
	 * Posts empty values; observers and value readers see them only after the posts are
	 * dispatched.
	 */
	fun resetModel() {
		setupPartModel(null)
		partModel = null
		_category.postValue(null)
		_brand.postValue("")
		_model.postValue("")
		_modelYear.postValue("")
		_connectedToVehicleId.postValue("")
		_hasImageChanged.postValue(false)
	}

	fun setCategory(value: PartCategoryType?) {
		_category.postValue(value)
	}

	fun setConnectedBike(value: String?) {
		_connectedToVehicleId.postValue(value)
	}

	fun setHasImageChanged() {
		_hasImageChanged.postValue(true)
	}

	fun setupPartModel(part: PartModel?) {
		// A null part leaves every field and the baseline untouched. The image flag is never reset
		// here.
		if (part != null) {
			partModel = part
			_category.postValue(part.partCategory)
			_brand.postValue(part.brand)
			_model.postValue(part.model)
			_modelYear.postValue(part.modelYear.toString())
			_connectedToVehicleId.postValue(part.connectedToVehicleId)
		}
	}

	fun updateBrand(value: String) {
		_brand.postValue(value)
	}

	fun updateModel(value: String) {
		_model.postValue(value)
	}

	fun updateModelYear(value: String) {
		_modelYear.postValue(value)
	}
}
