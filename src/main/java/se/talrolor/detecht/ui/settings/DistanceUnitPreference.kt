/*
 * Shows a settings row with a kilometre button and a mile button, used as a choice between two
 * distance units. On each bind, the row reads the unit from the default shared preferences and
 * selects the matching button. A click selects one button and deselects the other. It then writes
 * the unit to shared preferences and sends it to FirestoreManager.saveUser under
 * UserField.DISTANCE_UNIT. save reads which button is selected, so it must run after
 * setKilometerUnit or setMilesUnit. setButton lets other code change the selection without storing
 * anything.
 */
package se.talrolor.detecht.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.UserField

class DistanceUnitPreference : SwitchPreferenceCompat {

    /**
     * These are assigned on every bind, and reading them before the first bind throws, which is
     * why setButton checks isInitialized.
     */
    private lateinit var kmButton: Button
    private lateinit var milesButton: Button

    constructor(context: Context)
            : super(context)

    constructor(context: Context, attributeSet: AttributeSet)
            : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int)
            : super(context, attributeSet, defStyle)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The row's layout must contain views with these ids that are Buttons, or the cast throws
        // ClassCastException.
        kmButton = holder.findViewById(R.id.km_button) as Button
        milesButton = holder.findViewById(R.id.miles_button) as Button

        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        val distanceUnitSettings: String? =
            sharedPreferences.getString(DistanceUnit.sharedPrefKey, null)

        // If no unit is stored, or the stored value matches neither enum entry, neither button
        // changes here. A stored match is written back unchanged, because both set methods always
        // store their unit.
        if (distanceUnitSettings != null) {
            when {
                distanceUnitSettings == DistanceUnit.KILOMETER.distanceUnit -> {
                    setKilometerUnit()
                }

                distanceUnitSettings == DistanceUnit.MILES.distanceUnit -> {
                    setMilesUnit()
                }
            }
        }

        kmButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                setKilometerUnit()
                // This runs after setKilometerUnit so that save sees kmButton as selected and
                // sends the kilometre value.
                save()
            }
        })

        milesButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setMilesUnit()
                save()
            }
        })
    }

    private fun setKilometerUnit() {
        if (!kmButton.isSelected) {
            kmButton.isSelected = true
        }
        if (milesButton.isSelected) {
            milesButton.isSelected = false
        }

        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putString(DistanceUnit.sharedPrefKey, DistanceUnit.KILOMETER.distanceUnit)
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit()


    }

    private fun setMilesUnit() {
        if (!milesButton.isSelected) {
            milesButton.isSelected = true
        }
        if (kmButton.isSelected) {
            kmButton.isSelected = false
        }

        val editor = preferenceManager.sharedPreferences.edit()
        editor.putString(DistanceUnit.sharedPrefKey, DistanceUnit.MILES.distanceUnit)
        editor.commit()


    }


    /**
     * Does nothing before the row is first bound. A null unit changes nothing, and nothing is
     * stored.
     */
    fun setButton(distanceUnit: DistanceUnit?) {
        if (!::kmButton.isInitialized) return
        when (distanceUnit) {
            DistanceUnit.KILOMETER -> {
                kmButton.isSelected = true
                milesButton.isSelected = false
            }

            DistanceUnit.MILES -> {
                milesButton.isSelected = true
                kmButton.isSelected = false
            }
            null -> {}
        }
    }


    private fun save() {

        // Any state where kmButton is not selected counts as miles, including one where neither
        // button is selected.
        val unit = if (kmButton.isSelected) DistanceUnit.KILOMETER.distanceUnit
        else DistanceUnit.MILES.distanceUnit

        val observables = hashMapOf<UserField, Any>()
        observables[UserField.DISTANCE_UNIT] = unit

        // Both outcomes are ignored, so after a failed remote save the buttons and shared
        // preferences still show the new unit.
        val callback = object : UpdateCallback {
            override fun onSuccess() {}

            override fun onError(exception: Exception) {}
        }

        FirestoreManager.saveUser(observables, callback, null, null)
    }
}
