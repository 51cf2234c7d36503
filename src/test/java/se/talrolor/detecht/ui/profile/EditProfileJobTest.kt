/*
 * Covers editing the profile from two entry points. From the profile tab, saving writes the first
 * name, city, trimmed bio and privacy flag to the user document and refreshes the profile header.
 * Opened from settings, the screen rejects invalid first names with a vibration and leaves the
 * stored name unchanged; a valid name is saved, and the activity finishes with SETTINGS_RESULT and
 * the updated user in its extras.
 */
package se.talrolor.detecht.ui.profile

import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.DefaultToolbarBinding
import se.talrolor.detecht.databinding.EditProfileFragmentBinding
import se.talrolor.detecht.ui.editprofile.EditProfileFragment
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.settings.SettingsFragments

@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * The action icon is the third child of the toolbar's first child; bindings are flushed first
     * so its click listener is attached.
     */
    private fun clickAction(toolbar: DefaultToolbarBinding) {
        toolbar.executePendingBindings()
        (toolbar.defaultToolbar.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        AppTestSupport.idle()
    }

    /**
     * Reads the data binding from the fragment's root view; !! throws if the root is not
     * data-bound.
     */
    private fun EditProfileFragment.fields() = androidx.databinding.DataBindingUtil.getBinding<EditProfileFragmentBinding>(requireView())!!

    @Test
    fun editFromTheProfileTabSavesNameCityBioAndPrivacy() {
        // Opens the main screen on the tab whose root is ProfileRootFragment, as the cast
        // requires.
        val main = AppTestSupport.openMain(4)
        val profile = (main.getCurrentRootFragment() as ProfileRootFragment).childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        clickAction(profile.binding.profileToolbar)
        val edit = main.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as EditProfileFragment
        val b = edit.fields()
        assertEquals("Anna", b.editFirstName.text.toString())
        b.editFirstName.setText("Annie")
        b.editCity.setText("Lund")
        b.editBio.setText("x".repeat(194))
        // 194 characters are cut to the 150-character limit.
        assertEquals(150, b.editBio.text.length)
        b.editBio.setText("  Rides a CB500F  ")
        // The counter shows the characters left, spaces included: the text is 18 characters long,
        // and 150 - 18 = 132. The saved bio is trimmed.
        assertEquals("132/150", b.textCounter.text.toString())
        b.privateSwitch.performClick()
        clickAction(b.editProfileToolbar)
        val user = db.document("v3_users/$me").get().result
        assertEquals("Annie", user.getString("firstName"))
        assertEquals("Lund", user.getString("city"))
        assertEquals("Rides a CB500F", user.getString("bio"))
        assertEquals(true, user.getBoolean("isPrivate"))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) !is EditProfileFragment)
        // The header joins the new first name with the user's existing last name.
        assertEquals("Annie Tester", profile.binding.name.text.toString())
    }

    @Test
    fun fromSettingsABlacklistedNameShakesAndAValidOneReturnsTheChangedUser() {
        val intent = Intent(AppTestSupport.app(), SettingsActivity::class.java)
            .putExtra("SETTINGS_START_FRAGMENT", SettingsFragments.EDIT_PROFILE_FRAGMENT.type)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        AppTestSupport.idle()
        val b = (settings.supportFragmentManager.findFragmentById(R.id.settings) as EditProfileFragment).fields()
        // The distance-unit setting is hidden when the screen is opened from settings.
        assertEquals(View.GONE, b.distanceUnitContainer.visibility)
        // One name is on the blocked list and the other is blank; saving either must leave the
        // stored first name unchanged.
        for (bad in listOf("Detecht.", " ")) {
            b.editFirstName.setText(bad)
            AppTestSupport.idle()
            clickAction(settings.binding.settingsToolbar)
            assertEquals("Anna", db.document("v3_users/$me").get().result.getString("firstName"))
        }
        // Each rejection vibrates for 200 ms as a shake.
        assertEquals(200L, shadowOf(settings.getSystemService(Vibrator::class.java)).milliseconds)
        b.editFirstName.setText("Annie")
        AppTestSupport.idle()
        clickAction(settings.binding.settingsToolbar)
        assertEquals("Annie", db.document("v3_users/$me").get().result.getString("firstName"))
        // A valid save finishes with SETTINGS_RESULT and puts the changed user into the result
        // extras.
        val result = shadowOf(settings).resultIntent
        assertEquals(SettingsActivity.SETTINGS_RESULT, shadowOf(settings).resultCode)
        assertTrue(result.extras!!.containsKey(SettingsActivity.UPDATED_USER))
    }
}
