/*
 * Presents a premium upsell screen whose plans sit in a bottom sheet holding a
 * SubscriptionFragment. The choose button half-expands the sheet, and a tap on the main container
 * hides it. Purchase state comes from the activity-scoped PremiumViewModel LiveData and drives the
 * host's loading overlay through ActivityCommunicator. On success the screen stops observing,
 * shows a success animation, and then routes by country and host activity. On error an alert
 * offers a retry through SubscriptionManager or an email to support. The host activity must
 * implement both ActivityCommunicator and SubscriptionManagerHolder, because onCreateView casts to
 * each.
 */
package se.talrolor.detecht.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.model.PremiumState
import se.talrolor.detecht.data.utils.isInSweden
import se.talrolor.detecht.databinding.PremiumPopupFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.onboarding.OnboardingSosFragment
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.sos.SosFragment

class PremiumPopupFragment: Fragment(), BackPressHandler {

    /**
     * Assigned in onCreateView and used by onResume, back and close handling, and every purchase
     * observer.
     */
    lateinit var activityCommunicator: ActivityCommunicator

    /**
     * Scoped to the host activity, so other fragments of that activity using activityViewModels
     * see the same purchase state.
     */
    private val premiumViewModel: PremiumViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var subscriptionManager: SubscriptionManager

    private lateinit var binding: PremiumPopupFragmentBinding

    /**
     * Needed by the choose button and by outside-tap handling, which set its state to
     * half-expanded or hidden.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<View>


    companion object {
        const val TAG = "PREMIUM_POPUP_FRAGMENT"
        fun newInstance() = PremiumPopupFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated first because every setup step below reads views from binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.premium_popup_fragment, container, false)

        // Runs before activityCommunicator is assigned. The observers it registers only fire once
        // the view lifecycle is started, and by then both fields are set.
        setupUI()

        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetFragment)

        activityCommunicator = activity as ActivityCommunicator
        subscriptionManager = (activity as SubscriptionManagerHolder).getSubscriptionManager()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the billing flow or the mail app counts as
        // another view.
        MixpanelService.Screen.track(context, Screen.PREMIUM_POPUP)

        // Restores the overlay after returning to the screen. For example, processing true with
        // startedButNotVerified true shows the verifying text. A null processing value leaves the
        // overlay untouched.
        premiumViewModel.isPurchaseProcessing.value?.let {
            activityCommunicator.setLoading(it, getString(if (premiumViewModel.isPurchaseStartedButNotVerified.value == true) R.string.verifying_purchase else R.string.waiting_for_purchase))
        }
    }

    override fun onBackPress() {
        activityCommunicator.popStack()
    }

    // Custom Functions

    private fun setupUI() {
        // setupDefault goes first because it assigns bottomSheet and attaches the subscription
        // list, which the later steps rely on.
        setupDefault()
        setupList()
        setupOutsideClickListener()
        setupSubscriptionButton()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.closeButtonLongList.setOnClickListener { onCloseButtonClick() }
    }

    fun onCloseButtonClick() {
        activityCommunicator.popStack()
    }

    private fun setupDefault() {

        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetFragment)

        showSubscriptions()
        setupPurchaseListeners()
    }

    private fun setupList() {
        // The SOS alarm row is shown only when isInSweden reports true, matching the Sweden-only
        // routing after purchase.
        binding.sosAlarm.isVisible = isInSweden(context!!)

    }

    private fun setupOutsideClickListener() {
        // Hides only the sheet; the popup itself stays until closed or back is pressed.
        binding.mainContainer.setOnClickListener {
            hideSubscriptions()
        }
    }

    private fun showSubscriptions() {
        // replace keeps a single SubscriptionFragment in the container. The child manager ties its
        // lifetime to this fragment.
        childFragmentManager.beginTransaction().replace(R.id.premiumSubscriptionsSheet, SubscriptionFragment.newInstance()).commit()
    }



    private fun setupSubscriptionButton() {
        // NEVER_BEEN_PREMIUM gets the free-trial title; every other state gets the plain
        // choose-subscription title.
        binding.chooseSubscriptionButton.setTitle(when (currentUserViewModel.premiumState()){
            PremiumState.NEVER_BEEN_PREMIUM -> getString(R.string.try_7_days_for_free)
            PremiumState.HAS_BEEN_PREMIUM -> getString(R.string.Choose_your_subscription)
            else -> getString(R.string.Choose_your_subscription)
        } )
        binding.chooseSubscriptionButton.setOnClick {
            bottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    private fun hideSubscriptions() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun setupPurchaseListeners() {
        premiumViewModel.isPurchaseProcessing.observe(viewLifecycleOwner, Observer {
            // Once success is recorded, processing changes no longer touch the overlay, so they
            // cannot reopen the loading state over the success animation.
            if (premiumViewModel.isPurchaseSuccessful.value != true) {
                activityCommunicator.setLoading(it, getString(if (premiumViewModel.isPurchaseStartedButNotVerified.value == true) R.string.verifying_purchase else R.string.waiting_for_purchase))
            }
        })


        premiumViewModel.isPurchaseSuccessful.observe(viewLifecycleOwner, Observer {

            if (it == true) {
                // Drops all four purchase observers so later changes to these values cannot show
                // loading or an error while navigating away.
                premiumViewModel.isPurchaseStartedButNotVerified.removeObservers(viewLifecycleOwner)
                premiumViewModel.isPurchaseProcessing.removeObservers(viewLifecycleOwner)
                premiumViewModel.isPurchaseSuccessful.removeObservers(viewLifecycleOwner)
                premiumViewModel.purchaseError.removeObservers(viewLifecycleOwner)

                activityCommunicator.showSuccessAnimation(getString(R.string.purchase_successful)) {
                    val activity = activity

                    // ONLY IN SWEDEN
                    if (isInSweden(context!!)) {
                        if (activity is OnboardingActivity) {
                            activityCommunicator.navigateFullscreen(OnboardingSosFragment(), R.animator.slide_up, R.animator.slide_down)
                        } else if (activity is SettingsActivity) {
                            activityCommunicator.popStack()
                            (getActivity() as SettingsActivity).navigateTo(SosFragment.newInstance(), getString(R.string.SOS_Alarm))
                        } else {
                            activityCommunicator.popStack()
                            activityCommunicator.navigateFullscreen(SosFragment.newInstance(), R.animator.slide_up, R.animator.slide_down)
                        }
                    } else {
                        onCloseButtonClick()
                    }

                }
            }
        })

        // A null code is ignored, so clearing the error on dismiss does not reopen the alert.
        premiumViewModel.purchaseError.observe(viewLifecycleOwner, Observer { errorCode ->
            errorCode?.let { showErrorPopup() }
        })


        premiumViewModel.isPurchaseStartedButNotVerified.observe(viewLifecycleOwner, Observer {
            // Only a true value changes the overlay text; false leaves it as it was.
            if (it) {
                val text = getString(R.string.verifying_purchase)
                activityCommunicator.changeLoadingText(text)
            }
        })
    }

    /**
     * The dismiss handler clears the error, because LiveData would otherwise redeliver the stored
     * code to a new observer and show the alert again.
     */
    private fun showErrorPopup() {
        DetechtAlert.Builder(this.activity!!)
            .setIcon(R.drawable.error_triangle)
            .setTitle(getString(R.string.purchase_error))
            .setDescription(getString(R.string.purchase_error_description))
            .setPrimaryButton(getString(R.string.Try_again), onClick = { tryAgainPressed() })
            .setSecondaryButton(getString(R.string.contact_us), onClick = { contactUsPressed() })
            .setOnDismiss { premiumViewModel.clearPurchaseError() }
            .build()
            .show()
    }

    private fun tryAgainPressed() {
        // Retries only when purchase details are held; otherwise nothing happens. The processing
        // flag is set before the billing flow starts so the overlay appears at once.
        premiumViewModel.ongoingPurchaseSkuDetails?.let {
            premiumViewModel.setIsPurchaseProcessing(true, it)
            subscriptionManager.startPurchase(it)
        }
    }

    private fun contactUsPressed() {
        // SENDTO with a mailto URI targets email apps. The body carries the billing error code,
        // device, SDK level and app build to help support.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:support@company.example")
            putExtra(Intent.EXTRA_SUBJECT, "Premium Purchase Error")
            putExtra(Intent.EXTRA_TEXT, "\n\n\n" + "--\n" +
                    "BillingResponseCode Error: ${premiumViewModel.purchaseError.value}\n" +
                    "Device: ${Build.BRAND} ${Build.MODEL} ${Build.ID} \n" +
                    "OS Version: ${Build.VERSION.SDK_INT} \n" +
                    "App Version: 3.7.7 \n" +
                    "Build Number: 30707\n\n")
        }
        startActivity(intent)

        // Shows loading while the mail app is open. On return, onResume resets the overlay from
        // isPurchaseProcessing whenever that holds a value.
        activityCommunicator.setLoading(true)
    }





}
