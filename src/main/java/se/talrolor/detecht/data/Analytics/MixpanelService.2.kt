package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import se.talrolor.detecht.data.model.UserPlanType

class MixpanelService {
    /**
     * Every subclass calls update(ctx) from init, so constructing an instance is what reports it.
     * Calling copy() on these data classes runs init again and reports a second time.
     */
    sealed class User {
        /**
         * Device, SocialFeed and Premium are objects used only as namespaces; they do not extend
         * User.
         */
        object Device {
            data class AppOpened(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class UserLocation(
                val ctx: Context?,
                val country: String,
                val region: String,
                val city: String
            ) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * Unlike the classes here, this writes the DEVICE profile property directly instead of
             * going through update.
             */
            fun updateDetechtDevice(ctx: Context?, device: String) {
                val mixpanel = MixpanelAPI.getInstance(ctx, token)
                // Safe calls mean nothing is written when getInstance or people yields null.
                mixpanel?.people?.setMap(mapOf(MixpanelProfileProperty.DEVICE.key to device))
            }
        }

        object SocialFeed {
            data class NrOfSocialPosts(val ctx: Context?, val posts: Int?) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalSocialPostLikesReceived(val ctx: Context?, val likes: Int?) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementSocialPostLikesGiven(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class TotalSocialPostCommentsReceived(
                val ctx: Context?,
                val comments: Int?
            ) : User() {
                init {
                    update(ctx)
                }
            }

            data class IncrementSocialPostCommentsGiven(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object Premium {
            data class Plan(val ctx: Context?, val plan: UserPlan, val planType: UserPlanType) :
                User() {
                init {
                    update(ctx)
                }
            }

            data class PremiumDiscount(
                val ctx: Context?,
                val discount: se.talrolor.detecht.data.model.PremiumDiscount?
            ) : User() {
                init {
                    update(ctx)
                }
            }

            data class SOSAlarmActive(val ctx: Context?, val active: Boolean) : User() {
                init {
                    update(ctx)
                }
            }

        }
    }

    /**
     * Every getInstance call in this file uses this token, so all writes go to one project.
     */
    companion object {
        // Mixpanel project token
        private val token: String = "YOUR_MIXPANEL_PROJECT_TOKEN"
    }
}
