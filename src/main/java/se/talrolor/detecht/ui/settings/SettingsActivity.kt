/*
 * Runs the settings screen: an activity that hosts the preference list (HeaderFragment) in
 * R.id.settings and stacks sub-screens on top of it with fragment transactions. Each of those
 * transactions is added to the back stack. The activity also owns a shared loading overlay with a
 * spinner and a success animation, and it routes image-picker results to view-model LiveData by a
 * remembered tag. It gathers changed parts, user and vehicles into one result Intent for its
 * caller, picks phone contacts for emergency contacts, and passes billing callbacks on to
 * PremiumViewModel. HeaderFragment wires each preference to dialogs, web views, sign-out, data
 * deletion and GPX import links, and it reads the same CurrentUserViewModel instance as the
 * activity.
 */
package se.talrolor.detecht.ui.settings

import android.Manifest
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference

import com.google.firebase.Timestamp

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import se.talrolor.detecht.R
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.ProfilePropertyHelpers
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.startDotsAnimation
import se.talrolor.detecht.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.detecht.data.extensions.stopDrawableAnimation
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.local.HoldsMCImage
import se.talrolor.detecht.data.local.HoldsProfileImage
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.OnPurchaseListener
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PremiumDiscount
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.model.getPremiumMemberSinceValue
import se.talrolor.detecht.data.repositories.CurrentRideRepository
import se.talrolor.detecht.data.repositories.TrackedRideRepository
import se.talrolor.detecht.data.services.ClipboardService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.OnImagePickedCallback
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.imageOnActivityResult
import se.talrolor.detecht.data.utils.imageOnRequestPermissionsResult
import se.talrolor.detecht.data.utils.pickImage
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.AlertDialogWithEdittextBinding
import se.talrolor.detecht.databinding.SettingsActivityBinding
import se.talrolor.detecht.ui.alarm.AlarmFragment
import se.talrolor.detecht.ui.authentication.LoginActivity
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.ImagePickedHandler
import se.talrolor.detecht.ui.common.PhoneCallHandler
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.common.webview.WebViewFragment
import se.talrolor.detecht.ui.editprofile.EditProfileFragment
import se.talrolor.detecht.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.detecht.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.detecht.ui.premium.PremiumCancelFragment
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import se.talrolor.detecht.ui.premium.PremiumViewModel
import se.talrolor.detecht.ui.sos.SosFragment
import se.talrolor.detecht.ui.viewmodels.SharedContactsViewModel

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, HasUpdateCallback,
    HoldsProfileImage, HoldsMCImage, ActivityCommunicator,
    PhoneCallHandler, ImagePickedHandler, SubscriptionManagerHolder,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener,
    FindFriendListener, SetSubscribeListener, OnPurchaseListener {

    /**
     * Built in onCreate with the activity passed for both constructor arguments. Reading it
     * earlier, for example from a fragment callback before onCreate finishes, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionManager: SubscriptionManager
    override fun getSubscriptionManager() = subscriptionManager
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var currentUserViewModel: CurrentUserViewModel

    /**
     * Set just before the image picker opens and read when the result arrives. It is not written
     * to the saved-state bundle, so after the activity is recreated it is null, and a null tag
     * matches no branch in imageCallback.
     */
    private var fragmentTag: String? = null
    /**
     * Created once, together with resultBundle, by createResultIntent and then reused. Later
     * set*ChangedResult calls therefore add to the same extras instead of replacing earlier ones.
     */
    private lateinit var resultIntent: Intent
    private lateinit var resultBundle: Bundle

    private lateinit var viewModel: SettingsViewModel

    lateinit var binding: SettingsActivityBinding

    /**
     * These repositories and the pref manager are reached from HeaderFragment.signOut through a
     * cast of its host activity.
     */
    @Inject lateinit var sharedPrefManager: SharedPrefManager
    @Inject lateinit var currentRideRepository: CurrentRideRepository
    @Inject lateinit var trackedRideRepository: TrackedRideRepository

    //region ActivityCallback

    override lateinit var popup: PopupDialog
        /**
         * Only the activity replaces it: onCreate, onPreferenceStartFragment and
         * onListFragmentDelete each assign a fresh PopupDialog before showing a dialog.
         */
        private set

    /**
     * Exposes a single shared UpdateCallback. Its loading flag drives the overlay, errors open a
     * dialog, and success clears the overlay and then pops one screen through onCall.
     */
    override fun getCallback() = callback
    private val callback: UpdateCallback = object : UpdateCallback {
        override fun onLoading(loading: Boolean) {
            setLoading(loading)
        }

        // The overlay is not hidden here, so an error that arrives while loading shows the dialog
        // over a still-visible spinner.
        override fun onError(exception: Exception?) {
            popup.showErrorDialog(exception?.message)
        }

        override fun onSuccess(string: String?) {
            setLoading(false)
            onCall()
        }
    }

    /**
     * Kept so that stopDrawableAnimation can receive the same callback that
     * startInfiniteDrawableAnimation returned. It is cleared to null once the spinner stops in
     * setLoading.
     */
    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null
    /**
     * Only one text animator is kept. Each new one ends the previous one first, so two animations
     * never write to spinnerText at once.
     */
    private var spinnerTextAnimator: ValueAnimator? = null

    override fun changeLoadingText(text: String) {
        // Ending the old dots animation before starting a new one keeps the earlier text from
        // being written back over the new label.
        spinnerTextAnimator?.end()
        spinnerTextAnimator =
            findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).startDotsAnimation(text)
    }

    override fun setLoading(isLoading: Boolean, loadingText: String?) {
        // The drawable is reset on every call because showSuccessAnimation swaps in the check-mark
        // drawable. Without the reset, the next loading state would animate the check mark.
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).setImageDrawable(getDrawable(R.drawable.avd_square_spinner_to_empty))
        if (isLoading) {
            // The label row appears only when a text is given. setLoading(true) with no text shows
            // the spinner alone.
            findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).visibility =
                if (loadingText != null) View.VISIBLE else View.GONE
            loadingText?.let { changeLoadingText(it) }
            findViewById<View>(R.id.loadingScreen).visibility = View.VISIBLE
            // The callback returned here is stored so that the else branch and onPause can stop
            // this exact animation.
            drawableAnimationCallback = findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
                .startInfiniteDrawableAnimation()
        } else {
            // Hiding the overlay comes first, then the text animator and the spinner are stopped,
            // and the stored callback is dropped.
            findViewById<View>(R.id.loadingScreen).visibility = View.GONE
            spinnerTextAnimator?.end()
            findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
                .stopDrawableAnimation(drawableAnimationCallback)
            drawableAnimationCallback = null
        }
    }

    override fun showErrorPopup(message: String) {
        popup.showErrorDialog(message)
    }

    /**
     * Turns the overlay into a success state. It stops the spinner, swaps in the check-mark
     * drawable, reveals the text over one second, and hides the overlay when the check-mark
     * animation ends. onAnimationEnd runs at that point.
     */
    override fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)?) {
        findViewById<View>(R.id.loadingScreen).visibility = View.VISIBLE
        spinnerTextAnimator?.end()
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
            .stopDrawableAnimation(drawableAnimationCallback)
        // The image is hidden while its drawable is swapped and made visible again only at the end
        // of this method, after the new animation has started.
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).visibility =
            View.GONE
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
            .setImageDrawable(getDrawable(R.drawable.avd_check_mark_square_white))
        findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).text = text
        findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).visibility =
            if (text != null) View.VISIBLE else View.GONE

        // When text is null, the TextView holds an empty text, so the spannable has length 0 and
        // the animator below runs from 0 to 0.
        val spannable = SpannableString.valueOf(findViewById<View>(R.id.loadingScreen).findViewById<TextView>(R.id.spinnerText).text)
        val colorSpan = ForegroundColorSpan(getColor(R.color.colorTransparent))
        // The animator steps through character counts. For the text "Saved" (length 5) it emits 0
        // to 5 over 1000 ms and hands each value to SuccessAnimationUpdateListener together with
        // the spannable and a transparent colour span.
        spinnerTextAnimator =
            ValueAnimator.ofInt(0, spannable.length).apply {
                duration = 1000L
                addUpdateListener(SuccessAnimationUpdateListener(spannable, colorSpan, this@SettingsActivity))
                start()
            }
        (findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).drawable as? AnimatedVectorDrawable)?.apply {
            registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    super.onAnimationEnd(drawable)
                    // The overlay is hidden before the caller's onAnimationEnd runs. The spinner
                    // drawable is restored afterwards so the next setLoading starts from the
                    // spinner again.
                    findViewById<View>(R.id.loadingScreen).visibility = View.GONE
                    onAnimationEnd?.invoke()
                    findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
                        .setImageDrawable(getDrawable(R.drawable.avd_square_spinner_to_empty))
                }
            })
            start()
        }
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner).visibility = View.VISIBLE
    }

    /**
     * The given callback is not kept. Permission results are dispatched directly in
     * onRequestPermissionsResult instead.
     */
    override fun setOnPermissionRequestCallback(callback: (Int, IntArray) -> Unit) {
    }

    //endregion

    //region PhoneCallHandler

    override fun onCall() {
        // Pops only when more than one entry is on the back stack. With 2 entries it pops to 1;
        // with 1 entry the last sub-screen stays on top and only the overlay is cleared.
        setLoading(false)
        if (supportFragmentManager.backStackEntryCount > 1) {
            MixpanelService.Screen.trackLast(this)
            supportFragmentManager.popBackStack()
        }
    }

    //endregion

    //region ImagePickedHandler

    override fun setImageCallback(imagePickedCallback: OnImagePickedCallback) {
    }

    /**
     * The `!!` makes a null tag throw a NullPointerException before the picker opens.
     * handlePickimage below takes a non-null tag and does the same thing.
     */
    override fun handlePickImage(fragmentTag: String?) {
        setImageType(fragmentTag!!)
        this.pickImage()
    }

    private fun setImageType(fragmentTag: String) {
        this.fragmentTag = fragmentTag
    }

    /**
     * Sends a picked image to the LiveData that matches the tag stored before picking. "Profile"
     * goes through the view model's setter, while "MC" and "AddPartFragment" post both the path
     * and the bytes. Any other tag drops the result. postValue lets this run off the main thread.
     */
    private val imageCallback = object : OnImagePickedCallback {
        override fun onSuccess(filePath: String, byteArray: ByteArray?) {
            when (fragmentTag) {
                "Profile" -> viewModel.setProfileImage(filePath, byteArray)
                "MC" -> {
                    viewModel.mcImage.postValue(filePath)
                    viewModel.mcImageByteArray.postValue(byteArray)
                }
                "AddPartFragment" -> {
                    viewModel.partImage.postValue(filePath)
                    viewModel.partImageByteArray.postValue(byteArray)
                }
            }
        }
    }

    //endregion

    //region ActivityCommunicator

    override fun resetMCImagePath() {
        viewModel.resetImagePath()
    }

    override fun resetPartImagePath() {
        viewModel.resetPartImagePath()
    }

    fun setPartsChangedResult() {
        // Makes sure the shared Intent and Bundle exist before extras are added, so this can be
        // called in any order with the other result setters.
        createResultIntent()
        // The cast only checks that the value is an ArrayList, because the element type is erased.
        // A null list stores null under UPDATED_PARTS.
        resultBundle.putParcelableArrayList(
            UPDATED_PARTS,
            currentUserViewModel._currentUserParts.value as ArrayList<out Parcelable>?
        )
        resultIntent.putExtras(resultBundle)
        // The result is set again with the same Intent after each change. If parts and then the
        // user change, the caller receives both UPDATED_PARTS and UPDATED_USER.
        setResult(SETTINGS_RESULT, resultIntent)
    }

    fun setUserChangedResult() {
        createResultIntent()
        // A null profile is stored as a null parcelable under UPDATED_USER instead of throwing.
        resultBundle.putParcelable(
            UPDATED_USER,
            currentUserViewModel._currentUserProfile.value as Parcelable?
        )
        resultIntent.putExtras(resultBundle)
        setResult(SETTINGS_RESULT, resultIntent)
    }

    fun setVehiclesChangedResult() {
        createResultIntent()
        resultBundle.putParcelableArrayList(
            UPDATED_VEHICLES,
            currentUserViewModel._currentUserVehicles.value as ArrayList<out Parcelable>?
        )
        resultIntent.putExtras(resultBundle)
        setResult(SETTINGS_RESULT, resultIntent)
    }

    fun onAddICEAction(action: () -> Unit) {
        // Runs the action only when the user may add another emergency contact. Otherwise it opens
        // the premium screen tagged with the emergency-contact entry point.
        when (currentUserViewModel.canAddICE()) {
            true -> action()
            false -> navigateToPremium(EntryPoint.EMERGENCY_CONTACT_ADD)
        }
    }

    fun onPremiumAction(action: () -> Unit) {
        // Gates premium-only actions. Non-premium users see the premium screen with the settings
        // entry point instead, and the action is not run.
        when (currentUserViewModel.isPremium()) {
            true -> action()
            false -> navigateToPremium(EntryPoint.SETTINGS)
        }
    }

    override fun handlePickimage(fragmentTag: String) {
        setImageType(fragmentTag)
        this.pickImage()
    }

    /**
     * These accessors hand fragments the activity's SettingsViewModel LiveData. The MC and part
     * values are mutable so fragments can write to them; the profile values are read-only because
     * they change through setProfileImage.
     */
    override fun getMCImagePath(): MutableLiveData<String?> = viewModel.mcImage
    override fun getProfileImagePath(): LiveData<String?> = viewModel.profileImage
    override fun getMCImageByteArray(): MutableLiveData<ByteArray?> = viewModel.mcImageByteArray
    override fun getProfileImageByteArray(): LiveData<ByteArray?> = viewModel.profileImageByteArray
    override fun getPartImagePath(): MutableLiveData<String?> = viewModel.partImage
    override fun getPartImageByteArray(): MutableLiveData<ByteArray?> = viewModel.partImageByteArray
    override fun getVehicles(): LiveData<ArrayList<MCModel>> = currentUserViewModel.currentUserVehicles

    //endregion

    //region OnAddFriendInteractionListener

    override fun navigate(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
        // The enterAnimation and exitAnimation arguments are not used here: enter, exit, pop-enter
        // and pop-exit are always the right-slide pair. The fragment is added rather than
        // replaced, so the screen below keeps its view.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(R.id.settings, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun navigateFullscreen(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
        // Unlike navigate, this applies the caller's animations to both the forward move and the
        // pop back.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation,
                enterAnimation,
                exitAnimation
            )
            .add(R.id.settings, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. HeaderFragment was placed by
        // a replace without addToBackStack, so it remains as the base screen.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.settingsToolbar.hideToolbar = false
    }

    override fun popStack() {
        // Does nothing on an empty stack, so the Mixpanel screen change is tracked only when a
        // screen is actually removed.
        if (supportFragmentManager.backStackEntryCount > 0) {
            MixpanelService.Screen.trackLast(this)
            supportFragmentManager.popBackStack()
        }
    }

    override fun navigateToPremium(entryPoint: EntryPoint) {
        // Opens the premium screen full-screen with the current limited-offer flag read from
        // subscriptionManager at the moment of navigation.
        navigateFullscreen(PremiumInfoFragment.newInstance(entryPoint, false, subscriptionManager.longSubscriptionHasLimitedOffer()), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    //endregion

    //region FragmentLifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. popup must exist before any callback can show a dialog, the
        // navigation bar colours are set before the layout is inflated, and binding must exist
        // before the toolbar setup at the end of the method.
        super.onCreate(savedInstanceState)

        popup = PopupDialog(this)
        // ViewModelProvider(this) scopes these to the activity, so fragments that use
        // activityViewModels() receive the same instances.
        sharedContactsViewModel = ViewModelProvider(this).get(SharedContactsViewModel::class.java)
        premiumViewModel = ViewModelProvider(this).get(PremiumViewModel::class.java)

        currentUserViewModel = ViewModelProvider(this).get(CurrentUserViewModel::class.java)

        setNavigationBarColors()
        binding = DataBindingUtil.setContentView(this, R.layout.settings_activity)
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        // Created after the content view is set, and before any fragment can ask for it through
        // getSubscriptionManager.
        subscriptionManager = SubscriptionManager(this, this)

        MixpanelService.Screen.track(this, Screen.SETTINGS)
        EventService.setScreenName(EventScreen.settingsScreen)
        // On first creation the preference list is placed as the base screen. After recreation,
        // FragmentManager restores the existing fragments, so only the saved title is read back.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, HeaderFragment())
                .commit()
        } else {
            title = savedInstanceState.getCharSequence("settingsActivityTitle")
        }
        // When the stack empties, this resets the activity title. The toolbar title is reset
        // separately in onBackPressed.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                setTitle(R.string.Settings)
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs only on first creation, so a recreated activity does not stack a second start
        // fragment on top of the restored ones.
        if (savedInstanceState == null) navigateToStartFragment()
        setupLeftButton(true, { onBackPressed() })
        // Runs on every creation, so after recreation the toolbar shows Settings even if a
        // restored sub-screen is on top.
        setToolbarTitle(getString(R.string.Settings))
    }

    private fun setNavigationBarColors() {
        // Reads the dark-mode preference and falls back to the current night mode when the user
        // has never set it. The dark branch keeps light icons on a section-coloured bar.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(DARK_MODE, isUsingNightMode())) {
            window.navigationBarColor = getColor(R.color.sectionColor)
        } else {
            // Assigning systemUiVisibility replaces all other visibility flags with the
            // light-navigation-bar flag alone, which gives dark icons on a light bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.navigationBarColor = getColor(R.color.colorDividingLineDark)
        }
    }

    private fun navigateToStartFragment() {
        // Reads the optional start-screen extra. A missing extra, or a value that matches no
        // branch, leaves only the preference list showing.
        when(this.intent?.extras?.getString("SETTINGS_START_FRAGMENT")) {
            SettingsFragments.NONE.type -> { }
            SettingsFragments.EDIT_PROFILE_FRAGMENT.type -> {
                navigateTo(EditProfileFragment(), getString(R.string.User_settings))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here and read back in onCreate under the same key.
        outState.putCharSequence("settingsActivityTitle", title)
    }

    override fun onSupportNavigateUp(): Boolean {
        // popBackStackImmediate returns true only if it removed an entry. In that case the toolbar
        // is shown again and the up press is consumed.
        if(supportFragmentManager.popBackStackImmediate()) {
            binding.settingsToolbar.hideToolbar = false
            return true
        }
        return super.onSupportNavigateUp()
    }

    override fun onPause() {
        super.onPause()
        // Stops the spinner so it does not keep animating in the background. Overlay visibility
        // and the stored callback are left unchanged.
        findViewById<View>(R.id.loadingScreen).findViewById<ImageView>(R.id.spinner)
            .stopDrawableAnimation(drawableAnimationCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is offered to the image helper and to MediaManager first. The contact
        // branch below reacts only to its own request code.
        imageOnActivityResult(requestCode, resultCode, data, this, imageCallback)

        MediaManager.onMediaActivityResult(requestCode, resultCode, data)

        // 55 is the request code that loadContacts uses to start the contact picker. This branch
        // assumes a non-null data Intent whenever the result is RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 55) {
            if (data!!.data != null) {
                val uri: Uri = data.data!!
                // Queries the picked phone entry and moves to its single row. A null cursor leaves
                // both phone and name null, so nothing is posted.
                val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
                cursor?.moveToFirst()

                // getColumnIndexOrThrow throws IllegalArgumentException if the number column is
                // missing, while the name uses getColumnIndex.
                val phone =
                    cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val name =
                    cursor?.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))

                // A contact is posted only when both fields were read. postValue lets the
                // emergency-contact fragment observe the picked contact through the shared view
                // model.
                if (phone != null && name != null) {
                    sharedContactsViewModel.pickedContact.postValue(
                            IceModel(
                                name = name,
                                phoneNumber = phone
                            )
                        )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each handler receives every permission result. The contacts request is matched below by
        // its own code.
        handlePermissionResultEmergencyCall(requestCode, grantResults, this)

        imageOnRequestPermissionsResult(requestCode, permissions, grantResults, this)

        MediaManager.onPermissionResult(requestCode, grantResults)

        when (requestCode) {
            // 3000 is the code that loadContacts uses for READ_CONTACTS. A grant calls
            // loadContacts again, which now passes the check and opens the picker. An empty result
            // array, as from a cancelled request, counts as denied.
            3000 -> {
                //GRANTED
                if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    loadContacts()
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onCancel() {
        // Cancelling from a child screen just removes the top screen.
        popStack()
    }

    //endregion

    //region SettingsListener

    fun shouldHideSettingsToolbar(hide: Boolean) {
        binding.settingsToolbar.hideToolbar = hide
    }

    fun setToolbarTitle(text: String) {
        binding.settingsToolbar.setTitle(text)
    }

    /**
     * Sets the toolbar action to an icon. show=false hides the action but still stores the icon
     * and listener.
     */
    fun setupRightIconButton(
        show: Boolean,
        icon: Drawable? = null,
        onClickListener: View.OnClickListener?
    ) {
        with(binding.settingsToolbar) {
            this.setOnClickAction(onClickListener)
            this.actionIcon = icon
            hideAction = !show
        }
    }

    fun setupRightTextButton(
        show: Boolean,
        text: String? = null,
        onClickListener: View.OnClickListener?
    ) {
        with(binding.settingsToolbar) {
            // Uses the same action slot as setupRightIconButton, so the last call decides the
            // listener.
            this.actionText = text
            this.setOnClickAction(onClickListener)
            hideAction = !show
        }
    }

    /**
     * onCreate passes onBackPressed here, so the toolbar back arrow behaves like the system back
     * button.
     */
    fun setupLeftButton(
        show: Boolean,
        onClickListener: View.OnClickListener
    ) {
        with(binding.settingsToolbar) {
            this.setOnClickBack(onClickListener)
            hideBackButton = !show
        }
    }

    fun navigateTo(fragment: Fragment, toolbarTitle: String) {
        // The branch is chosen by comparing the title with localized strings. Titles equal to the
        // Simulate_crash or cancel_premium string get a full-screen fade with the toolbar hidden;
        // every other title, including "", gets a right slide with a visible toolbar showing that
        // title.
        if (toolbarTitle != getString(R.string.Simulate_crash) &&
            toolbarTitle != getString(R.string.cancel_premium)
        ) {
            // Setting hideToolbar to false here also overrides an earlier
            // shouldHideSettingsToolbar(true) call made just before navigateTo.
            binding.settingsToolbar.hideToolbar = false
            setToolbarTitle(toolbarTitle)
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                .add(R.id.settings, fragment)
                .addToBackStack(null)
                .commit()
        } else {
            binding.settingsToolbar.hideToolbar = true
            // This branch uses R.animator resources (fade_in, fade_out) and leaves the toolbar
            // title untouched.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.fade_in,
                    R.animator.fade_out,
                    R.animator.fade_in,
                    R.animator.fade_out
                )
                .add(R.id.settings, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    //endregion

    //region OnPreferenceStartFragmentCallback

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        // The fragment class comes from the preference's fragment attribute. args is the
        // preference's own extras Bundle, so values put into it stay on the preference for later
        // clicks.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            pref.fragment
        ).apply {
            when (this) {
                is AlarmFragment -> {
                    // getInt returns 0 when GPS_ACCURACY is missing, and the elvis operator covers
                    // an Intent with no extras at all, so GPS_LIMIT is always set.
                    args.putInt(
                        "GPS_LIMIT",
                        intent?.extras?.getInt("GPS_ACCURACY") ?: 0
                    )
                }
                is PremiumInfoFragment -> {
                    args.putBoolean("IS_ONBOARDING", false)
                    args.putBoolean("LIMITED_OFFER", subscriptionManager.longSubscriptionHasLimitedOffer())
                }
            }
            arguments = args
            // The calling preference fragment becomes the target, with request code 0.
            setTargetFragment(caller, 0)
        }

        // The alarm screen is opened only after a yes/no choice. Both answers navigate, and the
        // answer becomes the notifyICE flag.
        if (fragment is AlarmFragment) {
            popup = PopupDialog(this)
            popup.showTwoChoiceDialog(
                getString(R.string.Simulate_crash),
                getString(R.string.Alert_simulateCrash),
                getString(R.string.Yes),
                getString(R.string.No),
                { afterSimulateCrashPopUp(fragment, pref, true) },
                { afterSimulateCrashPopUp(fragment, pref, false) },
                R.drawable.crash_alarm_icon
            )
        } else if (pref.key != DARK_MODE) {
            navigateTo(fragment, pref.title.toString())
        }
        return true
    }

    private fun afterSimulateCrashPopUp(fragment: Fragment, pref: Preference, notifyICE: Boolean){
        // Navigation happens first, so the alarm screen is visible while the address is still
        // being fetched.
        navigateTo(fragment, pref.title.toString())

        EventService.logEvent(Event.simulateCrashBtnClicked)

        val regionCode = getLocale().country

        currentUserViewModel.setShouldNotifyICEAndIsSimulated(notifyICE)
        // The fetching flag stays true until crashCallback clears it when the cloud function
        // replies.
        currentUserViewModel.setFetchingAddress(true)

        // getDouble gives 0.0 for a missing LATITUDE or LONGITUDE key and null only when the
        // Intent has no extras.
        CloudFunctionsManager.startCrashAlarm(
            true,
            notifyICE,
            intent?.extras?.getDouble("LATITUDE"),
            intent?.extras?.getDouble("LONGITUDE"),
            regionCode = regionCode
        ) { crashId, address, shouldSetSOSAlarm ->
            crashCallback(crashId, address, shouldSetSOSAlarm)
        }
    }

    /**
     * Writes the reply into the shared view model, then clears the fetching flag last so that
     * observers see the address and crash id already set.
     */
    fun crashCallback(crashId: String?, address: String?, shouldSetSOSAlarm: Boolean = false) {
        currentUserViewModel.setUserAddress(address)
        currentUserViewModel.setCrashId(crashId)
        currentUserViewModel.setShouldSetSOSAlarm(shouldSetSOSAlarm)
        currentUserViewModel.setFetchingAddress(false)
    }

    //endregion

    //region HeaderFragment

    class HeaderFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Created in onActivityCreated. It is used by the manage-subscriptions error and the GPX
         * dialog.
         */
        lateinit var popup: PopupDialog

        /**
         * The host activity cast to SubscriptionManagerHolder. A host that does not implement it
         * throws ClassCastException in onActivityCreated.
         */
        private lateinit var subscriptionManagerHolder: SubscriptionManagerHolder
        /**
         * activityViewModels() returns the same instance that SettingsActivity gets from
         * ViewModelProvider(this), so premium and profile state is shared between them.
         */
        internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.header_preferences, rootKey)

            distancePreference = findPreference("prefDistance")
            darkModePreference = findPreference(DARK_MODE)
            // The tracking state is checked only when the preferences are created. If tracking
            // starts later, the switch stays enabled.
            if(TrackingStateMachine.isTracking()) {
                darkModePreference?.isEnabled = false
            }

            // Assign listener to your preference

            val signOut: Preference? = findPreference("signOut")
            val deleteData: Preference? = findPreference("deleteData")
            val deleteStatistics: Preference? = findPreference("deleteStats")
            val inviteFriends: Preference? = findPreference("inviteFriends")
            val FAQ: Preference? = findPreference("FAQ")
            val terms: Preference? = findPreference("terms")
            val sendFeedback: Preference? = findPreference("sendFeedback")
            val manageSubscriptions: Preference? = findPreference("manageSubscriptions")
            val resetStatistics: Preference? = findPreference("resetStatistics")
            val resetUserData: Preference? = findPreference("resetUserData")
            val rateApp: Preference? = findPreference("rateApp")
            val sosAlarm: Preference? = findPreference("sosAlarm")
            val importGPX: Preference? = findPreference("importGPX")
            val settingsFooter: Preference? = findPreference("settingsFooter")
            val cancelSubscription: Preference? = findPreference("cancelSubscription")

            // The first visibility for the SOS row. The premium observer in onActivityCreated
            // updates it again with the same rule.
            sosAlarm?.isVisible = currentUserViewModel.isPremium() && isSweden()

            sosAlarm?.setOnPreferenceClickListener {
                (requireActivity() as SettingsActivity).navigateTo(SosFragment.newInstance(true), getString(R.string.SOS_Alarm))
                true
            }

            // findPreference returns null for keys missing from the XML, and the safe calls then
            // skip wiring those rows.
            deleteData?.onPreferenceClickListener = openDeleteDataPopup
            deleteStatistics?.onPreferenceClickListener = openResetStatisticsPopup
            signOut?.onPreferenceClickListener = openSignOutPopup
            inviteFriends?.onPreferenceClickListener = handleInviteFriend()
            FAQ?.onPreferenceClickListener = handleFAQ()
            sendFeedback?.onPreferenceClickListener = handleFeedback()
            terms?.onPreferenceClickListener = handleTerms()
            manageSubscriptions?.onPreferenceClickListener = handleManageSubscriptions()
            cancelSubscription?.setOnPreferenceClickListener {
                (requireActivity() as SettingsActivity)
                    .navigateTo(
                        PremiumCancelFragment.newInstance(),
                        getString(R.string.cancel_premium)
                    )
                true
            }
            resetStatistics?.onPreferenceClickListener = handleResetStatistics()
            resetUserData?.onPreferenceClickListener = handleResetUserData()
            rateApp?.onPreferenceClickListener = handleRateApp()
            importGPX?.onPreferenceClickListener = handleImportGPX()

            // The footer gets an HTML-formatted title. The Intent below is started by the
            // preference library when the row is tapped, because no click listener is set on it.
            settingsFooter?.title =
                Html.fromHtml("App Version: 3.7.7 Build: 30707<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https://profile.example/member>Sample Patcher</a></font> 👻")
            settingsFooter?.intent =
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://profile.example/member"))

        }

        override fun onResume() {
            super.onResume()
            // Reports the current premium plan to Mixpanel each time the list becomes visible. A
            // null premium is reported as FREE.
            currentUserViewModel.getPremium {
                val premiumState = ProfilePropertyHelpers.getPremiumPlan(it)
                val planType = it?.premiumPlanType
                MixpanelService.User.Premium.Plan(context, premiumState, planType ?: UserPlanType.FREE)
            }
            // Registered on every resume so dark-mode changes reach onSharedPreferenceChanged.
            preferenceManager
                    .sharedPreferences
                    .registerOnSharedPreferenceChangeListener(this)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)

            // These fields depend on the host activity, so they are set here rather than in
            // onCreatePreferences.
            popup = PopupDialog(requireActivity())
            subscriptionManagerHolder = activity as SubscriptionManagerHolder
            setDistanceListener()

            // Recomputes the premium-dependent rows on each change. A null value counts as not
            // premium. restorePurchase is always hidden.
            currentUserViewModel.premium.observe(viewLifecycleOwner, Observer {
                val manageSubscriptions = findPreference<Preference>("manageSubscriptions")
                val restorePurchase = findPreference<Preference>("restorePurchase")
                val getPremium = findPreference<Preference>("getPremium")
                val premiumInfo = findPreference<Preference>("premiumInfo")
                val sosAlarm = findPreference<Preference>("sosAlarm")
                val cancelSubscription = findPreference<Preference>("cancelSubscription")
                val isPremium = it?.isPremium() ?: false
                manageSubscriptions?.isVisible = isPremium
                restorePurchase?.isVisible = false
                getPremium?.isVisible = !isPremium
                premiumInfo?.isVisible = isPremium
                sosAlarm?.isVisible = isPremium && isSweden()
                cancelSubscription?.isVisible = isPremium
                // With expires null the title becomes "". Non-premium users keep whatever title
                // premiumInfo already had.
                if(isPremium) {
                    val expiryDateString = if(it?.expires == null) "" else getString(R.string.Subscriber_until, it.expires?.timestampToDateString())
                    premiumInfo?.title = expiryDateString
                }
            })
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            when (key) {
                DARK_MODE -> {
                    // The default of true is used only if the key has no value. A null
                    // SharedPreferences makes enabled null, and the `!!` then throws.
                    val enabled = sharedPreferences?.getBoolean(key, true)
                    if (enabled!!) {
                        // setDefaultNightMode applies to the whole app and recreates started
                        // AppCompat activities, including this one.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

                    }
                }
            }
        }

        //region val & var
        private var distancePreference: Preference? = null
        private var darkModePreference: SwitchPreference? = null
        //endregion

        fun isSweden(): Boolean {
            // Compares the locale's two-letter country code, so a Swedish-language device set to
            // another country returns false.
            return requireContext().getLocale().country == "SE"
        }

        private fun setDistanceListener() {
            // Updates the distance control whenever the profile changes, and skips null profiles.
            currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner, Observer { value: UserModel? ->
                if (value == null) return@Observer
                if (distancePreference != null) {
                    // The cast assumes the "prefDistance" row is a DistanceUnitPreference; any
                    // other type throws ClassCastException.
                    val distUnit: DistanceUnitPreference = distancePreference as DistanceUnitPreference
                    distUnit.setButton(getDistanceUnitFromString(value.distanceUnit))
                }
            })
        }

        private val openSignOutPopup = Preference.OnPreferenceClickListener {
            // Shows the sign-out confirmation. The primary button calls signOut, and the secondary
            // button only closes the alert.
            DetechtAlert.Builder(requireActivity())
                .setTitle(getString(R.string.Sign_out))
                .setDescription(getString(R.string.Do_you_want_to_sign_out))
                .setPrimaryButton(getString(R.string.Sign_out), R.color.colorAlarm,
                    { signOut() }
                )
                .setSecondaryButton()
                .build()
                .show()
            true
        }

        fun signOut() {
            // Local cleanup runs inside the AuthManager callback, after sign-out completes. The
            // ride repositories and pref manager are reached through a safe cast, so they are
            // skipped if the host is not SettingsActivity.
            AuthManager.signOut {
                (activity as? SettingsActivity)?.currentRideRepository?.deleteCurrentRide()
                (activity as? SettingsActivity)?.trackedRideRepository?.removeAllRides()

                TrackingServiceManager.endTracking(activity)
                (activity as? SettingsActivity)?.sharedPrefManager?.clearCurrentLogFileName()
                // The logout event is tracked before Mixpanel.reset, which clears the stored
                // identity, so the event is attributed to the user who is leaving.
                MixpanelService.Event.Authentication.Logout.track(context)
                MixpanelService.reset(requireActivity())
                val intent = Intent(activity, LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back
                // cannot return to settings after logout. requireActivity throws if the fragment
                // was detached before the callback arrived.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                requireActivity().startActivity(intent)
                requireActivity().finish()
            }
        }

        private val openResetStatisticsPopup = Preference.OnPreferenceClickListener {
            // This is only the first dialog. resetStatistics asks for a second confirmation before
            // calling the server.
            DetechtAlert.Builder(requireActivity())
                .setTitle(getString(R.string.Reset_driver_statistics))
                .setDescription(getString(R.string.Do_you_want_to_reset_your_driver_statistics))
                .setPrimaryButton(getString(R.string.Reset), R.color.colorAlarm,
                    { resetStatistics() }
                )
                .setSecondaryButton()
                .build()
                .show()
            true
        }

        private val openDeleteDataPopup = Preference.OnPreferenceClickListener {
            // deleteData adds a second confirmation, so deleting user data takes two
            // primary-button taps.
            DetechtAlert.Builder(requireActivity())
                .setTitle(getString(R.string.Delete_User_Data_Alert_Title))
                .setDescription(getString(R.string.Delete_User_Data_Alert_Text))
                .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm,
                    { deleteData() }
                )
                .setSecondaryButton()
                .build()
                .show()
            true
        }

        /**
         * A reusable second confirmation dialog. action runs only when the primary Confirm button
         * is tapped.
         */
        private fun askConfirmation(action: () -> Unit) {
            DetechtAlert.Builder(requireActivity())
                .setTitle(getString(R.string.Confirm))
                .setDescription(getString(R.string.Are_you_sure))
                .setPrimaryButton(getString(R.string.Confirm), R.color.colorAlarm,
                    { action() }
                )
                .setSecondaryButton()
                .build()
                .show()
        }

        private fun handleResetUserData(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                true
            }
        }

        private fun handleResetStatistics(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                true
            }
        }

        fun deleteData() {
            askConfirmation {
                // The loading overlay is shown only when the host is SettingsActivity. The request
                // is sent either way.
                when (val context = activity) {
                    is SettingsActivity -> {
                        context.setLoading(true)
                    }
                }
                // The handler receives this fragment, so it can act on the fragment once the
                // server replies.
                CloudFunctionsManager.deleteUserData(DeleteDataResultHandler(this@HeaderFragment))
            }
        }

        fun resetStatistics() {
            askConfirmation {
                when (val context = activity) {
                    is SettingsActivity -> {
                        context.setLoading(true)
                    }
                }
                // Same flow as deleteData: overlay on, then the cloud call with a handler that
                // holds this fragment.
                CloudFunctionsManager.resetStatistics(ResetStatisticsAction(this@HeaderFragment))
            }
        }

        private fun handleInviteFriend(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                callShareIntent()
                true
            }
        }

        private fun callShareIntent() {
            // Builds a plain-text share message containing both store links and lets the user
            // choose the app through a system chooser.
            val intent = Intent()
            val iosLink = getString(R.string.ios_link)
            val androidLink = getString(R.string.android_link)
            intent.action = Intent.ACTION_SEND
            val inviteMessage = getString(R.string.Detecht_Invite_Body, iosLink, androidLink)
            intent.putExtra(Intent.EXTRA_TEXT, inviteMessage)
            intent.type = "text/plain"
            val chooserIntent = Intent.createChooser(intent, null)
            MixpanelService.Event.Friends.InviteFriends.track(context)
            startActivity(chooserIntent)
        }

        private fun handleFAQ(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                EventService.logEvent(Event.helpAndFAQOpened)
                startWebView(getString(R.string.FAQ))
                true
            }
        }

        private fun handleManageSubscriptions(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                // With no active subscription id an error dialog is shown. Otherwise the
                // subscription manager's manage URI is opened in a viewer app.
                val subId = subscriptionManagerHolder.subscriptionManager.activeSubscriptionId
                val manageUrl = subscriptionManagerHolder.subscriptionManager.manageSubscriptionUri
                when (subId == null) {
                    true -> popup.showErrorDialog(getString(R.string.could_not_find_membership))
                    false -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(manageUrl))
                        startActivity(intent)
                    }
                }
                true
            }
        }

        private fun handleRateApp(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                // The rating-displayed event is tracked before openRating and the store-opened
                // event after it, so both are sent even when the web fallback is used.
                MixpanelService.Event.App.AppRatingDisplayed.track(context)
                openRating()
                EventService.logEvent(Event.rateAppThroughAppStoreOpened)
                true
            }
        }

        private fun handleFeedback(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                openEmail()
                true
            }
        }

        private fun handleTerms(): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                EventService.logEvent(Event.conditionsForTheServiceOpened)
                MixpanelService.Event.App.TermsOfService(Screen.SETTINGS).track(context)
                startWebView(getString(R.string.url_terms_of_service))
                true
            }
        }

        private fun openEmail() {
            // SENDTO with a mailto URI limits the choice to mail apps, and the body carries device
            // and OS details below a "--" line.
            val emailAddress = getString(R.string.feedback_link)
            val emailIntent =
                    Intent(
                        Intent.ACTION_SENDTO
                    ).apply { data = Uri.parse("mailto:$emailAddress")}
            val debugMsg = "\n" +
                    "\n" +
                    "\n" +
                    "--" +
                    "\n" +
                    "Device: ${Build.BRAND} ${Build.MODEL} ${Build.ID} " +
                    "\n" +
                    "OS version: ${Build.VERSION.SDK_INT} " +
                    "\n" +
                    "App version: 3.7.7 " +
                    "\n" +
                    "Build nr: 30707" +
                    "\n" +
                    "\n"
            emailIntent.putExtra(Intent.EXTRA_TEXT, debugMsg)
            // feedbackSent is logged before startActivity. When no mail app exists, startActivity
            // throws and both feedbackSent and feedbackOpenedButNotSent are logged.
            try {
                EventService.logEvent(Event.feedbackSent)
                MixpanelService.Event.App.FeedbackClicked.track(context)
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                EventService.logEvent(Event.feedbackOpenedButNotSent)
            }
        }

        private fun openRating() {
            // Tries the store app's URL first. If no app can handle it, the catch shows the web
            // store page inside the settings web view.
            try {
                startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.app_marker_url))
                        )
                )
            } catch (e: ActivityNotFoundException) {
                startWebView(getString(R.string.app_play_web_url))
            }
        }

        private fun startWebView(url: String) {
            val webviewFragment = WebViewFragment.newInstance(url)
            val settingsActivity: SettingsActivity = requireActivity() as SettingsActivity
            // navigateTo is called with an empty title, which takes its slide branch and sets
            // hideToolbar back to false.
            settingsActivity.shouldHideSettingsToolbar(true)
            settingsActivity.navigateTo(webviewFragment, "")
        }

        //region FileImport

        private fun handleImportGPX(): Preference.OnPreferenceClickListener {
            // Logs the button press with the settings screen as a parameter, then starts the token
            // request.
            return Preference.OnPreferenceClickListener {
                EventService.logEvent(
                    Event.getGPXUrlButtonClicked,
                    EventParameters(
                        parameters = hashMapOf(
                            EventParameterKey.screen to EventParameterValue.settings
                        )
                    )
                )
                showImportGPXAlerts()
                true
            }
        }

        private fun showImportGPXAlerts() {
            (activity as? SettingsActivity)?.setLoading(true)
            CloudFunctionsManager.getGPXTokenURL { importedRoutes, token ->
                (activity as? SettingsActivity)?.setLoading(false)
                // If the fragment was removed while waiting, the reply is dropped so that
                // getString and the dialogs are never used on a detached fragment.
                if (!isAdded) return@getGPXTokenURL
                // A null count counts as 0. A non-premium user with 3 or more imports goes to the
                // premium screen; with 2 imports, or with no count, the dialog is shown.
                if (currentUserViewModel.isPremium().not() && (importedRoutes ?: 0) >= 3) {
                    (activity as SettingsActivity).navigateToPremium(EntryPoint.GPX)
                } else {
                    showFirstImportGPXAlert(currentUserViewModel.isPremium(), importedRoutes, token)
                }
            }
        }

        /**
         * Does nothing if the token is null or the given fragment has no context. Otherwise it
         * copies the import URL built from the token and confirms with a toast.
         */
        internal fun copyLinkPressed(token: String?, fragment: HeaderFragment) {
            token ?: return
            val context = fragment.context ?: return
            ClipboardService(context).copyTextToClipboard("https://gpx.example/$token")
            Toast.makeText(
                activity,
                getString(R.string.link_copied_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
            EventService.logEvent(
                Event.getGPXUrlRecieved,
                EventParameters(parameters = hashMapOf(EventParameterKey.type to EventParameterValue.copyURL))
            )
        }

        private fun showFirstImportGPXAlert(
            isPremium: Boolean,
            importedRoutes: Int?,
            token: String?
        ) {

            // Asks for an e-mail address, prefilled with the signed-in user's, to send the import link to
            fun sendEmailPressed() {
                // Builds an e-mail dialog whose text field is prefilled with the signed-in user's
                // address. SendImportGPXClickListener gets the token and the binding so it can
                // read the field.
                val context = context ?: return
                val builder = AlertDialog.Builder(context)
                builder.setTitle(getString(R.string.email_gpx))
                builder.setMessage(getString(R.string.email_gpx_link_description))
                // The parent is passed only for layout params (attach is false); the view is
                // attached by the dialog through setView.
                val binding = DataBindingUtil.inflate<AlertDialogWithEdittextBinding>(
                    layoutInflater,
                    R.layout.alert_dialog_with_edittext,
                    requireView().parent as ViewGroup,
                    false
                )
                builder.setView(binding.container)
                builder.setPositiveButton(getString(R.string.Send), SendImportGPXClickListener(token, this@HeaderFragment, binding))
                // show() must run before getButton, because the dialog's buttons exist only once
                // it is shown.
                val posButton = builder.show().getButton(AlertDialog.BUTTON_POSITIVE)
                binding.textInput.placeholder = getString(R.string.Email)
                binding.textInput.value = AuthManager.currentUser?.email
                binding.textInput.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.textInput.editText.imeOptions = EditorInfo.IME_ACTION_SEND
                // The keyboard's send key clicks the positive button. Returning false lets the
                // default editor handling continue.
                binding.textInput.editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        posButton.performClick()
                    }
                    false
                }
            }

            // Premium with a token gives the description plus the link. Non-premium with a token
            // and a count, for example 1, puts the count text first. A null token, or a
            // non-premium user with a null count, gives "".
            val descriptionText: String = when {
                isPremium && token != null -> {
                    getString(R.string.import_gpx_description) + "\n\nhttps://gpx.example/${token}"
                }
                token != null && importedRoutes != null -> {
                    getString(
                        R.string.import_gpx_description_without_premium,
                        importedRoutes
                    ) + "\n\n" + getString(R.string.import_gpx_description) + "\n\nhttps://gpx.example/${token}"
                }
                else -> ""
            }

            // The primary choice copies the link and the secondary choice opens the e-mail dialog.
            // Both use the token captured here.
            popup.showTwoChoiceDialog(
                getString(R.string.import_gpx),
                descriptionText,
                getString(R.string.copy_link),
                getString(R.string.send_email),
                {
                    copyLinkPressed(token, this)
                },
                {
                    sendEmailPressed()
                },
                R.drawable.gpx_import_orange
            )
        }

        //endregion
    }

    //endregion

    //region Implementers

    override fun onBackPressed() {
        // With one entry, the pop below returns to the preference list, so the title and toolbar
        // are reset first.
        if (supportFragmentManager.backStackEntryCount == 1) {
            setToolbarTitle(getString(R.string.Settings))
            shouldHideSettingsToolbar(false)
        }
        // Tracked before a BackPressHandler gets the event, so the screen change is recorded even
        // when that handler consumes it.
        MixpanelService.Screen.trackLast(this)
        // last() throws NoSuchElementException if the container holds no fragments. Normally
        // HeaderFragment is always present.
        val childFragment = supportFragmentManager.fragments.last()
        childFragment?.let {
            // A fragment that handles back itself stops the default pop. The title and toolbar may
            // already have been reset above.
            if (childFragment is BackPressHandler) {
                childFragment.onBackPress()
                return
            }
        }
        super.onBackPressed()
    }

    //endregion

    //region ICEListFragment.OnListFragmentInteractionListener

    override fun onListFragmentDelete(item: IceModel) {
        // A fresh popup shows the removal dialog. The contact is deleted only through the primary
        // Delete button.
        popup = PopupDialog(this)
        popup.showChoiceDialog(
            getString(R.string.You_are_now_about_to_remove, item.name),
            getString(R.string.Are_you_sure),
            getString(R.string.Delete),
            getString(R.string.Cancel),
            {
                deleteContact(item)
            }
        )
    }

    override fun onListFragmentEdit(item: IceModel?) {
        // The emergency-contact editor opens full-screen and receives the chosen item, which may
        // be null.
        navigateFullscreen(AddEmergencyContactFragment.newInstance(item), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    //endregion

    //region val & var

    companion object {
        /**
         * Result code passed to every setResult call in this activity. The keys below name the
         * extras the caller reads.
         */
        const val SETTINGS_RESULT = 10101
        const val UPDATED_PARTS = "updatedParts"
        const val UPDATED_USER = "updatedUser"
        const val UPDATED_VEHICLES = "updatedVehicles"
        const val FIND_FRIENDS = "findFriends"

        /**
         * Shared key of the dark-mode switch, used by setNavigationBarColors,
         * onPreferenceStartFragment and HeaderFragment.onSharedPreferenceChanged.
         */
        const val DARK_MODE = "darkMode"
    }

    //endregion

    //region onAddFriendIneractionListener

    override fun onFindFriendClick() {
        createResultIntent()
        // FIND_FRIENDS is added to the same accumulated extras, so earlier part, user or vehicle
        // updates are still returned when the activity finishes below.
        resultBundle.putBoolean(FIND_FRIENDS, true)
        resultIntent.putExtras(resultBundle)
        setResult(SETTINGS_RESULT, resultIntent)
        EventService.logEvent(Event.emergencyContactFindFriendsBtn)
        finish()
    }

    private fun createResultIntent() {
        // Both fields are always created together, so checking both only guards the first call;
        // after that, the existing Intent and Bundle are kept.
        if (!::resultIntent.isInitialized && !::resultBundle.isInitialized) {
            resultIntent = Intent()
            resultBundle = Bundle()
        }
    }

    //endregion

    //region Contacts

    override fun onImportContact() {
        // Contact import is gated like adding a contact: users who may not add more are sent to
        // premium instead.
        onAddICEAction {
            loadContacts()
        }
    }

    private fun loadContacts() {
        // Without READ_CONTACTS it only requests the permission with code 3000.
        // onRequestPermissionsResult calls this method again once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                3000
            )
        } else {
            try {
                val uri = Uri.parse("content://contacts")
                val intent = Intent(Intent.ACTION_PICK, uri)
                // setType clears the data URI set by the constructor, so the picker is chosen only
                // by the phone-item MIME type. Its result comes back under request code 55.
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                startActivityForResult(intent, 55)
            } catch (e: Exception) {
                // A failure to start the picker is only printed, so the user sees no feedback.
                e.printStackTrace()
            }
        }
    }

    private fun deleteContact(item: IceModel) {
        // Removal goes through the shared contacts view model, so the emergency-contact list
        // updates from its observers.
        sharedContactsViewModel.deleteContact(item)
    }

    //endregion

    //region Friends

    override fun toggleSubscribe(
        shouldSubscribe: Boolean,
        friendItem: FriendsModel
    ): Boolean {
        // The subscription changes only for premium users; others are sent to premium and the
        // switch is reverted.
        onPremiumAction(ToggleSubscribeAction(friendItem, shouldSubscribe))
        // The return value tells the caller whether the switch change stands; false means the
        // switch should revert.
        return currentUserViewModel.isPremium()
    }

    //endregion

    override fun onPurchase(productId: String) {
        val userProfile = currentUserViewModel.currentUserProfile.value
        // A missing profile or memberSince falls back to now, so the member-since value and the
        // Mixpanel date are always computed.
        val memberSince = userProfile?.memberSince ?: Timestamp.now()
        val payingMemberSince = getPremiumMemberSinceValue(memberSince)
        EventService.logEvent(
            Event.premiumPurchased,
            EventParameters(
                parameters = hashMapOf(
                    EventParameterKey.productId to productId,
                    EventParameterKey.beenPremiumFor to payingMemberSince
                )
            )
        )
        val plan = UserPlanType.planTypeForProductId(productId)
        // The discount is attached only when the limited offer is active and the purchased product
        // is the 12-month gold subscription; otherwise it is null.
        val discount =
            if(subscriptionManager.longSubscriptionHasLimitedOffer() && productId == "se.detecht.v3.premium_gold_12_months")
                PremiumDiscount.OFF_30_SPRING_2022
            else null
        MixpanelService.Event.Premium.PurchasePremium(
            plan,
            discount,
            memberSince.toDate()
        ).track(this)

        // The same condition as above also stores the discount as a user profile property.
        if(subscriptionManager.longSubscriptionHasLimitedOffer() && productId == "se.detecht.v3.premium_gold_12_months"){
            MixpanelService.User.Premium.PremiumDiscount(this, PremiumDiscount.OFF_30_SPRING_2022)
        }

        // just updating the mixpanel once a purchase has been made here,
        // onResume of the fragment will also do this, but that is fine
        currentUserViewModel.getPremium { premium ->
            MixpanelService.User.Premium.Plan(
                this,
                ProfilePropertyHelpers.getPremiumPlan(premium),
                premium?.premiumPlanType ?: UserPlanType.FREE
            )
        }
        // Setting the success flag last lets the premium screen react after all events have been
        // logged.
        premiumViewModel.setIsPurchaseSuccessful(true)
    }

    override fun onPurchaseFailed(billingResponseCode: Int?) {
        // A null billing code is replaced by 100, so the view model always receives an Int.
        premiumViewModel.setPurchaseError(billingResponseCode ?: 100)
    }

    override fun onPurchaseStartedButNotVerified() {
        premiumViewModel.setIsPurchaseStartedButNotVerified(true)
    }

    override fun onPurchaseCancelled() {
        // Cancelling only clears the processing flag and sets no error, so the premium screen can
        // return to its idle state.
        premiumViewModel.setIsPurchaseProcessing(false)
    }

    override fun onSubscriptionsFetched() {
        premiumViewModel.setSubscriptionsFetched()
    }
}
