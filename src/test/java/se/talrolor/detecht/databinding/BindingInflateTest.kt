/*
 * Inflates layouts through DataBindingUtil so the generated binding classes and mapper are
 * exercised. After setting variables and calling executePendingBindings, it checks that the views
 * show the bound values. A third test inflates many plain layouts in AppTheme. For each listed id
 * it checks that an ImageView has a drawable or a background, a TextView has text or a hint, and a
 * TextInputLayout has a hint. Any other view fails the test under the id's resource name.
 */
package se.talrolor.detecht.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.LastMessage

/** The checked-in bindings, inflated from their layouts through the generated mapper. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /**
     * The binding tests inflate from the bare application context. Only the controls test wraps it
     * in AppTheme.
     */
    private val inflater = LayoutInflater.from(AppTestSupport.app())

    @Test
    fun defaultButtonShowsItsTitleAndDisabledState() {
        // No parent and no attaching, so the binding's root is returned on its own.
        val binding = DataBindingUtil.inflate<DefaultButtonBinding>(inflater, R.layout.default_button, null, false)
        binding.setTitle("Save")
        // The setters only schedule a rebind. executePendingBindings applies it at once, and
        // without it the assertions would read the layout's defaults.
        binding.setDisabled(true)
        binding.executePendingBindings()
        assertEquals("Save", binding.button.text.toString())
        assertFalse(binding.button.isEnabled)
    }

    @Test
    fun userCheckmarkRowShowsTheFriendsName() {
        val binding = DataBindingUtil.inflate<UserCheckmarkItemBinding>(inflater, R.layout.user_checkmark_item, null, false)
        // The second argument is the name the row must show.
        binding.setFriend(FriendModel("f1", "Alva Berg", "u2", LastMessage(false, "u2", "Hi")))
        binding.executePendingBindings()
        assertEquals("Alva Berg", binding.userName.text.toString())
    }

    /** The icons a rider taps draw a shape, the buttons, boxes and fields he uses show a word, and so do the titles,
     *  labels and empty states beside them that no code fills. */
    @Test
    fun controlsDrawAWordOrAShape() {
        // Material widgets such as TextInputLayout need an AppCompat or Material theme to inflate,
        // so the layouts are inflated through this themed context.
        val context = ContextThemeWrapper(AppTestSupport.app(), R.style.AppTheme)
        // Maps each layout to the views whose word or image must come from the layout itself
        // rather than from code.
        val pages = mapOf(
            R.layout.map_fragment to listOf(R.id.searchIcon, R.id.searchBarText),
            R.layout.profile_fragment to listOf(R.id.settings_button, R.id.premium_banner, R.id.private_button, R.id.private_title, R.id.private_body,
                R.id.private_suggested_users_text),
            R.layout.edit_profile_fragment to listOf(R.id.addImage, R.id.editFirstName, R.id.editCity, R.id.editBio, R.id.privateHeader),
            R.layout.fragment_route_list to listOf(R.id.filterMenuIcon),
            R.layout.route_detail_fragment to listOf(R.id.like, R.id.biggerMapIcon, R.id.nameInput, R.id.descriptionInput, R.id.maxSpeedTitle,
                R.id.maxAltitudeTitle, R.id.maxAccelerationTitle, R.id.trimTitle),
            R.layout.statistics_list_fragment to listOf(R.id.sessionsButton, R.id.distanceButton, R.id.timeButton, R.id.mainText, R.id.subText),
            R.layout.preview_route_fragment to listOf(R.id.back_button, R.id.deleteIcon, R.id.reverseIcon, R.id.saveIcon, R.id.leftInfoTopText,
                R.id.rightInfoTopText, R.id.leftInfoTopText_landscape, R.id.rightInfoTopText_landscape, R.id.navigateViaText, R.id.addressName),
            R.layout.planned_route_detail_fragment to listOf(R.id.back_button, R.id.biggerMapIcon, R.id.full_day_label),
            R.layout.favorite_search_fragment to listOf(R.id.searchBarText),
            R.layout.share_route_fragment to listOf(R.id.darkMap, R.id.lightMap),
            R.layout.chat_fragment to listOf(R.id.send_button, R.id.textInput),
            R.layout.comment_input_bar to listOf(R.id.send_button, R.id.add_image, R.id.delete_btn, R.id.input),
            R.layout.social_feed_create_post_fragment to listOf(R.id.close_icon, R.id.post_title_input, R.id.post_desc_input),
            R.layout.social_feed_report_fragment to listOf(R.id.close_icon, R.id.inappropriate, R.id.harassment, R.id.spam, R.id.additional_info_input),
            R.layout.sos_fragment to listOf(R.id.logo, R.id.title, R.id.firstNameInputLayout, R.id.phoneInputLayout),
            R.layout.follow_safety_tracking_fragment to listOf(R.id.back_button, R.id.title),
            R.layout.mc_layout to listOf(R.id.mcImage),
            R.layout.part_input_layout to listOf(R.id.image_mc),
            R.layout.premium_info_fragment to listOf(R.id.longListTitle),
            R.layout.subscription_fragment to listOf(R.id.chooseSubscriptionTitle, R.id.subscriptionInfoTitle, R.id.subscriptionInfo, R.id.policyLink),
            R.layout.premium_unsubscribe to listOf(R.id.title, R.id.subtitle),
            R.layout.friend_placeholder to listOf(R.id.imageView2, R.id.textView2, R.id.textView3),
            R.layout.all_users_placeholder to listOf(R.id.imageView2, R.id.textView2, R.id.textView3),
            R.layout.vehicle_list_fragment to listOf(R.id.missingVehicleTitle, R.id.missingVehicleContent),
            R.layout.vehicle_item to listOf(R.id.cc_static, R.id.mileage_static),
            R.layout.private_profile_fragment to listOf(R.id.private_title, R.id.private_body),
            R.layout.route_map_detail_fragment to listOf(R.id.leftInfoTopText, R.id.rightInfoTopText),
            R.layout.navigation_fragment to listOf(R.id.durationTitle, R.id.arrival),
            R.layout.plan_route_map_fragment to listOf(R.id.durationTitle, R.id.arrival),
            R.layout.alarm_info to listOf(R.id.nameTitle, R.id.phoneTitle, R.id.addressTitle, R.id.timeTitle),
            R.layout.alarm_triggered_fragment to listOf(R.id.sentInfoTitle, R.id.cancelInfoPremiumText),
            R.layout.alarm_canceled_fragment to listOf(R.id.contentTitle))
        for ((layout, ids) in pages) {
            val root = LayoutInflater.from(context).inflate(layout, null)
            for (id in ids) {
                // The entry name is used as the assertion message, so a failure names the view it
                // concerns.
                val name = context.resources.getResourceEntryName(id)
                // ImageButton counts as an ImageView, and EditText or Button as a TextView. An id
                // missing from the layout gives null, which falls to the else branch and fails.
                when (val view = root.findViewById<View>(id)) {
                    is ImageView -> assertNotNull(name, view.drawable ?: view.background)
                    is TextView -> assertTrue(name, view.text.isNotBlank() || !view.hint.isNullOrBlank())
                    is TextInputLayout -> assertFalse(name, view.hint.isNullOrBlank())
                    else -> fail(name)
                }
            }
        }
    }
}
