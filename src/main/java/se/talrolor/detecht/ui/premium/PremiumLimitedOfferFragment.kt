/*
 * Shows a discounted yearly premium offer, lets the user buy it, and reacts to the purchase as it
 * progresses. onCreateView inflates the layout and takes the host activity as both
 * ActivityCommunicator and SubscriptionManagerHolder, then fills the offer card, feature list and
 * buttons. Purchase state lives in a PremiumViewModel shared at activity scope. The fragment
 * observes it to drive the host's loading overlay, to play a success animation followed by SOS
 * setup or closing, or to show an error dialog. Buying and retrying both flag processing in the
 * view model before calling startPurchase, so the overlay appears first.
 */
package se.talrolor.detecht.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.local.Subscription
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.utils.isInSweden
import se.talrolor.detecht.databinding.PremiumLimitedOfferFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.onboarding.OnboardingSosFragment
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.sos.SosFragment

class PremiumLimitedOfferFragment : Fragment() {

    /**
     * Scoped to the activity, so this purchase state outlives this fragment's view and is the same
     * instance other fragments of that activity get through activityViewModels.
     */
    private val premiumViewModel: PremiumViewModel by activityViewModels()
    private lateinit var binding: PremiumLimitedOfferFragmentBinding

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityCommunicator: ActivityCommunicator

    lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.premium_limited_offer_fragment,
            container,
            false
        )

        // Both casts throw ClassCastException unless the host activity implements
        // ActivityCommunicator and SubscriptionManagerHolder.
        activityCommunicator = activity as ActivityCommunicator
        subscriptionManager = (activity as SubscriptionManagerHolder).subscriptionManager
        // Runs after binding and both host references are set, because every setup step reads
        // them.
        setupUI()

        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from another screen or from the billing flow
        // counts as a new view.
        MixpanelService.Screen.track(
            context,
            Screen.PREMIUM_LIMITED_OFFER_SCREEN,
            ScreenState.OFF_30_SPRING_2021
        )

        // Restores the overlay when the screen comes back mid-purchase. A null processing value
        // skips this. The text is "verifying" only when the not-verified flag is exactly true;
        // false or null both give "waiting".
        premiumViewModel.isPurchaseProcessing.value?.let {
            activityCommunicator.setLoading(
                it, getString(
                    if (premiumViewModel.isPurchaseStartedButNotVerified.value != true)
                        R.string.waiting_for_purchase
                    else
                        R.string.verifying_purchase
                )
            )
        }
    }

    private fun setupUI() {

        setupDefault()
        setupLimitedOffer()
        setupList()
        setupBuyButton()
        setupCloseButton()

    }


    private fun setupDefault() {

        setupPurchaseListeners()

    }

    private fun setupLimitedOffer() {

        // Falls back to a default Subscription when this product id is not in the map, so the card
        // shows the default's fields instead of crashing.
        val subscription = subscriptionManager.subscriptions["se.detecht.v3.premium_gold_12_months"] ?: Subscription()
        binding.offerCard.apply {

            nrOfMonths.text = subscription.length
            months.text = resources.getString(subscription.timeUnitResource)
            price.text = subscription.limitedPrice
            priceInfo.text = resources.getString(
                R.string.then_price_year,
                subscription.price
            )
        }
    }


    private fun setupList() {

        val list = arrayListOf(
            getString(R.string.curvy_roads),
            getString(R.string.navigate_others_routes),
            getString(R.string.gpx_import_export),
            getString(R.string.safety_tracking),
            getString(R.string._5_emergency_Contacts)
        )

        // In Sweden an extra feature line is inserted at index 0, so it leads the list.
        if (this@PremiumLimitedOfferFragment.requireContext().isInSweden()) {
            list.add(0, "Direktuppkoppling till SOS Alarm ")
        }
        binding.premiumOffers.adapter = PremiumLimitedOfferAdapter(list)
    }



    private fun setupBuyButton() {

        // The map is read once, at setup. If the product is missing then, the captured default is
        // used for the life of this view.
        val subscription =
            subscriptionManager.subscriptions["se.detecht.v3.premium_gold_12_months"] ?: Subscription()
        binding.buyPremiumButton.setOnClickListener {
            // A null skuDetails makes the tap do nothing.
            subscription.skuDetails?.let { sku ->
                premiumViewModel.setIsPurchaseProcessing(true, sku)
                subscriptionManager.startPurchase(sku)
            }
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            activityCommunicator.popStack()
        }
    }


    private fun setupPurchaseListeners() {
        // Skipped once the purchase is successful, so a late processing change cannot cover the
        // success animation with a loading overlay.
        premiumViewModel.isPurchaseProcessing.observe(viewLifecycleOwner,
            { isProcessing ->

                if (premiumViewModel.isPurchaseSuccessful.value != true) {

                    activityCommunicator.setLoading(
                        isProcessing, getString(
                            if (premiumViewModel.isPurchaseStartedButNotVerified.value != true)
                                R.string.waiting_for_purchase
                            else
                                R.string.verifying_purchase
                        )
                    )
                }

            })

        premiumViewModel.isPurchaseSuccessful.observe(viewLifecycleOwner,
            { isSuccessful ->
                if (isSuccessful == true) {
                    // Removing all four observers stops later state changes from reopening the
                    // overlay or the error dialog while the success flow navigates away.
                    premiumViewModel.isPurchaseStartedButNotVerified.removeObservers(
                        viewLifecycleOwner
                    )
                    premiumViewModel.isPurchaseProcessing.removeObservers(viewLifecycleOwner)
                    premiumViewModel.isPurchaseSuccessful.removeObservers(viewLifecycleOwner)
                    premiumViewModel.purchaseError.removeObservers(viewLifecycleOwner)

                    activityCommunicator.showSuccessAnimation(getString(R.string.purchase_successful)) {

                        // In Sweden the SOS setup follows a successful purchase
                        if (this.requireContext().isInSweden()) {

                            val activity = activity
                            // The next screen depends on the host: onboarding slides up its own
                            // SOS step, settings swaps in the SOS screen, and any other host pops
                            // this offer and opens SOS fullscreen.
                            when (activity) {
                                is OnboardingActivity -> {
                                    activityCommunicator.navigateFullscreen(
                                        OnboardingSosFragment(),
                                        R.animator.slide_up,
                                        R.animator.slide_down
                                    )
                                }
                                is SettingsActivity -> {
                                    // The offer is popped first so that SOS replaces it instead of
                                    // stacking on top of it.
                                    activityCommunicator.popStack()
                                    (activity as SettingsActivity).navigateTo(
                                        SosFragment.newInstance(),
                                        getString(R.string.SOS_Alarm)
                                    )
                                }
                                else -> {
                                    activityCommunicator.popStack()
                                    activityCommunicator.navigateFullscreen(
                                        SosFragment.newInstance(),
                                        R.animator.slide_up,
                                        R.animator.slide_down
                                    )
                                }
                            }
                        } else {
                            // Outside Sweden a successful purchase just closes the offer.
                            activityCommunicator.popStack()
                        }
                    }
                }
            })

        // A null error is the cleared state set when the dialog is dismissed, so it shows nothing.
        premiumViewModel.purchaseError.observe(viewLifecycleOwner, { error ->
            if (error != null) {
                showErrorPopup()
            }
        })

        premiumViewModel.isPurchaseStartedButNotVerified.observe(viewLifecycleOwner, { verifying ->
            if (verifying) {
                // Only the text of the already visible overlay changes; a false value leaves it as
                // it is.
                activityCommunicator.changeLoadingText(getString(R.string.verifying_purchase))
            }
        })

    }


    /**
     * Dismissing clears the error. Otherwise, when the view is recreated, the observer would
     * receive the stale value again and reopen the dialog.
     */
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
            }
            .setOnDismiss {
                premiumViewModel.clearPurchaseError()
            }
            .build()
            .show()
    }

    private fun tryAgainPressed() {
        premiumViewModel.apply {
            // Retries the product stored by the view model from the last purchase attempt; with
            // none stored the button does nothing. The !! is needed because a property of another
            // object cannot be smart-cast after the null check.
            if (ongoingPurchaseSkuDetails != null) {
                setIsPurchaseProcessing(true, ongoingPurchaseSkuDetails)
                subscriptionManager.startPurchase(ongoingPurchaseSkuDetails!!)
            }

        }
    }

    private fun contactUsPressed() {

        // ACTION_SENDTO with a mailto URI restricts the chooser to email apps.
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:contact@company.example") // only email apps should handle this
            putExtra(Intent.EXTRA_SUBJECT, "Premium Purchase Error")
            // The blank lines at the top leave room for the user's message above the separator.
            // Below it go the current error value, device brand, model and build id, and the SDK
            // level.
            putExtra(
                Intent.EXTRA_TEXT,

                "\n\n\n--\n" +
                        "BillingResponseCode Error: ${premiumViewModel.purchaseError.value}\n" +
                        "Device: ${Build.BRAND} ${Build.MODEL} ${Build.ID} \n" +
                        "OS Version: ${Build.VERSION.SDK_INT} \n" +
                        "App Version: 3.7.7 \n" +
                        "Build Number: 30707\n\n"
            )

            startActivity(this)
        }
        activityCommunicator.setLoading(true)

    }


    companion object {
        /**
         * Tag string for identifying this fragment, for example in fragment transactions.
         */
        const val TAG = "PREMIUM_LIMITED_OFFER_FRAGMENT"

        fun newInstance() = PremiumLimitedOfferFragment()
    }
}
