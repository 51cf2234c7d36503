/*
 * Shows the premium offer screen: a list of benefits filtered by locale, a button that opens a
 * bottom sheet holding the subscription choices and, during onboarding, a save and skip button
 * pair. Launch options arrive as fragment arguments and are read in onCreate. They steer
 * analytics, the header, and whether the onboarding buttons replace the single subscribe button.
 * The view observes LiveData on the activity-scoped PremiumViewModel, so purchase progress,
 * success and errors drive a loading overlay, a success animation followed by navigation, or an
 * error alert. The host activity must implement both ActivityCommunicator and
 * SubscriptionManagerHolder.
 */
package se.talrolor.detecht.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Date
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.extensions.fadeInAnimation
import se.talrolor.detecht.data.local.PremiumBenefit
import se.talrolor.detecht.data.local.availableBenefits
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.PremiumState
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.isInSweden
import se.talrolor.detecht.databinding.PremiumInfoFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.onboarding.OnboardingSosFragment
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.sos.SosFragment

/**
 * Open so a subclass can override onCloseButtonClick. onBackPress always pops the stack, even
 * during onboarding, unlike the close button.
 */
open class PremiumInfoFragment : Fragment(), BackPressHandler {

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate, so both sides must use
         * the same strings.
         */
        const val IS_ONBOARDING = "IS_ONBOARDING"
        const val CAME_FROM = "CAME_FROM"
        const val LIMITED_OFFER = "LIMITED_OFFER"

        /**
         * Stores the options in arguments so they are kept when the fragment is re-created. For
         * example, newInstance(entryPoint) gives a screen that is neither onboarding nor a limited
         * offer.
         */
        fun newInstance(
            entryPoint: EntryPoint,
            isOnboarding: Boolean = false,
            limitedOffer: Boolean = false
        ) = PremiumInfoFragment()
            .apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ONBOARDING, isOnboarding)
                    putParcelable(CAME_FROM, entryPoint)
                    putBoolean(LIMITED_OFFER, limitedOffer)
                }
            }
    }

    /**
     * Defaults used when there are no arguments. entryPoint also falls back to ONBOARDING when the
     * parcelable is absent.
     */
    private var isOnboarding = false
    private var limitedOffer = false
    private var entryPoint: EntryPoint = EntryPoint.ONBOARDING
    private lateinit var binding: PremiumInfoFragmentBinding
    /**
     * Scoped to the host activity, so purchase state outlives this fragment and is seen again when
     * the fragment is recreated.
     */
    private val premiumViewModel by activityViewModels<PremiumViewModel>()
    lateinit var activityCommunicator: ActivityCommunicator
    private val currentUserViewModel by activityViewModels<CurrentUserViewModel>()
    /**
     * Taken from the host in onCreateView. tryAgainPressed uses it to restart a purchase.
     */
    private lateinit var subscriptionManager: SubscriptionManager
    /**
     * Controls the subscriptions sheet. It is assigned in setupDefault, before any listener that
     * reads it is registered.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isOnboarding = it.getBoolean(IS_ONBOARDING)
            entryPoint = it.getParcelable(CAME_FROM) ?: EntryPoint.ONBOARDING
            limitedOffer = it.getBoolean(LIMITED_OFFER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before setupUI, since every setup step reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.premium_info_fragment, container, false)
        // Both casts throw ClassCastException if the host activity does not implement the
        // interface.
        activityCommunicator = activity as ActivityCommunicator
        subscriptionManager = (activity as SubscriptionManagerHolder).subscriptionManager
        setupUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A screen state is attached to the screen event only for the limited offer; otherwise
        // null is passed.
        var screenState: ScreenState? = null
        if (limitedOffer) {
            screenState = ScreenState.OFF_30_SPRING_2021
        }

        // Onboarding and regular entries are tracked as different screens, while the opened event
        // below records the entry point.
        if (isOnboarding) {
            MixpanelService.Screen.track(context, Screen.ONBOARDING_PREMIUM_INFO, screenState)
        } else {
            MixpanelService.Screen.track(context, Screen.PREMIUM_INFO, screenState)
        }

        MixpanelService.Event.Premium.premiumInfoOpened(context, entryPoint)
        EventService.setScreenName(EventScreen.premiumOfferScreen)
        EventService.logEvent(Event.premiumViewOpened)

        // Restores the loading overlay when resuming mid-purchase. If processing was never set the
        // value is null and nothing changes. The text reads verifying once the purchase has
        // started but is not yet verified, and waiting otherwise.
        premiumViewModel.isPurchaseProcessing.value?.let { isProcessing ->

            val isStartedButNotVerified: Boolean =
                premiumViewModel.isPurchaseStartedButNotVerified.value ?: false

            activityCommunicator.setLoading(
                isProcessing,
                getString(if (isStartedButNotVerified) R.string.verifying_purchase else R.string.waiting_for_purchase)
            )
        }
    }

    override fun onBackPress() {
        activityCommunicator.popStack()
    }

    /**
     * During onboarding, closing counts as skipping premium and completing onboarding, shows
     * loading and moves to the main activity. Elsewhere it just pops this screen. It is also
     * reused after a successful purchase outside Sweden.
     */
    open fun onCloseButtonClick() {
        if (isOnboarding) {
            MixpanelService.Event.Onboarding.PremiumSkipOnboarding.track(context)
            MixpanelService.Event.Onboarding.OnboardingComplete.track(context)
            activityCommunicator.setLoading(true)
            activityCommunicator.startNewActivity(MainActivity::class.java)
        } else {
            activityCommunicator.popStack()
        }
    }

    /**
     * setupDefault runs first so the sheet and the purchase observers exist before the buttons
     * that change the sheet are wired. The onboarding buttons come last because they hide the
     * standard subscribe button.
     */
    private fun setupUI() {
        setupDefault()
        setupTop()
        setupListView()
        setupOutsideClickListener()
        setupSubscriptionButton()
        setupCloseButton()
        if (isOnboarding) {
            setupOnboardingButtons()
        }
    }

    private fun setupCloseButton() {
        binding.closeButtonLongList.setOnClickListener {
            onCloseButtonClick()
            // Logged after onCloseButtonClick, so during onboarding the skip event is sent after
            // the new activity has been requested.
            if (isOnboarding) {
                EventService.logEvent(Event.onboardingPremiumSkip)
            }
        }
    }


    private fun setupDefault() {
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetFragment)
        showSubscriptions()
        setupPurchaseListeners()
    }

    private fun setupTop() {
        binding.limitedOffer = limitedOffer
    }

    private fun setupListView() {
        // Only benefits whose localeDependence accepts the device locale are listed.
        val codeLanguage = requireContext().getLocale()
        val filteredItems = availableBenefits.filter { benefitItem ->
            benefitItem.localeDependence(codeLanguage)
        }.toMutableList() as ArrayList<PremiumBenefit>
        val listAdapter =
            PremiumBenefitsAdapter(
                requireContext(),
                filteredItems
            )
        binding.longList.apply {
            adapter = listAdapter
        }
    }

    private fun setupOutsideClickListener() {
        // Tapping the background or the list closes the subscriptions sheet.
        binding.container.setOnClickListener {
            hideSubscriptions()
        }

        binding.longList.setOnClickListener {
            hideSubscriptions()
        }
    }

    private fun setupSubscriptionButton() {
        // Only users who have never been premium see the free-trial text. HAS_BEEN_PREMIUM and
        // every other state get the same choose-subscription title.
        val buttonTitle = when (currentUserViewModel.premiumState()) {
            PremiumState.HAS_BEEN_PREMIUM -> getString(R.string.Choose_your_subscription)
            PremiumState.NEVER_BEEN_PREMIUM -> getString(R.string.try_7_days_for_free)
            else -> getString(R.string.Choose_your_subscription)
        }
        binding.chooseSubscriptionButton.apply {
            title = buttonTitle
        }
        binding.chooseSubscriptionButton.setOnClick {
            val screen = if (isOnboarding) Screen.ONBOARDING_PREMIUM_INFO else Screen.PREMIUM_INFO
            // A missing profile or memberSince falls back to the current time for the analytics
            // event.
            val user = currentUserViewModel.currentUserProfile.value;
            val memberSince = user?.memberSince?.toDate() ?: Date();
            MixpanelService.Event.Premium.BuyPremiumButton(
                memberSince,
                screen,
                entryPoint
            ).track(context)
            // Opens the sheet holding SubscriptionFragment to half height; hideSubscriptions
            // closes it again.
            bottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            EventService.logEvent(Event.premiumChoose)
        }
    }

    private fun setupOnboardingButtons() {
        // During onboarding the single subscribe button is swapped for the buttons block, whose
        // save button opens the sheet the same way.
        binding.chooseSubscriptionButton.root.visibility = View.GONE
        binding.buttons.root.visibility = View.VISIBLE
        binding.buttons.saveButton.title = when (currentUserViewModel.premiumState()) {
            PremiumState.HAS_BEEN_PREMIUM -> getString(R.string.Choose_your_subscription)
            PremiumState.NEVER_BEEN_PREMIUM -> getString(R.string.try_7_days_for_free)
            else -> getString(R.string.Choose_your_subscription)
        }
        binding.buttons.cancelButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBackgroundDark
            )
        )
        binding.buttons.cancelButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textColor
            )
        )
        binding.buttons.title = getString(R.string.Skip)

        binding.buttons.saveButton.setOnClick {
            bottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            EventService.logEvent(Event.onboardingPremiumBuyButtonClicked)
            EventService.logEvent(Event.premiumChoose)
        }
        // A tap on the buttons block itself acts as skip and goes through the same close path as
        // the close button.
        binding.buttons.setOnClick {
            onCloseButtonClick()
            EventService.logEvent(Event.onboardingPremiumSkipButton)
        }
        // The cancel button starts hidden and fades in only once the user scrolls to the bottom.
        binding.buttons.cancelButton.visibility = View.GONE

        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if ((binding.scrollView.getChildAt(0).height - binding.scrollView.height) == scrollY && binding.buttons.cancelButton.visibility == View.GONE) {
                binding.buttons.cancelButton.fadeInAnimation {}
            }
        }
    }

    private fun setupPurchaseListeners() {
        // Loading follows isProcessing unless the purchase has already succeeded. A null or false
        // success value updates the overlay, while true leaves it to the success animation. The
        // text again depends on whether the purchase has started but is not yet verified.
        premiumViewModel.isPurchaseProcessing.observe(viewLifecycleOwner, { isProcessing ->
            premiumViewModel.isPurchaseSuccessful.value?.let { isSuccessful ->
                if (!isSuccessful) activityCommunicator.setLoading(
                    isProcessing,
                    getString(if (premiumViewModel.isPurchaseStartedButNotVerified.value == true) R.string.verifying_purchase else R.string.waiting_for_purchase)
                )
            } ?: activityCommunicator.setLoading(
                isProcessing,
                getString(if (premiumViewModel.isPurchaseStartedButNotVerified.value == true) R.string.verifying_purchase else R.string.waiting_for_purchase)
            )
        })

        premiumViewModel.isPurchaseSuccessful.observe(viewLifecycleOwner, { isSuccessful ->
            if (isSuccessful == true) {
                // On success every purchase observer is removed first. Later changes to these
                // values then cannot reopen the overlay, show an error or replay the animation for
                // this view.
                premiumViewModel.apply {
                    isPurchaseStartedButNotVerified.removeObservers(viewLifecycleOwner)
                    isPurchaseProcessing.removeObservers(viewLifecycleOwner)
                    isPurchaseSuccessful.removeObservers(viewLifecycleOwner)
                    purchaseError.removeObservers(viewLifecycleOwner)
                }
                activityCommunicator.showSuccessAnimation(
                    text = getString(R.string.purchase_successful),
                    onAnimationEnd = {
                        // Animation ended, close fragment, jump into SOS setup
                        if (requireContext().isInSweden()) {
                            // In Sweden the flow continues to SOS setup, routed by host type.
                            // Onboarding opens the onboarding SOS screen without popping. Settings
                            // pops and pushes SosFragment through its own navigation. Any other
                            // host pops and shows SosFragment fullscreen.
                            when (activity) {
                                is OnboardingActivity -> {
                                    activityCommunicator.navigateFullscreen(
                                        OnboardingSosFragment(),
                                        R.animator.slide_up,
                                        R.animator.slide_down
                                    )
                                }
                                is SettingsActivity -> {
                                    activityCommunicator.popStack()
                                    (activity as SettingsActivity).apply {
                                        navigateTo(
                                            SosFragment.newInstance(),
                                            getString(R.string.SOS_Alarm)
                                        )
                                    }
                                }
                                else -> {
                                    activityCommunicator.popStack()
                                    activityCommunicator.navigateFullscreen(
                                        SosFragment.newInstance(),
                                        R.animator.slide_up,
                                        R.animator.slide_down
                                    ) // Move on to SOS setup
                                }
                            }
                        } else {
                            // Outside Sweden this behaves like pressing close, so onboarding still
                            // ends in the main activity.
                            onCloseButtonClick()
                        }
                    })
            }
        })

        // Any non-null error shows the alert. Dismissing the alert asks the view model to clear
        // the error.
        premiumViewModel.purchaseError.observe(viewLifecycleOwner, { error ->
            error?.let {
                showErrorPopup()
            }
        })

        // Switches the overlay text to verifying once the purchase has started but is unverified.
        // A false value changes nothing.
        premiumViewModel.isPurchaseStartedButNotVerified.observe(viewLifecycleOwner, { isStarted ->
            if (isStarted) activityCommunicator.changeLoadingText(getString(R.string.verifying_purchase))
        })
    }

    private fun showErrorPopup() {
        DetechtAlert.Builder(requireActivity())
            .setIcon(R.drawable.error_triangle)
            .setTitle(getString(R.string.purchase_error))
            .setDescription(getString(R.string.purchase_error_description))
            .setPrimaryButton(getString(R.string.Try_again)) {
                tryAgainPressed()
            }
            .setSecondaryButton(getString(R.string.contact_us)) {
                contactUsPressed()
            }.setOnDismiss {
                premiumViewModel.clearPurchaseError()
            }.build()
            .show()
    }

    private fun contactUsPressed() {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:info@company.example") // only email apps should handle this
            putExtra(Intent.EXTRA_SUBJECT, "Premium Purchase Error")
            // The body reports the current error value together with the device brand, model,
            // build id and SDK level.
            putExtra(
                Intent.EXTRA_TEXT,
                "\n\n\n--\nBillingResponseCode Error: ${premiumViewModel.purchaseError.value}\nDevice: ${Build.BRAND} ${Build.MODEL} ${Build.ID} \nOS Version: ${Build.VERSION.SDK_INT} \nApp Version: 3.7.7 \nBuild Number: 30707\n\n"
            )
        }

        startActivity(emailIntent)
        activityCommunicator.setLoading(true)
    }

    private fun tryAgainPressed() {
        // Retries only while the view model still holds the details of the interrupted purchase.
        // Processing is marked first, so the observer shows the loading overlay before the
        // purchase is started again.
        premiumViewModel.ongoingPurchaseSkuDetails?.let {
            premiumViewModel.setIsPurchaseProcessing(
                true,
                premiumViewModel.ongoingPurchaseSkuDetails
            )
            subscriptionManager.startPurchase(
                skuDetail = premiumViewModel.ongoingPurchaseSkuDetails!!
            )
        }
    }

    private fun showSubscriptions() {
        // Uses replace rather than add, so running setup again leaves a single
        // SubscriptionFragment in the sheet container.
        childFragmentManager.beginTransaction()
            .replace(R.id.premiumSubscriptionsSheet, SubscriptionFragment.newInstance())
            .commit()
    }

    private fun hideSubscriptions() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
