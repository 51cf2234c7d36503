package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import se.talrolor.detecht.BuildConfig
import java.util.Date

class MixpanelService {
    /**
     * Debug builds use a separate token from release builds, so test activity never mixes into
     * release data.
     */
    companion object {
        // Mixpanel Token
        private val token = if (BuildConfig.DEBUG) {
            "MIXPANEL_DEBUG_TOKEN_PLACEHOLDER"
        } else {
          "MIXPANEL_RELEASE_TOKEN_PLACEHOLDER"
        }
    }

    /**
     * Every subclass runs update(ctx) from its init block, so constructing an instance is the
     * report itself; copy() builds a new instance and reports again.
     */
    sealed class User {
        object Routes {
            /**
             * Things we consume from other people (like, comments on your routes)
             */
            data class TotalRouteLikesReceived(val ctx: Context?, val likes: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalRouteCommentsReceived(val ctx: Context?, val comments: Int) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * General app usage
             */
            data class FirstSavedRoute(val ctx: Context?, val date: Date): User() {
                init {
                    update(ctx)
                }
            }

            data class SavedRoutes(val ctx: Context?, val routes: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class SavedPlannedRoutes(val ctx: Context?, val routes: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class UploadedRoutePictures(val ctx: Context?, val pictures: Int): User() {
                init {
                    update(ctx)
                }
            }

            /**
            * Social
            */
            data class IncrementRouteLikesGiven(val ctx: Context?) : User() {
                /**
                 * Carries no count, so each construction stands for one event.
                 */
                init {
                    update(ctx)
                }
            }

            data class IncrementRouteCommentsGiven(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementRoutesShared(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }
        }

        /**
        * Tools
        */
        object PlannedRoute {
            /**
             * Adds 1.0 on every call, so repeated calls accumulate rather than overwrite.
             */
            fun incrementPlannedRoutesShared(ctx: Context?) {
                // The safe calls skip the update when getInstance or people yields null.
                MixpanelAPI.getInstance(ctx, token)
                    ?.people?.increment(MixpanelProfileProperty.NR_OF_PLANNED_ROUTES_SHARED.key, 1.0)
            }
        }

        object Tracking {
            /**
             * setMap overwrites the property, so the profile keeps only the most recent value.
             */
            fun autoPausedEnabled(ctx: Context?, enabled: Boolean) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people?.setMap(
                        mapOf(
                            MixpanelProfileProperty.AUTO_PAUSED_ENABLED.key to enabled
                        )
                    )
            }

            /**
             * Unlike the functions above, this reports through User's update(ctx) on construction.
             */
            data class NumberOfRidesEnded(val ctx: Context?, val rides: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class EmergencyContacts(val ctx: Context?, val contacts: Int) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalDistance(val ctx: Context?, val distance: Int) : User() {
                init {
                    update(ctx)
                }
            }
        }
    }

}
