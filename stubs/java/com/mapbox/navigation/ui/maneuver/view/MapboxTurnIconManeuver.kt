// Stand-in for Mapbox Navigation SDK v2 MapboxTurnIconManeuver: an image view that keeps the maneuver and style it is given (no turn-icon artwork is drawn).
package com.mapbox.navigation.ui.maneuver.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver

class MapboxTurnIconManeuver @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var primaryManeuver: PrimaryManeuver? = null
        private set
    var turnIconStyle: ContextThemeWrapper? = null
        private set

    fun updateTurnIconStyle(wrapper: ContextThemeWrapper) { turnIconStyle = wrapper }

    fun renderPrimaryTurnIcon(maneuver: PrimaryManeuver) {
        primaryManeuver = maneuver
        contentDescription = listOfNotNull(maneuver.type, maneuver.modifier).joinToString(" ")
    }
}
