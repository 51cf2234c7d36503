/*
 * Holds share-screen state: the selected light mode, which starts as DARK, and at most one map
 * bitmap per light mode.
 */
package se.talrolor.detecht.ui.shareroute

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.model.LIGHT_MODE

class ShareRouteViewModel : ViewModel() {

    private val _lightMode = MutableLiveData<LIGHT_MODE>()
    val lightMode: LiveData<LIGHT_MODE> = _lightMode

    private val _mapImages = MutableLiveData<HashMap<LIGHT_MODE, Bitmap>>()
    val mapImages: LiveData<HashMap<LIGHT_MODE, Bitmap>> = _mapImages

    init {
        _lightMode.value = LIGHT_MODE.DARK
        _mapImages.value = HashMap()
    }

    fun setLightMode(mode: LIGHT_MODE) {
        _lightMode.value = mode
    }

    fun setMapImage(mode: LIGHT_MODE, bitmap: Bitmap) {
        // The map is changed in place and then reassigned so observers get notified. A later
        // bitmap for the same mode replaces the earlier one. The !! relies on init having set the
        // map.
        val result = _mapImages.value!!
        result[mode] = bitmap
        _mapImages.value = result
    }

}
