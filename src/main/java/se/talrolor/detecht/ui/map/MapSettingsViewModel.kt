/*
 * Holds map and route settings for the settings screens and exposes each one as LiveData for
 * observers. The map type and the simple toggles are read from MapSettingsRepository at creation,
 * and each setter writes its value back straight away. The rerouting and waypoint priority choices
 * stay in memory until the view model is cleared, and the checked entries are then saved together.
 * Camera angle settings are kept in LiveData but are never saved by this class.
 */
package se.talrolor.detecht.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.interfaces.CheckableWithInfoText
import se.talrolor.detecht.data.model.ReroutingMode
import se.talrolor.detecht.data.model.ReroutingSetting
import se.talrolor.detecht.data.model.WaypointPriorityMode
import se.talrolor.detecht.data.repositories.MapSettingsRepository

@HiltViewModel
class MapSettingsViewModel @Inject constructor(
    private val mapSettingsRepository: MapSettingsRepository
) : ViewModel() {

    private val _selectedMapType = MutableLiveData<MapType>()
    val selectedMapType: LiveData<MapType>
        get() = _selectedMapType
    private val _reroutingModes = MutableLiveData<ArrayList<ReroutingSetting<ReroutingMode>>>()
    val reroutingModes: LiveData<ArrayList<ReroutingSetting<ReroutingMode>>>
        get() = _reroutingModes
    private val _waypointPriorityModes =
        MutableLiveData<ArrayList<ReroutingSetting<WaypointPriorityMode>>>()
    val waypointPriorityModes: LiveData<ArrayList<ReroutingSetting<WaypointPriorityMode>>>
        get() = _waypointPriorityModes
    private val _cameraAngleSettings = MutableLiveData<ArrayList<CheckableWithInfoText>>()
    val cameraAngleSettings: LiveData<ArrayList<CheckableWithInfoText>>
        get() = _cameraAngleSettings
    private val _avoidFerries = MutableLiveData<Boolean>()
    val avoidFerries: LiveData<Boolean>
        get() = _avoidFerries
    private val _avoidTolls = MutableLiveData<Boolean>()
    val avoidTolls: LiveData<Boolean>
        get() = _avoidTolls
    private val _avoidUnpaved = MutableLiveData<Boolean>()
    val avoidUnpaved: LiveData<Boolean>
        get() = _avoidUnpaved
    private val _showSpeedLimit = MutableLiveData<Boolean>()
    val showSpeedLimit: LiveData<Boolean>
        get() = _showSpeedLimit
    private val _showSpeedometer = MutableLiveData<Boolean>()
    val showSpeedometer: LiveData<Boolean>
        get() = _showSpeedometer


    private val _autoPause = MutableLiveData<Boolean>()
    val autoPause: LiveData<Boolean>
        get() = _autoPause

    /**
     * The rerouting, waypoint and camera lists start empty; callers fill them through
     * setupReroutingAndWaypointPriorityModes or the list setters.
     */
    init {
        _selectedMapType.value = mapSettingsRepository.currentMapType
        _reroutingModes.value = arrayListOf()
        _waypointPriorityModes.value = arrayListOf()
        _cameraAngleSettings.value = arrayListOf()
        _avoidFerries.value = mapSettingsRepository.avoidFerries
        _avoidTolls.value = mapSettingsRepository.avoidTolls
        _avoidUnpaved.value = mapSettingsRepository.avoidUnpaved
        _showSpeedLimit.value = mapSettingsRepository.showSpeedLimit
        _showSpeedometer.value = mapSettingsRepository.showSpeedometer
        _autoPause.value = mapSettingsRepository.autoPause
    }

    /**
     * Saves the first checked entry of each list, falling back to defaults. For example, with
     * empty lists or nothing checked, this calls saveSettings(SMART, KEEP); with two checked
     * rerouting entries, only the earlier one is saved.
     */
    override fun onCleared() {
        super.onCleared()
        val reroutingMode =
            _reroutingModes.value?.firstOrNull { it.isChecked }?.type ?: ReroutingMode.SMART
        val waypointPriorityMode = _waypointPriorityModes.value?.firstOrNull { it.isChecked }?.type
            ?: WaypointPriorityMode.KEEP
        mapSettingsRepository.saveSettings(reroutingMode, waypointPriorityMode)
    }

    /**
     * Toggle setters use postValue, so they can be called from any thread while the repository is
     * updated at once; observers are told later on the main thread, and reading the LiveData
     * straight after still returns the old value.
     */
    fun setAutoPause(autoPause: Boolean) {
        _autoPause.postValue(autoPause)
        mapSettingsRepository.saveAutoPause(autoPause)
    }

    fun setAvoidFerries(avoidFerries: Boolean) {
        _avoidFerries.postValue(avoidFerries)
        mapSettingsRepository.saveAvoidFerries(avoidFerries)

    }

    fun setAvoidTolls(avoidTolls: Boolean) {
        _avoidTolls.postValue(avoidTolls)
        mapSettingsRepository.saveAvoidTolls(avoidTolls)
    }

    fun setAvoidUnpaved(avoidUnpaved: Boolean) {
        _avoidUnpaved.postValue(avoidUnpaved)
        mapSettingsRepository.saveAvoidUnpaved(avoidUnpaved)
    }

    /**
     * Uses setValue, so it must run on the main thread and notifies observers synchronously;
     * nothing is persisted.
     */
    fun setCameraAngleSettings(cameraAngleSettings: ArrayList<CheckableWithInfoText>) {
        _cameraAngleSettings.value = cameraAngleSettings
    }

    /**
     * Replaces the list that onCleared scans when saving the rerouting mode; must be called on the
     * main thread.
     */
    fun setReroutingModes(reroutingModes: ArrayList<ReroutingSetting<ReroutingMode>>) {
        _reroutingModes.value = reroutingModes
    }

    fun setSelectedMapType(mapType: MapType) {
        _selectedMapType.postValue(mapType)
        mapSettingsRepository.saveMapType(mapType)
    }

    fun setShowSpeedLimit(showSpeedLimit: Boolean) {
        _showSpeedLimit.postValue(showSpeedLimit)
        mapSettingsRepository.saveShowSpeedLimit(showSpeedLimit)
    }

    fun setShowSpeedometer(showSpeedometer: Boolean) {
        _showSpeedometer.postValue(showSpeedometer)
        mapSettingsRepository.saveShowSpeedometer(showSpeedometer)
    }

    /**
     * Replaces the list that onCleared scans when saving the waypoint priority mode; must be
     * called on the main thread.
     */
    fun setWaypointPriorityModes(waypointPriorityModes: ArrayList<ReroutingSetting<WaypointPriorityMode>>) {
        _waypointPriorityModes.value = waypointPriorityModes
    }

    /**
     * Both lists are posted, so they become visible, and readable by onCleared, only after the
     * main thread runs the posts.
     */
    fun setupReroutingAndWaypointPriorityModes(
        reroutingModes: ArrayList<ReroutingSetting<ReroutingMode>>,
        waypointPriorityModes: ArrayList<ReroutingSetting<WaypointPriorityMode>>
    ) {
        _reroutingModes.postValue(reroutingModes)
        _waypointPriorityModes.postValue(waypointPriorityModes)
    }

}
