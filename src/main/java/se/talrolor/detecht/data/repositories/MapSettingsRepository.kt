/*
 * Holds the app's map and navigation preferences in memory, backed by SharedPrefManager. Each
 * property is read once at construction, with a fixed default when the manager returns null.
 * Properties have private setters, so they change only through the save methods. Each save method
 * updates the in-memory field first and then persists the value. The three avoid flags are also
 * published as LiveData so observers can react to route-avoidance changes.
 */
package se.talrolor.detecht.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject
import javax.inject.Singleton

import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.CameraAngleSetting
import se.talrolor.detecht.data.model.ReroutingMode
import se.talrolor.detecht.data.model.WaypointPriorityMode

/**
 * Injected as one shared instance, so every consumer reads and writes the same in-memory values.
 */
@Singleton
class MapSettingsRepository @Inject constructor(private val sharedPrefManager: SharedPrefManager) {

    /**
     * The elvis default applies only when the stored value is null; for example, with no saved map
     * type this yields MapType.DEFAULT.
     */
    var currentMapType: MapType = sharedPrefManager.getMapType() ?: MapType.DEFAULT
        private set

    var reroutingMode: ReroutingMode = sharedPrefManager.getReroutingMode() ?: ReroutingMode.SMART
        private set

    var waypointPriorityMode: WaypointPriorityMode  = sharedPrefManager.getWaypointPriorityMode() ?: WaypointPriorityMode.KEEP
        private set

    var avoidFerries: Boolean = sharedPrefManager.getAvoidFerries() ?: false
        private set

    var avoidTolls: Boolean = sharedPrefManager.getAvoidTolls() ?: false
        private set

    var avoidUnpaved = sharedPrefManager.getAvoidUnpaved() ?: false
        private set

    var showSpeedLimit: Boolean = sharedPrefManager.getShowSpeedLimit() ?: true
        private set
    var cameraAngleSetting: CameraAngleSetting = sharedPrefManager.getCameraAngleSetting() ?: CameraAngleSetting.CLASSIC
        private set

    var showSpeedometer: Boolean = sharedPrefManager.getShowSpeedometer() ?: true
        private set

    var autoPause: Boolean = sharedPrefManager.getAutoPause()
        private set

    /**
     * Only this class writes to the mutable holders, and consumers get them as read-only LiveData.
     */
    private val _avoidFerriesLiveData = MutableLiveData<Boolean>()
    var avoidFerriesLiveData: LiveData<Boolean> = _avoidFerriesLiveData
    private val _avoidTollsLiveData = MutableLiveData<Boolean>()
    var avoidTollsLiveData: LiveData<Boolean> = _avoidTollsLiveData
    private val _avoidUnpavedLiveData = MutableLiveData<Boolean>()
    var avoidUnpavedLiveData: LiveData<Boolean> = _avoidUnpavedLiveData

    /**
     * setValue delivers the stored flags synchronously, so observers attached right after
     * construction see them. LiveData requires setValue on the main thread, so this constructor
     * must run there.
     */
    init {
        _avoidFerriesLiveData.value = sharedPrefManager.getAvoidFerries()
        _avoidTollsLiveData.value = sharedPrefManager.getAvoidTolls()
        _avoidUnpavedLiveData.value = sharedPrefManager.getAvoidUnpaved()
    }

    /**
     * Getters return the new value immediately, before the preference write has happened.
     */
    fun saveAutoPause(autoPause: Boolean){
        this.autoPause = autoPause
        sharedPrefManager.setAutoPause(autoPause)
    }

    fun saveAvoidFerries(avoidFerries: Boolean) {
        this.avoidFerries = avoidFerries
        // postValue hands the value to the main thread asynchronously, so observers see it later
        // than the field. Several quick calls may deliver only the last value.
        _avoidFerriesLiveData.postValue(avoidFerries)
        sharedPrefManager.setAvoidFerries(avoidFerries)
    }

    fun saveAvoidTolls(avoidTolls: Boolean) {
        this.avoidTolls = avoidTolls
        _avoidTollsLiveData.postValue(avoidTolls)
        sharedPrefManager.setAvoidTolls(avoidTolls)
    }

    fun saveAvoidUnpaved(avoidUnpaved: Boolean) {
        this.avoidUnpaved = avoidUnpaved
        _avoidUnpavedLiveData.postValue(avoidUnpaved)
        sharedPrefManager.setAvoidUnpaved(avoidUnpaved)
    }
    fun saveCameraAngleSetting(cameraAngleSetting: CameraAngleSetting){
        this.cameraAngleSetting = cameraAngleSetting
        sharedPrefManager.setCameraAngleSetting(cameraAngleSetting)
    }
    fun saveMapType(mapType: MapType){
        this.currentMapType = mapType
        sharedPrefManager.setMapType(mapType)
    }
    /**
     * Both routing options are always set together, with both fields updated before either is
     * persisted.
     */
    fun saveSettings(reroutingMode: ReroutingMode, waypointPriorityMode: WaypointPriorityMode){
        this.reroutingMode = reroutingMode
        this.waypointPriorityMode = waypointPriorityMode
        sharedPrefManager.setReroutingMode(reroutingMode)
        sharedPrefManager.setWaypointPriorityMode(waypointPriorityMode)
    }
    fun saveShowSpeedLimit(showSpeedLimit: Boolean){
        this.showSpeedLimit = showSpeedLimit
        sharedPrefManager.setShowSpeedLimit(showSpeedLimit)
    }

    fun saveShowSpeedometer(showSpeedometer: Boolean){
        this.showSpeedometer = showSpeedometer
        sharedPrefManager.setShowSpeedometer(showSpeedometer)
    }

}
