/*
 * Records in the default shared preferences that the device's idle (Doze) mode changed while the
 * receiver was registered, as the wasDeviceIdleMode flag. register and unregister must be called
 * on the same instance, which must be built with a context; the receiver lives only between those
 * two calls.
 */
package se.talrolor.detecht.data.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager

/**
 * Instances made with the no-argument constructor have no context or preferences, so register and
 * unregister throw on them.
 */
class DeviceIdleModeManager {

    constructor()

    /**
     * The preferences come from the same context that the receiver is later registered on.
     */
    constructor(context: Context) : this() {
        this.context = context
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    private lateinit var context: Context
    private lateinit var sharedPreferences: SharedPreferences
    private var receiver: BroadcastReceiver? = null

    fun register() {
        // Below API 23 no receiver is made, so receiver stays null and unregister does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("wasDeviceIdleMode", true)
                    // Set on every idle-mode change, whether entering or leaving idle. It is
                    // written at once with commit and never cleared here.
                    editor.commit()
                }
            }
            // The raw action string of PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED, which the
            // system broadcasts when idle mode switches.
            context.registerReceiver(receiver, IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"))
        }
    }

    fun unregister() {
        // Also does nothing when register was never called.
        receiver?.let { context.unregisterReceiver(it) }
    }
}
