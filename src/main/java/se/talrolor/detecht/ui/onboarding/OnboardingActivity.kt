/*
 * Runs the onboarding flow. A ViewPager2 of pages can only be moved by code, and a full-screen
 * container stacks fragments such as the premium screen or the contact editor on the back stack.
 * Fragments reach the activity through the interfaces it implements: they report progress through
 * the shared UpdateCallback, ask for image or contact picking, and request navigation. Picker
 * results come back through onActivityResult and are posted into the activity-scoped view models.
 * setLoading, changeLoadingText and showSuccessAnimation share the spinner animator and drawable
 * callback fields, and startMainApp ends the flow by opening the main activity and finishing this
 * one.
 */
package se.talrolor.detecht.ui.onboarding

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.Timestamp
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import se.talrolor.detecht.R
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.extensions.startDotsAnimation
import se.talrolor.detecht.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.detecht.data.extensions.stopDrawableAnimation
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.local.HoldsMCImage
import se.talrolor.detecht.data.local.HoldsProfileImage
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.OnPurchaseListener
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.getPremiumMemberSinceValue
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PremiumDiscount
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.data.utils.OnImagePickedCallback
import se.talrolor.detecht.data.utils.imageOnActivityResult
import se.talrolor.detecht.data.utils.imageOnRequestPermissionsResult
import se.talrolor.detecht.data.utils.isInSweden
import se.talrolor.detecht.data.utils.pickImage
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.ImagePickedHandler
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.detecht.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import se.talrolor.detecht.ui.premium.PremiumViewModel
import se.talrolor.detecht.ui.viewmodels.SharedContactsViewModel

/**
 * As a Hilt entry point, sharedPrefManager is injected during super.onCreate, so it cannot be read
 * before that call.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity(), ActivityCommunicator, HasUpdateCallback,
    HoldsProfileImage, HoldsMCImage, ICEListFragment.OnListFragmentInteractionListener,
    AddEmergencyContactFragment.OnAddIceFragmentListener, ImagePickedHandler,
    SubscriptionManagerHolder, OnPurchaseListener {

    //region Private val
    private lateinit var currentUserViewModel: CurrentUserViewModel
    /**
     * Set by handlePickimage or handlePickImage just before the picker opens, and read by
     * imageCallback when the result arrives to choose the target fields; "Profile" and "MC" are
     * handled, and any other value, null included, drops the picked image.
     */
    private var fragmentTag: String? = null
    /**
     * Created in onCreate; the private setter lets callers use the dialog helper but not replace
     * it.
     */
    override lateinit var popup: PopupDialog
        private set
    private lateinit var premiumViewModel : PremiumViewModel
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    /**
     * The single animator for the loading text; every method that starts a new text animation ends
     * this one first, so two animators never write to the same TextView.
     */
    private var spinnerTextAnimator: ValueAnimator? = null
    //endregion

    //region Public var
    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null
    /**
     * Assigned in setupViewPager from onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager2
    lateinit var dots: WormDotsIndicator
    lateinit var onboardingViewModel : OnboardingViewModel
    @Inject
    lateinit var sharedPrefManager : SharedPrefManager
    //endregion

    //region Overrides
    //endregion


    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
        // The pager and dots must exist before anything calls scrollToNext, setDotsVisibility or
        // onBackPressed, all of which dereference these lateinit fields.
        setupViewPager()
        applyTransparentStatusBar()
        popup = PopupDialog(this)
        // Each view model is scoped to this activity, so the same instance survives configuration
        // changes and is shared with anything that uses this activity as its owner.
        onboardingViewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)
        premiumViewModel = ViewModelProvider(this).get(PremiumViewModel::class.java)
        sharedContactsViewModel = ViewModelProvider(this).get(SharedContactsViewModel::class.java)
        currentUserViewModel = ViewModelProvider(this).get(CurrentUserViewModel::class.java)
        // The activity is passed in as well as context; as an OnPurchaseListener it receives the
        // purchase callbacks in the Subscription region below.
        subscriptionManager = SubscriptionManager(this, this)
        EventService.logEvent(Event.onboardingBegin)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the analytics service together with the activity.
        MixpanelService.destroy(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the infinite spinner so it does not loop while the activity is hidden; once
        // stopped the drawable is no longer running, so a later setLoading(true) restarts it.
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).stopDrawableAnimation(
            drawableAnimationCallback
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes first to the image-picking helper, which reports through
        // imageCallback, and then to MediaManager, before the contact check below.
        imageOnActivityResult(requestCode, resultCode, data, this, imageCallback)
        MediaManager.onMediaActivityResult(requestCode, resultCode, data)

        // A cancelled contact picker returns a different result code, so nothing is posted.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PICK_CONTACT -> {
                    val contactData = data!!.data
                    if (contactData != null) {
                        // Read the number and display name of the picked contact
                        val c = contentResolver.query(contactData, null, null, null, null)
                        c?.moveToFirst()
                        // The number column must exist or getColumnIndexOrThrow throws; the
                        // contact is posted only if both number and name come back non-null.
                        val number = c?.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val name = c?.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        c?.close()
                        if (number != null && name != null) {
                            // postValue hands the contact to the main thread later, so observers
                            // of pickedContact see it after this method returns.
                            sharedContactsViewModel.pickedContact.postValue(IceModel(name, number))
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while loading or while the premium screen is on top
        if (findViewById<View>(R.id.loadingScreen).visibility != View.VISIBLE) {
            if (supportFragmentManager.fragments.lastOrNull() !is PremiumInfoFragment) {
                // The last screen is tracked before leaving it, whether a stacked fragment is
                // popped or the pager moves.
                MixpanelService.Screen.trackLast(this)
                // With an empty back stack, back moves one page left only from pages above index 2
                // other than index 4. For example, page 3 goes to page 2, while pages 0 to 2 and
                // page 4 ignore back, so back never finishes this activity.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    super.onBackPressed()
                } else if (viewPager.currentItem > 2 && viewPager.currentItem != 4) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                }
            }
        }
    }

    //endregion

    //region Animation
    private fun applyTransparentStatusBar() {
        val window = window
        // Content is laid out behind the status bar, which is coloured with the overlay colour
        // instead of the default translucent scrim.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = getColor(R.color.overlaycolor)
        }
    }

    fun setDotsVisibility(visibility: Boolean) {
        // GONE also frees the space the indicator takes in the layout.
        dots.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The text view is shown only when loadingText is non-null. The spinner drawable is swapped
     * and started only if it is not already a running animated vector, so repeated
     * setLoading(true) calls keep one running animation rather than restarting it.
     */
    override fun setLoading(isLoading: Boolean, loadingText: String?) {
        if (isLoading) {
            val textView = findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText)
            textView.visibility = if (loadingText != null) View.VISIBLE else View.GONE
            if (loadingText != null) changeLoadingText(loadingText)
            findViewById<View>(R.id.loadingScreen).visibility = View.VISIBLE
            val drawable = findViewById<View>(R.id.loadingScreen)
                .findViewById<ImageView>(R.id.spinner)
                .drawable

            // True only when the drawable is an AnimatedVectorDrawable that is currently running.
            val isAnimationStartedOrFinished = drawable is AnimatedVectorDrawable && drawable.isRunning
            if (!isAnimationStartedOrFinished) {
                findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
                    .setImageDrawable(getDrawable(R.drawable.avd_square_spinner_to_empty))
                drawableAnimationCallback = findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
                    .startInfiniteDrawableAnimation()
            }
        } else {
            findViewById<View>(R.id.loadingScreen).visibility = View.GONE
            // Hiding ends the text animation and the spinner and drops the callback, leaving
            // nothing animating behind the gone overlay.
            spinnerTextAnimator?.end()
            findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).stopDrawableAnimation(
                drawableAnimationCallback
            )
            drawableAnimationCallback = null
        }
    }

    override fun changeLoadingText(text : String) {
        // The previous dots animation is ended before a new one starts on the same view.
        spinnerTextAnimator?.end()
        spinnerTextAnimator = findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).startDotsAnimation(text)
    }

    /**
     * Replaces the spinner with the check mark. The label fades in from left to right, and the
     * overlay is hidden only when the check mark animation ends.
     */
    override fun showSuccessAnimation(text : String?, onAnimationEnd : (() -> Unit)?) {
        findViewById<View>(R.id.loadingScreen).visibility = View.VISIBLE
        spinnerTextAnimator?.end()
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).stopDrawableAnimation(
            drawableAnimationCallback
        )
        // The spinner stays hidden while its drawable and label are swapped, and it is shown again
        // only after the check mark animation has been started.
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).visibility = View.GONE
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).setImageDrawable(getDrawable(R.drawable.avd_check_mark_square_white))
        findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).text = text
        findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).visibility = if (text != null) View.VISIBLE else View.GONE

        val textSpan = findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).text
        val spanned = SpannableString.valueOf(textSpan)
        val span = ForegroundColorSpan(getColor(R.color.colorTransparent))

        // One span object is moved on every frame. For "Saved" (length 5), the value runs 0 to 5
        // over 1000 ms; at value 2 the transparent span covers indices 2 to 5, so "Sa" shows, and
        // at 5 the span is empty and the whole text is visible.
        spinnerTextAnimator = ValueAnimator.ofInt(0, spanned.length).apply {
            duration = 1000
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                spanned.setSpan(span, animatedValue, spanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).text = spanned
            }
            start()
        }

        (findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
            .drawable as? AnimatedVectorDrawable)?.also {
            // Only this end callback hides the overlay and runs onAnimationEnd. It then puts the
            // spinner drawable back, so the next setLoading(true) finds a spinner that is not
            // running and starts it.
            it.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    super.onAnimationEnd(drawable)
                    findViewById<View>(R.id.loadingScreen).visibility = View.GONE
                    onAnimationEnd?.invoke()
                    findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).setImageDrawable(
                        getDrawable(R.drawable.avd_square_spinner_to_empty)
                    )
                }
            })
        }?.start()
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).visibility = View.VISIBLE
    }

    //endregion

    //region UI Handling
    private fun setupViewPager() {
        viewPager = findViewById(R.id.view_pager2)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = OnboardingAdapter(supportFragmentManager, lifecycle)
        // Swiping is disabled, so pages change only through scrollToNext, scrollToPrevious,
        // onBackPressed and UpdateCallback.onSuccess.
        viewPager.isUserInputEnabled = false
        setupPagerIndicator(viewPager)
    }

    private fun setupPagerIndicator(viewPager: ViewPager2) {
        dots = findViewById<WormDotsIndicator>(R.id.pager)
        // Dots only mirror the pager position; tapping them cannot jump pages.
        dots.dotsClickable = false
        dots.setViewPager2(viewPager)
    }

    override fun navigate(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
    }

    override fun navigateFullscreen(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
        // The fragment is added rather than replaced, so the current page stays beneath it. Each
        // call adds one back stack entry, which onBackPressed, popStack and onSuccess count or
        // pop.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation)
            .add(R.id.fullScreenContainer,fragment)
            .addToBackStack(null)
            .commit()
    }


    override fun navigateToPremium(entryPoint: EntryPoint) {
        // The offer flag is read from the subscription manager at the moment the screen opens.
        val premiumInfoFragment = PremiumInfoFragment.newInstance(entryPoint,
            true,
            subscriptionManager.longSubscriptionHasLimitedOffer())
        navigateFullscreen(premiumInfoFragment, R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun popStack() {
        MixpanelService.Screen.trackLast(this)
        supportFragmentManager.popBackStack()
    }

    override fun clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, removing all full-screen
        // fragments at once.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun scrollToNext() {
        hideKeyboard()
        // ViewPager2 clamps the index to its item range, so calling this on the last page leaves
        // it there.
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    fun scrollToPrevious() {
        viewPager.setCurrentItem(viewPager.currentItem - 1, true)
    }

    /**
     * In terms of showing premium popup while user is in the onboarding
     */
    fun onAddICEAction(action: () -> Unit) {
        val canAddIce = currentUserViewModel.canAddICE()
        if (canAddIce) {
            action()
        } else if (!canAddIce) {
            // Without room for another contact, the walkthrough is marked finished before the
            // premium screen opens, and the action is not run.
            onboardingViewModel.setHasFinishedWalkthrough()
            navigateToPremium(EntryPoint.ONBOARDING)
        }
    }

    private fun startMainApp() {
        // The current time is stored as the last premium popup date before the main app opens.
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putLong("lastPremiumPopupDate", System.currentTimeMillis()).apply()
        EventService.logEvent(Event.onboardingComplete)
        startActivity(MainActivity.newIntent(this@OnboardingActivity))
        // Finishing removes onboarding from the task, so back from the main activity does not
        // return here.
        finish()
    }
    //endregion

    //region Permissions
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        MediaManager.onPermissionResult(requestCode, grantResults)
        imageOnRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // Only the first grant result is checked. On a grant loadContacts runs again and, now
        // permitted, opens the picker; a denial does nothing.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) loadContacts()
    }

    private fun loadContacts() {
        // On API 23 and above without the permission, this only requests it and returns;
        // onRequestPermissionsResult calls back here after a grant.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),
                PERMISSIONS_REQUEST_READ_CONTACTS)
        }else{
            try{
                val uri = Uri.parse("content://contacts")
                val intent = Intent(Intent.ACTION_PICK, uri)
                // The picker is limited to phone-number entries, whose NUMBER and DISPLAY_NAME
                // columns onActivityResult reads under PICK_CONTACT.
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                startActivityForResult(intent, PICK_CONTACT)
            }catch(e : Exception){
                e.printStackTrace()
            }
        }
    }



    override fun setOnPermissionRequestCallback(callback: (requestCode: Int, results: IntArray) -> Unit) {
        // TODO: Implement callback for permissions
    }
    //endregion

    //region UpdateCallback
    override fun getCallback(): UpdateCallback {
        return callback
    }

    /**
     * Shared with fragments through getCallback. On success it hides the loading overlay, moves
     * the pager on and then pops the top full-screen fragment if one is stacked. On error it shows
     * a generic message rather than the exception's own text.
     */
    private val callback: UpdateCallback = (object: UpdateCallback {
        override fun onSuccess(successText : String?) {
            setLoading(false)
            scrollToNext()
            if (supportFragmentManager.backStackEntryCount > 0) {
                popStack()
            }
        }

        override fun onLoading(isLoading: Boolean) {
            setLoading(isLoading)
        }

        override fun onError(e: Exception) {
            setLoading(false)
            popup.showErrorDialog(getString(R.string.something_went_wrong))
        }
    })
    //endregion

    //region ImageCallback

    private fun setImageType(type: String?) {
        fragmentTag = type
    }

    override fun handlePickimage(fragmentTag: String) {
        setImageType(fragmentTag)
        pickImage(this)
    }

    override fun getProfileImagePath(): MutableLiveData<String> {
        // These getters hand out the view model's own LiveData, so values posted by imageCallback
        // reach every holder of the same reference.
        return onboardingViewModel.profileImage
    }

    override fun getMCImagePath(): MutableLiveData<String> {
        return onboardingViewModel.mcImage
    }

    override fun resetMCImagePath() {
        // N/A
    }

    override fun getProfileImageByteArray(): MutableLiveData<ByteArray> {
        return onboardingViewModel.profileImageByteArray
    }

    override fun getMCImageByteArray(): MutableLiveData<ByteArray> {
        return onboardingViewModel.mcImageByteArray
    }

    private val imageCallback: OnImagePickedCallback = (object : OnImagePickedCallback {
        override fun onSuccess(path: String, byteArray: ByteArray?) {
            when (fragmentTag) {
                "Profile" -> {
                    // postValue delivers the path and bytes later on the main thread; a null
                    // byteArray is posted as null.
                    onboardingViewModel.profileImage.postValue(path)
                    onboardingViewModel.profileImageByteArray.postValue(byteArray)
                }
                "MC" -> {
                    onboardingViewModel.mcImage.postValue(path)
                    onboardingViewModel.mcImageByteArray.postValue(byteArray)
                }
            }
        }
    })

    override fun showErrorPopup(message: String) {
        popup.showErrorDialog(message)
    }

    override fun setImageCallback(imagePickedCallback: OnImagePickedCallback) {
        // N/A
    }
    //endregion

    //region PartsTab
    override fun handlePickImage(fragmentTag: String?) {
        // Same flow as handlePickimage, but this one accepts a null tag, and a null tag drops the
        // result in imageCallback.
        setImageType(fragmentTag)
        pickImage(this)
    }
    //endregion

    //region CurvyOverlaySeenPopupsTab && MapTab
    override fun startNewActivity(cls: Class<*>) {
        // The cls argument is not used: this always ends onboarding through startMainApp. When
        // curvy routes are available, it first marks those two popups as seen.
        if(CurvySettings.isCurvyAvailable()){
            sharedPrefManager.setHasSeenPopups(sharedPrefManager.getHasSeenPopups() + listOf<String>("curvyRoutes", "roadType"))
        }

        startMainApp()
    }

    override fun getVehicles(): LiveData<ArrayList<MCModel>> {
        return super.getVehicles()
    }

    override fun resetPartImagePath() {
        super.resetPartImagePath()
    }
    //endregion

    //region MyIceTab
    override fun onListFragmentDelete(item: IceModel) {

        // Deletion happens only if the user continues in the dialog; cancelling leaves the contact
        // in place.
        val text = getString(R.string.You_are_now_about_to_remove, item.name)
        val title = getString(R.string.Are_you_sure)
        popup.showChoiceDialog(text,
            title,
            getString(R.string.Delete),
            getString(R.string.Cancel),
            onPressedContinue = {
                deleteContact(item)
            })
    }

    override fun onListFragmentEdit(item: IceModel?) {
        // A null item is ignored; otherwise the editor opens full screen, pre-filled with the
        // contact.
        item?.let { contact ->
            val addFragment = AddEmergencyContactFragment.newInstance(contact)
            navigateFullscreen(addFragment, R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    override fun onListFragmentAdd() {
        // N/A
    }

    override fun onImportContact() {
        // Importing is gated by the same contact-limit check as adding, so over the limit the
        // premium screen opens instead of the picker.
        onAddICEAction {
            loadContacts()
        }
    }

    override fun onCall() {
        // N/A
    }

    override fun onCancel() {
        // Cancelling skips to the next onboarding page without changing contacts.
        scrollToNext()
    }

    private fun deleteContact(contact: IceModel) {
        sharedContactsViewModel.deleteContact(contact)
    }
    //endregion

    //region Subscription
    override fun onPurchase(productId: String) {
        val timestamp = Timestamp.now()
        val duration = timestamp.getPremiumMemberSinceValue()
        val params = EventParameters(hashMapOf(
            EventParameterKey.productId to productId,
            EventParameterKey.beenPremiumFor to duration
        ))
        EventService.logEvent(Event.premiumPurchased, params)
        val planType = UserPlanType.planTypeForProductId(productId)
        // The discount is recorded only when the long plan's limited offer is active and the
        // purchased id is exactly this 12-month product; any other purchase logs no discount.
        val discount = if (subscriptionManager.longSubscriptionHasLimitedOffer() && productId == "se.detecht.v3.premium_gold_12_months") {
            PremiumDiscount.OFF_30_SPRING_2022
        } else {
            null
        }
        MixpanelService.Event.Premium.PurchasePremium(
            plan = planType,
            premiumDiscount = discount,
            memberSince = timestamp.toDate()
        ).track(this)
        // Inside Sweden an SOS setup screen is stacked on top before the view model is told the
        // purchase succeeded.
        if (isInSweden(this)) {
            navigateFullscreen(OnboardingSosFragment(), R.anim.slide_in_right,
                R.anim.slide_out_right)
        }
        premiumViewModel.setIsPurchaseSuccessful(true)
    }

    override fun onSubscriptionsFetched() {
        premiumViewModel.setSubscriptionsFetched()
    }

    override fun onPurchaseCancelled() {
        premiumViewModel.setIsPurchaseProcessing(false)
    }

    override fun onPurchaseStartedButNotVerified() {
        premiumViewModel.setIsPurchaseStartedButNotVerified(true)
    }

    override fun onPurchaseFailed(billingResponseCode: Int?) {
        // A missing billing response code is reported as 100.
        premiumViewModel.setPurchaseError(billingResponseCode ?: 100)
    }

    /**
     * Assigned in onCreate; getSubscriptionManager throws if called before that.
     */
    private lateinit var subscriptionManager: SubscriptionManager
    override fun getSubscriptionManager(): SubscriptionManager {
        return subscriptionManager
    }

    override fun getPartImagePath(): MutableLiveData<String> {
        return super.getPartImagePath()
    }

    override fun getPartImageByteArray(): MutableLiveData<ByteArray> {
        return super.getPartImageByteArray()
    }

    //endregion

    companion object {
        private const val TAG = "OnboardingActivity"
        private const val IMAGE_PICK_CODE = 1000
        private const val PERMISSION_CODE = 2000
        /**
         * Matched in onRequestPermissionsResult, while PICK_CONTACT is matched in
         * onActivityResult, so the two codes must stay different.
         */
        private const val PERMISSIONS_REQUEST_READ_CONTACTS = 3000
        private const val PICK_CONTACT = 55
    }

}
