/*
 * Exercises the premium flows in settings and in the main screen. openSettings launches
 * SettingsActivity and stores it in settings, which top() and the assertions read, so it must run
 * first. pricesLoaded polls until the subscription manager has store details for every product,
 * because the price cards depend on them. The tests cover the benefits list and a purchase that
 * ends unpaid, a failed purchase that offers an email with the error code, the popup that shows at
 * most once a week, and the cancel flow, which needs a reason and reports an error when no store
 * subscription exists.
 */
package se.talrolor.detecht.ui.premium

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.Timestamp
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
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.databinding.DefaultButtonBinding
import se.talrolor.detecht.ui.settings.SettingsActivity
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String
    /**
     * Assigned by openSettings; top() and several assertions read it, so they need openSettings to
     * have run.
     */
    private lateinit var settings: SettingsActivity

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    private fun openSettings(): SettingsActivity.HeaderFragment {
        settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(AppTestSupport.app(), SettingsActivity::class.java)).setup().get()
        AppTestSupport.idle()
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.HeaderFragment>().single()
    }

    /**
     * Clicks a preference by its key; !! throws if the header fragment has no preference with that
     * key.
     */
    private fun SettingsActivity.HeaderFragment.click(key: String) {
        findPreference<Preference>(key)!!.performClick()
        AppTestSupport.idle()
    }

    /**
     * Polls up to 200 times, idling and then sleeping 10 ms each round, and returns as soon as
     * every subscription has store details. If they never arrive it returns silently, and the
     * later price assertions fail.
     */
    private fun pricesLoaded(manager: SubscriptionManager) {
        repeat(200) {
            AppTestSupport.idle()
            if (manager.subscriptions.values.all { it.skuDetails != null }) return
            Thread.sleep(10)
        }
    }

    private fun tap(view: View) {
        // Pending bindings are flushed first, so click listeners set through data binding are
        // attached before the click.
        DataBindingUtil.findBinding<ViewDataBinding>(view)?.executePendingBindings()
        view.performClick()
        AppTestSupport.idle()
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails only where the result is used.
     */
    private fun <T> top() = settings.supportFragmentManager.findFragmentById(R.id.settings) as T

    @Test
    fun benefitsAreListedAndBuyingEndsUnpaid() {
        val header = openSettings()
        pricesLoaded(settings.getSubscriptionManager())
        header.click("getPremium")
        val info = top<PremiumInfoFragment>().requireView()
        // Measuring with unspecified specs, then laying out at 1000 by 5000 pixels, lets every
        // benefit row bind.
        val benefits = info.findViewById<RecyclerView>(R.id.longList).also { it.measure(0, 0); it.layout(0, 0, 1000, 5000) }
        val titles = (0 until benefits.adapter!!.itemCount).map { benefits.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() }
        assertTrue(settings.getString(R.string._5_emergency_Contacts) in titles)
        assertFalse(settings.getString(R.string.Alert_SOS_Alarm_Header) in titles)
        assertFalse(info.findViewById<View>(R.id.buttons).isShown)
        tap(info.findViewById(R.id.chooseSubscriptionButton))
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.from(info.findViewById<View>(R.id.bottomSheetFragment)).state)
        val card = info.findViewById<View>(R.id.subscription1)
        assertTrue(card.isShown)
        assertEquals("79,00 kr", card.findViewById<TextView>(R.id.price).text.toString())
        // The test purchase result defaults to USER_CANCELED (see the reset below), so buying
        // leaves no active subscription, no loading screen and no verification call.
        card.performClick()
        AppTestSupport.idle()
        assertNull(settings.getSubscriptionManager().activeSubscriptionId)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.loadingScreen).visibility)
        assertTrue(db.collection("v3_functionCalls").get().result.documents.none { it.getString("name") == "v3_verifySubscriptionAndroid" })
        assertTrue(top<Any>() is PremiumInfoFragment)
        // Tapping the screen behind the sheet hides the subscription sheet.
        tap(info.findViewById(R.id.container))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(info.findViewById<View>(R.id.bottomSheetFragment)).state)
    }

    @Test
    fun aFailedPurchaseOffersContactUsWithTheErrorCode() {
        val header = openSettings()
        pricesLoaded(settings.getSubscriptionManager())
        header.click("getPremium")
        // The forced response is static; the finally block restores USER_CANCELED so it cannot
        // carry over into other tests.
        BillingClient.testPurchaseResult = BillingClient.BillingResponseCode.ITEM_NOT_OWNED
        try {
            top<PremiumInfoFragment>().requireView().findViewById<View>(R.id.subscription3).performClick()
            AppTestSupport.idle()
        } finally {
            BillingClient.testPurchaseResult = BillingClient.BillingResponseCode.USER_CANCELED
        }
        // The error dialog's secondary button is expected to open a contact email whose body
        // carries the response code.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondary_button).performClick()
        AppTestSupport.idle()
        val mail = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // 8 is the numeric value of the forced ITEM_NOT_OWNED response.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("BillingResponseCode Error: 8"))
        assertNull(settings.getSubscriptionManager().activeSubscriptionId)
    }

    @Test
    fun thePopupShowsAtMostWeeklyAndOffersTheSubscriptions() {
        // Seeds the preferences so the curvyRoutes popup counts as seen and the last premium popup
        // was 8 days ago, past the weekly gap.
        PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app()).edit()
            .putStringSet("hasSeenPopups", setOf("curvyRoutes"))
            .putLong("lastPremiumPopupDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit()
        val main = AppTestSupport.openMain()
        val popup = main.supportFragmentManager.findFragmentByTag(PremiumPopupFragment.TAG)!!.requireView()
        pricesLoaded(main.getSubscriptionManager())
        assertEquals("79,00 kr", popup.findViewById<View>(R.id.subscription1).findViewById<TextView>(R.id.price).text.toString())
        tap(popup.findViewById(R.id.chooseSubscriptionButton))
        val plans = BottomSheetBehavior.from(popup.findViewById<View>(R.id.bottomSheetFragment))
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, plans.state)
        tap(popup.findViewById(R.id.mainContainer))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, plans.state)
        popup.findViewById<View>(R.id.closeButtonLongList).performClick()
        AppTestSupport.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(PremiumPopupFragment.TAG))
        // A second launch right after closing must not show the popup, because one was already
        // shown this week.
        val again = AppTestSupport.openMain()
        assertNull(again.supportFragmentManager.findFragmentByTag(PremiumPopupFragment.TAG))
    }

    @Test
    fun cancellingNeedsAReasonAndWithoutAStoreSubscriptionShowsAnError() {
        // A premium document that expires one day ahead (86,400,000 ms) makes the cancel entry
        // visible. No store subscription exists, so sending a cancellation must fail.
        db.document("v3_users/$me/secret/premium").set(hashMapOf<String, Any>("expires" to Timestamp(Date(System.currentTimeMillis() + 86_400_000L)), "productId" to "se.detecht.v3.premium_gold_1_month"))
        val header = openSettings()
        assertTrue(header.findPreference<Preference>("cancelSubscription")!!.isVisible)
        header.click("cancelSubscription")
        val cancel = top<PremiumCancelFragment>().requireView()
        // The send button is an included layout with its own binding, which is flushed before its
        // enabled state is read.
        val send = DataBindingUtil.getBinding<DefaultButtonBinding>(cancel.findViewById(R.id.sendButton))!!
        send.executePendingBindings()
        assertFalse(send.button.isEnabled)
        val reasons = cancel.findViewById<RecyclerView>(R.id.viewpager).also { it.measure(0, 0); it.layout(0, 0, 1000, 3000) }
        // There is one reason row for each CancellationReasonType value.
        assertEquals(CancellationReasonType.values().size, reasons.adapter!!.itemCount)
        // Choosing any reason, here the second one, enables send.
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).performClick()
        send.executePendingBindings()
        assertTrue(send.button.isEnabled)
        tap(send.button)
        val error = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.description)
        // The dialog text is set through data binding, so bindings are flushed before it is read.
        DataBindingUtil.findBinding<ViewDataBinding>(error)!!.executePendingBindings()
        assertEquals(settings.getString(R.string.could_not_find_membership), error.text.toString())
        assertTrue(top<Any>() is PremiumCancelFragment)
    }
}
