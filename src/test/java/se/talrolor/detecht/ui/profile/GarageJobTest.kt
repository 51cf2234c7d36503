/*
 * Drives the profile tab's garage list under Robolectric against Firestore. It checks that
 * vehicles and accessories can be added, edited and deleted from their rows, and that what the
 * forms save lands under the signed-in user's documents. Each test starts from a reset app with a
 * fresh sign-in, opens the garage through the main activity's tab and its nested profile
 * fragments, clicks views, and pumps the main looper with AppTestSupport.idle. The helpers top,
 * confirm, clickTrash and option read the activity field, which only openGarage sets, so they work
 * only after openGarage has run in that test.
 */
package se.talrolor.detecht.ui.profile

import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.DefaultToolbarBinding
import se.talrolor.detecht.databinding.FragmentAddPartBinding
import se.talrolor.detecht.ui.main.MainActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GarageJobTest {
    /**
     * A getter rather than a stored property, so each access fetches the instance when it is used
     * rather than when the test object is constructed, before setUp has reset the app.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Resetting before signing in gives each test an empty store; me keeps the id signIn
        // returns and appears in every document path below.
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * Switches to tab index 4 and finds the single ProfileFragment inside ProfileRootFragment,
     * then its single GarageAndGalleryFragment; single fails if either is missing or duplicated.
     * It then measures the garage list and lays it out at 1000 by 3000 so RecyclerView binds rows
     * and findViewHolderForAdapterPosition can return them. The activity is kept in the field for
     * the other helpers.
     */
    private fun openGarage(main: MainActivity = AppTestSupport.openMain()): RecyclerView {
        activity = main
        activity.setTab(4)
        AppTestSupport.idle()
        val profile = (activity.getCurrentRootFragment() as ProfileRootFragment).childFragmentManager.fragments
            .filterIsInstance<ProfileFragment>().single()
        val garage = profile.childFragmentManager.fragments.filterIsInstance<GarageAndGalleryFragment>().single()
        return garage.requireView().findViewById<RecyclerView>(R.id.garageList).also { it.measure(0, 0); it.layout(0, 0, 1000, 3000) }
    }

    /**
     * Walks every adapter position, skipping positions with no bound holder, and returns the one
     * row whose title text equals title; a missing or repeated title fails through single.
     */
    private fun row(list: RecyclerView, title: String) = (0 until list.adapter!!.itemCount)
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .single { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }

    /**
     * Clicks the second child of the first row to open an alert list, then clicks item choice in
     * it: the tests pass 0 to reach the vehicle form and 1 to reach the accessory form.
     */
    private fun addFromGarage(list: RecyclerView, choice: Int) {
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(1).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
        AppTestSupport.idle()
    }

    /**
     * Unchecked cast of whatever fragment sits in the full-screen container; a wrong T only fails
     * where the caller uses the result as that type.
     */
    private fun <T> top() = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as T

    private fun confirm() {
        // Acts on the most recent dialog, so it must be called right after the action that opened
        // the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button).performClick()
        AppTestSupport.idle()
    }

    /**
     * Reaches the trash action by position, as the fourth child of the toolbar's first child; a
     * change in the toolbar's layout would move this click to another view.
     */
    private fun clickTrash(toolbar: DefaultToolbarBinding) {
        (toolbar.defaultToolbar.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        AppTestSupport.idle()
    }

    /** Opens a picker sheet and returns the row of its option [title]. */
    private fun option(opener: View, title: String): View {
        opener.performClick()
        AppTestSupport.idle()
        // last takes the most recently added picker sheet when the manager holds more than one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ItemPickerBottomSheetDialogFragment>().last()
        // The options list is laid out at 1000 by 2000 so every option row is bound before the
        // title search.
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.options_list).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        return (0 until options.adapter!!.itemCount).map { options.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == title }
    }

    @Test
    fun addAVehicleAfterConfirmingNoImageButABlankBrandShakesAndSavesNothing() {
        // Choice 0 is expected to open the add-vehicle form, which is checked by its exact class.
        addFromGarage(openGarage(), 0)
        val form = top<VehicleFragment>()
        assertEquals(ProfileAddVehicleFragment::class.java, form.javaClass)
        // Saving with a blank brand is expected to vibrate the device for 200 ms and write no
        // document.
        form.binding.buttons.saveButton.button.performClick()
        AppTestSupport.idle()
        assertEquals(200L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(0, db.collection("v3_users/$me/vehicles").get().result.size())
        form.binding.mcLayout.brand.autoComplete.setText("Honda")
        form.binding.mcLayout.model.autoComplete.setText("CB500F")
        form.binding.mcLayout.modelYear.autoComplete.setText("2020")
        form.binding.mcLayout.mileage.autoComplete.setText("120")
        AppTestSupport.idle()
        // With all fields filled but no image, this save only raises a confirm dialog, so the
        // count stays 0 until confirm is clicked.
        form.binding.buttons.saveButton.button.performClick()
        AppTestSupport.idle()
        assertEquals(0, db.collection("v3_users/$me/vehicles").get().result.size())
        confirm()
        val saved = db.collection("v3_users/$me/vehicles").get().result.documents.single()
        assertEquals("Honda", saved.getString("brand"))
        assertEquals("CB500F", saved.getString("model"))
        assertEquals(2020L, saved.getLong("modelYear"))
        // Mileage entered as 120 is stored as 120000, a factor of 1000 between the form and the
        // document.
        assertEquals(120000L, saved.getLong("mileage"))
    }

    @Test
    fun editAndDeleteAVehicleFromItsGarageRow() {
        db.document("v3_users/$me/vehicles/v1").set(hashMapOf<String, Any>("brand" to "Honda", "model" to "CB500F"))
        val list = openGarage()
        // A vehicle row's title joins brand and model with a comma and a space.
        row(list, "Honda, CB500F").findViewById<View>(R.id.editButton).performClick()
        AppTestSupport.idle()
        val form = top<VehicleFragment>()
        form.binding.mcLayout.model.autoComplete.setText("CB650R")
        AppTestSupport.idle()
        form.binding.buttons.saveButton.button.performClick()
        AppTestSupport.idle()
        assertEquals("CB650R", db.document("v3_users/$me/vehicles/v1").get().result.getString("model"))
        // Advances the main looper three seconds after saving, so work the app posts with a delay
        // has run before the garage is opened again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val again = openGarage()
        row(again, "Honda, CB650R").findViewById<View>(R.id.editButton).performClick()
        AppTestSupport.idle()
        clickTrash(top<VehicleFragment>().binding.editVehicleToolbar)
        confirm()
        assertFalse(db.document("v3_users/$me/vehicles/v1").get().result.exists())
    }

    @Test
    fun mileageKeepsItsValueThroughAnAddAndAnEdit() {
        // A stored mileage of 3400000 should show on the row as 3400 followed by the km string,
        // the same factor of 1000.
        db.document("v3_users/$me/vehicles/v1").set(hashMapOf<String, Any>("brand" to "Honda", "model" to "CB500F", "mileage" to 3400000L))
        val list = openGarage()
        // Lays the list out again before every read, since rows rebind after a save and an unbound
        // row would make single fail.
        fun mileage() = row(list.also { it.measure(0, 0); it.layout(0, 0, 1000, 3000) }, "Honda, CB500F").findViewById<TextView>(R.id.mileage).text.toString()
        assertEquals("3400 ${activity.getString(R.string.km)}", mileage())
        // Adding a second vehicle must leave the first vehicle's shown mileage unchanged.
        addFromGarage(list, 0)
        top<VehicleFragment>().binding.mcLayout.brand.autoComplete.setText("Yamaha")
        AppTestSupport.idle()
        top<VehicleFragment>().binding.buttons.saveButton.button.performClick()
        confirm()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("3400 ${activity.getString(R.string.km)}", mileage())
        row(list, "Honda, CB500F").findViewById<View>(R.id.editButton).performClick()
        AppTestSupport.idle()
        val form = top<VehicleFragment>()
        // The edit form shows the stored value divided by 1000; saving 12500 then writes 12500000.
        assertEquals("3400", form.binding.mcLayout.mileage.autoComplete.text.toString())
        form.binding.mcLayout.mileage.autoComplete.setText("12500")
        AppTestSupport.idle()
        form.binding.buttons.saveButton.button.performClick()
        AppTestSupport.idle()
        assertEquals(12500000L, db.document("v3_users/$me/vehicles/v1").get().result.getLong("mileage"))
    }

    @Test
    fun addAnAccessoryWithCategoryAndVehicleThenDeleteIt() {
        db.document("v3_users/$me/vehicles/v1").set(hashMapOf<String, Any>("brand" to "Honda", "model" to "CB500F"))
        // A vehicle is seeded first so the connected-vehicle picker has an option; choice 1 opens
        // the accessory form.
        addFromGarage(openGarage(), 1)
        val part = DataBindingUtil.getBinding<FragmentAddPartBinding>(top<AddPartFragment>().requireView())!!
        // Clicks an option's button, then advances the main looper 600 ms so delayed work from the
        // picker has run before the next step.
        fun pick(opener: View, title: String) {
            option(opener, title).findViewById<View>(R.id.button).performClick()
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        }
        pick(part.partInputLayout.Category, activity.getString(R.string.apparel))
        // The chosen category's row is checked, and a tap on it takes the check away.
        val apparel = option(part.partInputLayout.Category, activity.getString(R.string.apparel))
        apparel.findViewById<View>(R.id.button).performClick()
        assertFalse(apparel.findViewById<CheckBox>(R.id.checkbox).isChecked)
        pick(part.partInputLayout.ConnectedToVehicle, "Honda")
        part.partInputLayout.brand.autoComplete.setText("Alpinestars")
        AppTestSupport.idle()
        part.buttons.saveButton.button.performClick()
        AppTestSupport.idle()
        confirm()
        val saved = db.collection("v3_users/$me/parts").get().result.documents.single()
        assertEquals("Alpinestars", saved.getString("brand"))
        // The category is stored by the enum entry's id and the vehicle by its document id.
        assertEquals(PartCategoryType.APPAREL.id, saved.getString("category"))
        assertEquals("v1", saved.getString("connectedToVehicleId"))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val again = openGarage()
        row(again, "Alpinestars").findViewById<View>(R.id.editButton).performClick()
        AppTestSupport.idle()
        clickTrash(DataBindingUtil.getBinding<FragmentAddPartBinding>(top<AddPartFragment>().requireView())!!.addPartToolbar)
        confirm()
        assertEquals(0, db.collection("v3_users/$me/parts").get().result.size())
    }

    @Test
    fun aCategoryPickedAsTheAppLeavesIsKeptAndTheFormResizesForTheKeyboardOnReturn() {
        // Builds the activity controller directly instead of through openMain, so the test can
        // drive its lifecycle.
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(AppTestSupport.app())).setup()
        addFromGarage(openGarage(screen.get()), 1)
        val part = DataBindingUtil.getBinding<FragmentAddPartBinding>(top<AddPartFragment>().requireView())!!
        option(part.partInputLayout.Category, activity.getString(R.string.gadget)).findViewById<View>(R.id.button).performClick()
        // The category is picked just before the activity pauses and stops, and the looper runs
        // while it is stopped; after restart the form must still show the picked category.
        screen.pause().stop()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        screen.restart().start().resume()
        AppTestSupport.idle()
        assertEquals(activity.getString(R.string.gadget), part.partInputLayout.categoryText.text.toString())
        // Only the adjust bits of softInputMode are compared, masked with SOFT_INPUT_MASK_ADJUST,
        // so other soft-input flags do not affect the check.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
    }
}
