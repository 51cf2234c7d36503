/*
 * Drives SettingsActivity's preference header under Robolectric and checks what each entry does.
 * Covered are signing out, deleting the account after two confirmations, resetting statistics,
 * storing the distance unit and dark mode, the invite, feedback and rate intents, the FAQ web
 * view, hidden reset entries, vehicle settings, GPX import and choosing safety-tracking viewers.
 * open builds the activity and returns its single HeaderFragment. Entries are clicked by
 * preference key, confirm accepts the newest dialog, and top reads the fragment in the settings
 * container. Results are read back from Firestore, FirebaseAuth, shared preferences or the intents
 * that were started.
 */
package se.talrolor.detecht.ui.settings

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.authentication.LoginActivity
import se.talrolor.detecht.ui.common.webview.WebViewFragment
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.profile.ProfileRootFragment

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    /**
     * The current default Firestore instance, fetched on each access.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String
    /**
     * The activity that open built last. confirm, top and the started-intent checks all read from
     * it.
     */
    private lateinit var settings: SettingsActivity

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * Builds and sets up the activity with the given intent, by default a plain one for
     * SettingsActivity. single() fails unless exactly one header fragment is attached.
     */
    private fun open(intent: Intent = Intent(AppTestSupport.app(), SettingsActivity::class.java)): SettingsActivity.HeaderFragment {
        settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        AppTestSupport.idle()
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.HeaderFragment>().single()
    }

    /**
     * Clicks the preference with this key. The !! fails the test if the key is not in the header.
     */
    private fun SettingsActivity.HeaderFragment.click(key: String) {
        findPreference<Preference>(key)!!.performClick()
        AppTestSupport.idle()
    }

    /**
     * Accepts the newest dialog through its primary button, then runs pending main-thread work.
     */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button).performClick()
        AppTestSupport.idle()
    }

    /**
     * The fragment in the settings container, cast to the type the caller asks for.
     */
    private fun <T> top() = settings.supportFragmentManager.findFragmentById(R.id.settings) as T

    @Test
    fun profileSettingsButtonOpensSettingsAndSignOutReturnsToLogin() {
        // Tab 4 is the profile tab, whose profile fragment holds the settings button.
        val main = AppTestSupport.openMain(4)
        (main.getCurrentRootFragment() as ProfileRootFragment).childFragmentManager.fragments
            .filterIsInstance<ProfileFragment>().single().binding.settingsButton.performClick()
        // The button starts SettingsActivity. Its intent is then used to build the activity under
        // test.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        val header = open(started)
        header.click("signOut")
        // Choosing sign out only asks for confirmation. The user is still signed in until it is
        // confirmed.
        assertEquals(me, FirebaseAuth.getInstance().currentUser!!.uid)
        confirm()
        assertNull(FirebaseAuth.getInstance().currentUser)
        val login = shadowOf(settings).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, and settings is finishing.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun deleteAccountNeedsTwoConfirmationsThenRemovesTheUser() {
        val header = open()
        header.click("deleteData")
        confirm()
        // After the first confirmation the user document still exists. Only the second one removes
        // it and signs the user out.
        assertTrue(db.document("v3_users/$me").get().result.exists())
        confirm()
        assertFalse(db.document("v3_users/$me").get().result.exists())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun resetStatisticsAfterConfirmingEmptiesThem() {
        // A statistics document. Two confirmations are needed before the statistics collection is
        // empty.
        db.document("v3_users/$me/statistics/total").set(hashMapOf<String, Any>("type" to "total", "sessions" to 4))
        val header = open()
        header.click("deleteStats")
        confirm()
        confirm()
        assertEquals(0, db.collection("v3_users/$me/statistics").get().result.size())
    }

    @Test
    fun distanceUnitAndDarkModeAreStored() {
        val header = open()
        val list = header.listView
        // The list is measured and laid out at a fixed size so the row holding miles_button
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 20000)
        list.findViewById<View>(R.id.miles_button).performClick()
        AppTestSupport.idle()
        val prefs = PreferenceManager.getDefaultSharedPreferences(settings)
        assertEquals("miles", prefs.getString("distanceUnit", null))
        // The unit is stored both in default preferences and in the user's document.
        assertEquals("miles", db.document("v3_users/$me").get().result.getString("distanceUnit"))
        // The expected value is the opposite of the switch's current state, because a click
        // toggles it.
        val dark = !header.findPreference<SwitchPreference>("darkMode")!!.isChecked
        // AppCompat recreates every registered activity on a night-mode change, also those of
        // earlier tests, whose windows are gone; none is recreated here.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        header.click("darkMode")
        // The default passed is the opposite of the expected value, so a missing key fails the
        // check.
        assertEquals(dark, prefs.getBoolean("darkMode", !dark))
        assertEquals(if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun inviteFeedbackAndRateOpenTheirIntentsAndFaqTheWebView() {
        val header = open()
        header.click("inviteFriends")
        val invite = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, invite.action)
        // The invite is a chooser whose wrapped send intent carries text that contains the app
        // link.
        val send = invite.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(settings.getString(R.string.android_link)))
        header.click("sendFeedback")
        val mail = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + settings.getString(R.string.feedback_link), mail.dataString)
        header.click("rateApp")
        assertEquals(settings.getString(R.string.app_marker_url), shadowOf(settings).nextStartedActivity.dataString)
        header.click("FAQ")
        val web = top<WebViewFragment>()
        // The web view's only argument holds the FAQ string.
        assertEquals(settings.getString(R.string.FAQ), web.requireArguments().getString(web.requireArguments().keySet().single()))
    }

    @Test
    fun resetEntriesThatDoNothingAreNotShown() {
        val header = open()
        assertFalse(header.findPreference<Preference>("resetStatistics")!!.isVisible)
        assertFalse(header.findPreference<Preference>("resetUserData")!!.isVisible)
    }

    @Test
    fun vehicleSettingsListsTheVehiclesAndKeepsTheirMileageWhenOpenedAgain() {
        // The stored mileage of 8000000 appears as 8000 in the vehicle's mileage field.
        db.document("v3_users/$me/vehicles/v1").set(hashMapOf<String, Any>("brand" to "Honda", "model" to "CB500F", "mileage" to 8000000L))
        val header = open()
        header.click("vehicleSettings")
        // Leaving and reopening vehicle settings checks that the list and the mileage survive a
        // second opening.
        settings.popStack()
        AppTestSupport.idle()
        header.click("vehicleSettings")
        val list = top<VehicleSettingsFragment>().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        assertEquals(1, list.adapter!!.itemCount)
        // measure(0, 0) passes unspecified specs. The fixed layout then makes the first row's view
        // holder exist.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.editButton).performClick()
        AppTestSupport.idle()
        assertEquals("8000", top<se.talrolor.detecht.ui.profile.VehicleFragment>().binding.mcLayout.mileage.autoComplete.text.toString())
    }

    @Test
    fun importGpxOffersTheLinkToCopyAndSendsFreeUsersOverTheLimitToPremium() {
        val header = open()
        header.click("importGPX")
        // The first click stores an import token, and the confirmed dialog copies the link ending
        // in that token.
        val token = db.document("v3_users/$me/private/importGPX").get().result.getString("token")!!
        confirm()
        val clip = settings.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("https://gpx.example/$token", clip.getItemAt(0).text.toString())
        // Once three imported routes belong to the rider, a further import goes to the premium
        // screen.
        repeat(3) { db.collection("v3_routes").add(hashMapOf<String, Any>("userId" to me, "importedGPX" to true)) }
        header.click("importGPX")
        assertTrue(top<Any>() is PremiumInfoFragment)
    }

    @Test
    fun choosingSafetyTrackingViewersIsPremiumOnly() {
        db.document("v3_friends/f1").set(hashMapOf("users" to listOf(me, "bob"), "names" to mapOf(me to "Anna", "bob" to "Bob"), "isFriends" to true))
        open().click("iceContacts")
        assertEquals(settings.getString(R.string.Friends), top<androidx.fragment.app.Fragment>().requireView().findViewById<android.widget.TextView>(R.id.friends).text.toString())
        // Flattens the whole fragment tree, with each parent listed before its children, because
        // the friends list sits inside a nested fragment.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val rows = all(settings.supportFragmentManager).filterIsInstance<SettingsFriendsListFragment>().single()
            .requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        // The first row's switch, for the single friend seeded above.
        val switch = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.CompoundButton>(R.id.tracking_switch)
        switch.performClick()
        AppTestSupport.idle()
        // Without premium the switch goes back to unchecked, the premium screen opens, and no
        // viewer is stored.
        assertFalse(switch.isChecked)
        assertTrue(top<Any>() is PremiumInfoFragment)
        assertTrue((db.document("v3_users/$me/private/safetyTracking").get().result.get("whoCanViewSafetyTracking") as List<*>?).isNullOrEmpty())
    }
}
