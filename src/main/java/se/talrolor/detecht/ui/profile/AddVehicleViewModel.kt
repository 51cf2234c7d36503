/*
 * Holds the add-or-edit vehicle form as LiveData strings and reports whether the form differs from
 * the loaded vehicle. setupVehicleModel loads an existing MCModel, which turns on editing mode.
 * The update methods post user edits. Every change to a field or to the image flag makes
 * hasValuesChanged re-run the comparison in hasValueChanged. resetModel returns the form to an
 * empty, non-editing state, and deleteVehicle removes the loaded vehicle through FirestoreManager.
 */
package se.talrolor.detecht.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.MCModel

class AddVehicleViewModel : ViewModel() {

    private val _brand = MutableLiveData<String>()
    private val _model = MutableLiveData<String>()
    private val _year = MutableLiveData<String>()
    private val _cc = MutableLiveData<String>()
    private val _mileage = MutableLiveData<String>()
    private val _hasImage = MutableLiveData<Boolean>()
    /**
     * Kept private and unexposed; it only feeds the change check, so a replaced image counts as an
     * edit even when every text field matches.
     */
    private val _hasImageChanged = MutableLiveData<Boolean>()

    var brand: LiveData<String> = _brand
    var model: LiveData<String> = _model
    var year: LiveData<String> = _year
    var cc: LiveData<String> = _cc
    var mileage: LiveData<String> = _mileage
    var hasImage: LiveData<Boolean> = _hasImage

    val hasValuesChanged = MediatorLiveData<Boolean>()

    var vehicleModel: MCModel? = null

    init {
        _brand.value = ""
        _model.value = ""
        _year.value = ""
        _cc.value = ""
        _mileage.value = ""
        _hasImage.value = false
        _hasImageChanged.value = false
        setupValuesChanged()
    }

    private fun setupValuesChanged() {
        hasValuesChanged.value = false
        // Each source triggers a full recomputation across all fields, not just the one that
        // changed.
        hasValuesChanged.addSource(brand) { hasValuesChanged.postValue(hasValueChanged()) }
        hasValuesChanged.addSource(model) { hasValuesChanged.postValue(hasValueChanged()) }
        hasValuesChanged.addSource(year) { hasValuesChanged.postValue(hasValueChanged()) }
        hasValuesChanged.addSource(cc) { hasValuesChanged.postValue(hasValueChanged()) }
        hasValuesChanged.addSource(mileage) { hasValuesChanged.postValue(hasValueChanged()) }
        hasValuesChanged.addSource(_hasImageChanged) { hasValuesChanged.postValue(hasValueChanged()) }
    }

    fun deleteVehicle() {
        vehicleModel?.vehicleId?.let { FirestoreManager.deleteMc(it) }
    }

    fun getVehicleId(): String? {
        return vehicleModel?.vehicleId
    }

    /**
     * Compares against "" when no vehicle is loaded. For example, with an empty form the result is
     * false, and typing "Honda" as brand makes it true. Numeric fields are compared as strings, so
     * a modelYear of 2015 matches only the exact text "2015".
     */
    fun hasValueChanged(): Boolean {
        return !(brand.value == (vehicleModel?.brand ?: "") &&
                model.value == (vehicleModel?.model ?: "") &&
                year.value == (vehicleModel?.modelYear ?: "").toString() &&
                cc.value == (vehicleModel?.cc ?: "").toString() &&
                mileage.value == (vehicleModel?.mileage ?: "").toString() &&
                _hasImageChanged.value != true)
    }

    fun hasVehicleImage(): Boolean {
        return vehicleModel?.hasImage ?: false
    }

    fun isEditing(): Boolean {
        return vehicleModel != null
    }

    fun resetModel() {
        // Cleared synchronously while the field values are posted later, so isEditing is false
        // immediately but the fields empty only on a following main-thread pass.
        vehicleModel = null
        _brand.postValue("")
        _model.postValue("")
        _year.postValue("")
        _cc.postValue("")
        _mileage.postValue("")
        _hasImage.postValue(false)
        _hasImageChanged.postValue(false)
    }

    /**
     * Only resetModel sets this back to false.
     */
    fun setHasImageChanged() {
        _hasImageChanged.postValue(true)
    }

    fun setupVehicleModel(vehicle: MCModel?) {
        // A null vehicle is ignored, leaving the current form untouched; _hasImageChanged is not
        // reset here.
        vehicle?.let {
            vehicleModel = vehicle
            _brand.postValue(vehicle.brand)
            _model.postValue(vehicle.model)
            _year.postValue(vehicle.modelYear.toString())
            _cc.postValue(vehicle.cc.toString())
            _mileage.postValue(vehicle.mileage.toString())
            _hasImage.postValue(vehicle.hasImage)
        }
    }

    fun updateBrand(value: String) {
        _brand.postValue(value)
    }

    fun updateCC(value: String) {
        _cc.postValue(value)
    }

    fun updateMileage(value: String) {
        _mileage.postValue(value)
    }

    fun updateModel(value: String) {
        _model.postValue(value)
    }

    fun updateYear(value: String) {
        _year.postValue(value)
    }

}
