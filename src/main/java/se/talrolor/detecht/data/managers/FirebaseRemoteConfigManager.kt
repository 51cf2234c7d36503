/*
 * Singleton wrapper around Firebase Remote Config for two Boolean feature flags. On first access,
 * init requests settings with no minimum fetch interval and in-app defaults of false. Both
 * requests are asynchronous and not awaited. Getters return the default or last activated value
 * until fetchAndActivate completes and activates newer server values.
 */
package se.talrolor.detecht.data.managers

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object FirebaseRemoteConfigManager {

    private val configDefaults = mapOf(
        ConfigKey.HIDE_SOCIAL_FEED.key to false,
        ConfigKey.ONLY_FEATURED_POSTS.key to false,
    )

    /**
     * init configures whichever instance is held at first access. A later reassignment skips that
     * setup.
     */
    var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    init {
        setSettings()
        setDefaults()
    }

    private fun get(value: ConfigKey): FirebaseRemoteConfigValue = remoteConfig.getValue(value.key)

    private fun setDefaults() {
        remoteConfig.setDefaultsAsync(configDefaults)
    }

    private fun setSettings() {
        val configSettings = remoteConfigSettings {
            // Zero lets every fetch reach the server instead of reusing cached values.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun fetchAndActivate() {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Per Firebase, true means fetched values were newly activated.
                val updated = task.result
                Log.d("NotificationHelper", "Config params updated: $updated")
            }
        }
    }

    /**
     * These strings must match both the parameter names on the server and the keys in
     * configDefaults.
     */
    enum class ConfigKey(val key: String) {
        HIDE_SOCIAL_FEED("hideSocialFeed"),
        ONLY_FEATURED_POSTS("onlyFeaturedPosts")
    }

    fun hideSocialFeed() = get(ConfigKey.HIDE_SOCIAL_FEED).asBoolean()
    fun onlyFeaturedPosts() = get(ConfigKey.ONLY_FEATURED_POSTS).asBoolean()
}
