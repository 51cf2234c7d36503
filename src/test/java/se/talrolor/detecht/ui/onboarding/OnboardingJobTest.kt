/*
 * Steps through OnboardingActivity's pager under Robolectric and checks what each page writes to
 * the signed-in user's Firestore data. The profile and vehicle pages save a valid form and move
 * the pager on, while a blank required field vibrates for 200 ms and saves nothing; the later
 * pages only step forward or back. The last page opens the ICE contacts flow, and its add, edit,
 * delete, phone-book import and free-limit cases are checked against the "contacts" subcollection.
 * Both ways out of onboarding end on the premium offer, and every click is followed by a second of
 * main-looper time so that the Firestore and fragment work is done before the asserts.
 */
package se.talrolor.detecht.ui.onboarding

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Vibrator
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.EmergencyManager
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import se.talrolor.detecht.ui.onboarding.emergencyServices.OnboardingIceContactsFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {
    /**
     * Set by signIn with onboarded = false, so the user document is still in its pre-walkthrough
     * state when OnboardingActivity opens.
     */
    private lateinit var uid: String
    private val users get() = FirebaseFirestore.getInstance().collection("v3_users")

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn(onboarded = false)
    }

    private fun launch(): OnboardingActivity {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        settle()
        return activity
    }

    /**
     * Runs the main-looper tasks that fall due within one second of looper time.
     */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /**
     * Pager page fragments carry the tag "f" followed by their position, so a page is found only
     * once the pager has created it. The !! throws for a page not yet reached, which is why the
     * tests set currentItem and settle first.
     */
    private fun OnboardingActivity.page(position: Int): View = supportFragmentManager.findFragmentByTag("f$position")!!.requireView()

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The shadow Vibrator records the length of the last vibration, which is how the shake on
     * invalid input is observed.
     */
    private fun vibrated() = shadowOf(AppTestSupport.app().getSystemService(Vibrator::class.java)).milliseconds

    @Test
    fun profilePageSavesTheProfileAndABlankFirstNameShakesAndSavesNothing() {
        val activity = launch()
        val page = activity.page(0)
        // The first name is prefilled from the signed-in user, and it is still the stored value
        // after the rejected save.
        assertEquals("Rider", page.findViewById<EditText>(R.id.edit_first_name).text.toString())
        // A first name made only of spaces counts as blank.
        page.type(R.id.edit_first_name, "  ")
        page.click(R.id.saveButton)
        assertEquals(200L, vibrated())
        assertEquals("Rider", users.document(uid).get().result.getString("firstName"))
        assertEquals(0, activity.viewPager.currentItem)

        page.type(R.id.edit_first_name, "Anna")
        page.type(R.id.edit_last_name, "Berg")
        page.type(R.id.edit_city, "Umeå")
        // miles_button and private_switch are clicked once each, which sets distanceUnit to
        // "miles" and isPrivate to true.
        page.click(R.id.miles_button)
        page.click(R.id.private_switch)
        page.click(R.id.saveButton)
        val user = users.document(uid).get().result
        assertEquals("Anna", user.getString("firstName"))
        assertEquals("Berg", user.getString("lastName"))
        assertEquals("Umeå", user.getString("city"))
        assertEquals("miles", user.getString("distanceUnit"))
        assertEquals(true, user.getBoolean("isPrivate"))
        // Saving the profile does not finish the walkthrough; only the two ways out of the last
        // page set that flag.
        assertEquals(false, user.getBoolean("hasFinishedWalkthrough"))
        assertEquals(1, activity.viewPager.currentItem)
    }

    /**
     * Each vehicle field is a wrapper view whose text sits in an inner autoComplete EditText.
     */
    private fun View.field(id: Int) = findViewById<View>(id).findViewById<EditText>(R.id.autoComplete)

    /**
     * Clicks a button in the most recent AlertDialog, such as the confirmation that follows a
     * vehicle save.
     */
    private fun clickDialogButton(id: Int) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun vehiclePageSavesTheVehicleAndGoesOn() {
        val activity = launch()
        activity.viewPager.currentItem = 1
        settle()
        val page = activity.page(1)
        page.field(R.id.brand).setText("Husqvarna")
        page.field(R.id.model).setText("Svartpilen 401")
        page.field(R.id.modelYear).setText("2019")
        page.field(R.id.cc).setText("373")
        settle()
        page.click(R.id.saveButton)
        // The vehicle is written only after the dialog's primary button confirms it.
        clickDialogButton(R.id.primary_button)
        val vehicles = users.document(uid).collection("vehicles").get().result.documents
        assertEquals(1, vehicles.size)
        assertEquals("Husqvarna", vehicles[0].getString("brand"))
        assertEquals("Svartpilen 401", vehicles[0].getString("model"))
        // modelYear and cc are typed as text but stored as numbers.
        assertEquals(2019L, vehicles[0].getLong("modelYear"))
        assertEquals(373L, vehicles[0].getLong("cc"))
        assertEquals(2, activity.viewPager.currentItem)
    }

    @Test
    fun vehiclePageWithABlankBrandShakesAndSkipGoesOnWithoutSaving() {
        val activity = launch()
        activity.viewPager.currentItem = 1
        settle()
        val page = activity.page(1)
        // A brand of one space is blank, so the save shakes and opens no confirmation dialog.
        page.field(R.id.brand).setText(" ")
        settle()
        page.click(R.id.saveButton)
        assertEquals(200L, vibrated())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(1, activity.viewPager.currentItem)
        // Skip moves on without writing anything to "vehicles".
        page.click(R.id.skipButton)
        assertEquals(2, activity.viewPager.currentItem)
        assertTrue(users.document(uid).collection("vehicles").get().result.isEmpty)
    }

    @Test
    fun crashDetectionAndPhonePlacementPagesStepThrough() {
        val activity = launch()
        activity.viewPager.currentItem = 2
        settle()
        // Page 2 has no visible back button, while page 3's cancel returns to page 2.
        assertEquals(View.INVISIBLE, activity.page(2).findViewById<View>(R.id.cancelButton).visibility)
        activity.page(2).click(R.id.saveButton)
        assertEquals(3, activity.viewPager.currentItem)
        activity.page(3).click(R.id.cancelButton)
        assertEquals(2, activity.viewPager.currentItem)
        activity.page(2).click(R.id.saveButton)
        activity.page(3).click(R.id.saveButton)
        assertEquals(4, activity.viewPager.currentItem)
    }

    private val contacts get() = users.document(uid).collection("contacts")

    /**
     * The fragment added last sits over the pager, which is where the ICE screens and the premium
     * offer appear.
     */
    private fun OnboardingActivity.top(): View = supportFragmentManager.fragments.last().requireView()

    /** Onboarding's last page, then its "Add ICE contacts" button. */
    private fun openIceContacts(): OnboardingActivity {
        val activity = launch()
        activity.viewPager.currentItem = 4
        settle()
        activity.page(4).click(R.id.saveButton)
        return activity
    }

    /**
     * Name and phone are wrapper views, each with an inner editText; the looper runs after each
     * value so the form has seen it before the next one is set.
     */
    private fun View.fill(name: String, phone: String) {
        findViewById<View>(R.id.name).findViewById<EditText>(R.id.editText).setText(name)
        settle()
        findViewById<View>(R.id.phoneNumber).findViewById<EditText>(R.id.editText).setText(phone)
        settle()
    }

    @Test
    fun iceContactIsSavedAndAnInvalidNumberShakesAndSavesNothing() {
        val activity = openIceContacts()
        assertTrue(activity.supportFragmentManager.fragments.last() is OnboardingIceContactsFragment)
        // cardView2 opens the add-contact form over the ICE list.
        activity.top().click(R.id.cardView2)
        val form = activity.top()
        // "12" fails the phone check, so the form shows incorrect_phone_number and nothing is
        // stored.
        form.fill("Mamma", "12")
        form.click(R.id.saveButton)
        assertEquals(200L, vibrated())
        assertEquals(AppTestSupport.app().getString(R.string.incorrect_phone_number), form.findViewById<TextView>(R.id.textView).text.toString())
        assertTrue(contacts.get().result.isEmpty)

        form.fill("Mamma", "+46701234567")
        form.click(R.id.saveButton)
        val saved = contacts.get().result.documents.single()
        assertEquals("Mamma", saved.getString("name"))
        assertEquals("+46701234567", saved.getString("phoneNumber"))
        // After a valid save the form closes and the ICE list is on top again.
        assertTrue(activity.supportFragmentManager.fragments.last() is OnboardingIceContactsFragment)
    }

    private fun OnboardingActivity.contactList() =
        supportFragmentManager.fragments.last().childFragmentManager.findFragmentById(R.id.iceListFragment)!!.requireView() as RecyclerView

    /**
     * Looks only at rows currently laid out as children of the RecyclerView, and first throws
     * NoSuchElementException if none shows the name.
     */
    private fun OnboardingActivity.contactRow(name: String): View {
        val list = contactList()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.toString() == name }
    }

    @Test
    fun iceContactsAreListedEditedAndDeleted() {
        // Both contacts are written with fixed ids before the activity opens, so the list starts
        // with two rows.
        contacts.document("c1").set(hashMapOf("name" to "Mamma", "phoneNumber" to "+46701234567"))
        contacts.document("c2").set(hashMapOf("name" to "Pappa", "phoneNumber" to "+46701234568"))
        val activity = openIceContacts()
        activity.contactRow("Mamma").click(R.id.editButton)
        val form = activity.top()
        // The form may show the number with spaces, so they are removed before comparing.
        assertEquals("+46701234567", form.findViewById<View>(R.id.phoneNumber).findViewById<EditText>(R.id.editText).text.toString().replace(" ", ""))
        form.fill("Mor", "+46701234567")
        form.click(R.id.saveButton)
        // Editing keeps the document id c1 and changes only its name.
        assertEquals("Mor", contacts.document("c1").get().result.getString("name"))

        activity.contactRow("Pappa").click(R.id.deleteButton)
        // A delete needs the dialog's confirmation; afterwards Firestore and the adapter each hold
        // just c1.
        clickDialogButton(R.id.primary_button)
        assertEquals(listOf("c1"), contacts.get().result.documents.map { it.id })
        assertEquals(1, activity.contactList().adapter!!.itemCount)
    }

    /** The phone book: one phone row, as the contacts provider answers a picked Phone URI. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with the same single row, whatever the URI, projection or selection,
         * giving a number and a display name under the Phone.NUMBER and DISPLAY_NAME columns.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("+46 70 765 43 21", "Syster")) }
        /**
         * Reads are all this provider serves: type lookups and inserts return null, and delete and
         * update report zero rows.
         */
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun iceContactIsImportedFromThePhoneBookOnceReadingContactsIsAllowed() {
        // Registers PhoneBook under the contacts authority, so the picked URI below resolves to
        // its row.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val activity = openIceContacts()
        activity.top().click(R.id.cardView2)
        val form = activity.top()
        form.click(R.id.import_button)
        // Without READ_CONTACTS, the import button asks for that permission with request code 3000
        // instead of opening the picker.
        assertEquals(3000, shadowOf(activity).lastRequestedPermission.requestCode)
        assertFalse(shadowOf(activity).nextStartedActivityForResult.intent.action == Intent.ACTION_PICK)

        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Robolectric does not deliver permission results by itself, so the grant is passed to
        // onRequestPermissionsResult by hand; only then is the Phone picker started.
        activity.onRequestPermissionsResult(3000, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.intent.type)
        // The returned URI is under com.android.contacts, which PhoneBook answers.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        settle()
        assertEquals("Syster", form.findViewById<View>(R.id.name).findViewById<EditText>(R.id.editText).text.toString())
        form.click(R.id.saveButton)
        val saved = contacts.get().result.documents.single()
        assertEquals("Syster", saved.getString("name"))
        // The phone book gives "+46 70 765 43 21", and it is stored with its spaces removed as
        // "+46707654321".
        assertEquals("+46707654321", saved.getString("phoneNumber"))
    }

    @Test
    fun atTheFreeContactLimitAddingEndsOnboardingWithThePremiumOffer() {
        // Seeds exactly FREE_ICE_LIMIT contacts, numbered from 1 to the limit so each number is
        // different.
        for (n in 1..EmergencyManager.FREE_ICE_LIMIT) contacts.add(hashMapOf("name" to "Vän $n", "phoneNumber" to "+4670123456$n"))
        val activity = openIceContacts()
        activity.top().click(R.id.cardView2)
        // At the limit the add card opens the premium offer instead of the form, marks the
        // walkthrough finished and adds no contact.
        assertTrue(activity.supportFragmentManager.fragments.last() is PremiumInfoFragment)
        assertTrue(activity.supportFragmentManager.fragments.none { it is AddEmergencyContactFragment })
        assertEquals(true, users.document(uid).get().result.getBoolean("hasFinishedWalkthrough"))
        assertEquals(EmergencyManager.FREE_ICE_LIMIT, contacts.get().result.size())
    }

    @Test
    fun doItLaterOpensThePremiumOfferAndSkippingItStartsTheMainScreen() {
        val activity = launch()
        activity.viewPager.currentItem = 4
        settle()
        // "Do it later" on the last page finishes the walkthrough and opens the premium offer.
        activity.page(4).click(R.id.cancelButton)
        assertEquals(true, users.document(uid).get().result.getBoolean("hasFinishedWalkthrough"))
        val offer = activity.supportFragmentManager.fragments.last() as PremiumInfoFragment
        // Back neither closes the offer nor finishes the activity.
        activity.onBackPressed()
        settle()
        assertTrue(activity.supportFragmentManager.fragments.last() === offer)
        assertFalse(activity.isFinishing)

        // The offer's own cancel button, inside its buttons view, starts MainActivity, finishes
        // onboarding and stores a positive lastPremiumPopupDate.
        offer.requireView().findViewById<View>(R.id.buttons).click(R.id.cancelButton)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("lastPremiumPopupDate", 0) > 0)
    }
}
