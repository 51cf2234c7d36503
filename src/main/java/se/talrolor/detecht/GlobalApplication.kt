/*
 * Sets up app-wide services when the process starts: WorkManager gets Hilt's worker factory,
 * Adjust is configured, started and kept informed of activity resume and pause, an
 * AppLifecycleObserver is attached to the process lifecycle, and the saved night mode is applied.
 * Everything runs once in onCreate, after super.onCreate().
 */
package se.talrolor.detecht

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class GlobalApplication : Hilt_GlobalApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this on demand. The getter uses workerFactory, which Hilt injects during
     * super.onCreate(), so it must not be read before then.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        val adjustConfig = AdjustConfig(
            this,
            getString(R.string.adjust_app_token),
            "production"
        )

        // The external device id is set only when a user is already signed in at launch. It has to
        // be on the config before Adjust.onCreate consumes it.
        FirebaseAuth.getInstance().currentUser?.uid?.let { adjustConfig.setExternalDeviceId(it) }

        adjustConfig.setUrlStrategy(AdjustConfig.DATA_RESIDENCY_EU);

        Adjust.onCreate(adjustConfig)
        // Only resume and pause are forwarded to Adjust. The other callbacks are deliberately
        // empty.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The stored "darkMode" wins. isUsingNightMode only supplies the default when nothing is
        // stored yet. For example, on first launch with it returning true, night mode is forced on
        // and true is saved, so later launches keep night mode whatever that default returns.
        if (sharedPref.getBoolean("darkMode", isUsingNightMode(this))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            with(sharedPref.edit()) {
                putBoolean("darkMode", true)
                // commit() writes synchronously, so the resolved value is persisted before
                // onCreate continues.
                commit()
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            with(sharedPref.edit()) {
                putBoolean("darkMode", false)
                commit()
            }
        }
    }

    private inner class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
