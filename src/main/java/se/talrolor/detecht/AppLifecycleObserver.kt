/*
 * Keeps ForegroundManager's flag in step with the lifecycle this observer is added to, and reports
 * each start as an app open and each stop as an app close to Mixpanel, with the application as
 * context.
 */
package se.talrolor.detecht

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.ForegroundManager

/** Follows the whole app coming to the foreground and leaving it. */
class AppLifecycleObserver(private val application: Application) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        ForegroundManager.setInForeground(true)
        MixpanelService.Event.App.Open.track(application)
        // Sent only on start; stop sends the close event alone.
        MixpanelService.User.Device.AppOpened(application)
    }

    override fun onStop(owner: LifecycleOwner) {
        ForegroundManager.setInForeground(false)
        MixpanelService.Event.App.Closed.track(application)
    }
}
