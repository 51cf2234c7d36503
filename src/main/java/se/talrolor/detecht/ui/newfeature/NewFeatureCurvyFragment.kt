/*
 * Promotes a feature and turns its primary button into either a way into route planning for
 * premium users or a subscription purchase for everyone else. onCreateView takes the host
 * activity's helpers, and setup then wires the buttons. onViewCreated slides the content in once
 * layout is done. Buying opens a subscription bottom sheet and attaches observers to the
 * activity-scoped PremiumViewModel. Its processing, success, error and verification values drive
 * the host's loading overlay, success animation and error popup. The host activity must implement
 * SubscriptionManagerHolder, ActivityCommunicator and MapCommunicator, because onCreateView casts
 * it to all three.
 */
package se.talrolor.detecht.ui.newfeature

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.model.PremiumState
import se.talrolor.detecht.data.utils.isInSweden
import se.talrolor.detecht.databinding.NewFeatureCurvyBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.premium.PremiumViewModel
import se.talrolor.detecht.ui.premium.SubscriptionBottomSheetDialogFragment
import se.talrolor.detecht.ui.sos.SosFragment
import java.util.Date

class NewFeatureCurvyFragment : Fragment(), BackPressHandler {

    companion object {
        fun newInstance() = NewFeatureCurvyFragment()
    }

    private lateinit var binding: NewFeatureCurvyBinding
    private lateinit var subscriptionManager: SubscriptionManager
    /**
     * Scoped to the activity, so this fragment reads the same purchase state as any other fragment
     * of that activity that asks for PremiumViewModel the same way.
     */
    private val premiumViewModel by activityViewModels<PremiumViewModel>()
    /**
     * Both are assigned in onCreateView from the host activity, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityCommunicator: ActivityCommunicator
    lateinit var mapCommunicator: MapCommunicator

    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Opens an email draft with the last billing error and device details, then clears the host's
     * loading overlay. ACTION_SENDTO with a mailto URI only matches email apps, and startActivity
     * throws ActivityNotFoundException when none is installed.
     */
    private fun contactUsPressed() {
        // The leading blank lines leave room above the "--" separator for the user's own text. The
        // app version and build number are fixed literals, not read from the package.
        val body =
            "\n\n\n--" +
                    "\nBillingResponseCode Error: ${premiumViewModel.purchaseError.value}" +
                    "\nDevice: ${Build.BRAND} ${Build.MODEL} ${Build.ID}" +
                    " \nOS Version: ${Build.VERSION.SDK_INT}" +
                    " \nApp Version: 3.7.7" +
                    " \nBuild Number: 30707\n\n"

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:info@company.example")
            putExtra(Intent.EXTRA_SUBJECT, "Premium Purchase Error")
            putExtra(Intent.EXTRA_TEXT, body)
        }

        startActivity(intent)

        activityCommunicator.setLoading(false)
    }

    private fun setup(){
        binding.backgroundImage.setCropOffset(0f, 0f)

        // Only the first non-null isPremium value sets the title, because the observer then
        // removes every observer this view owner has on isPremium. Later premium changes therefore
        // leave the title as it is.
        currentUserViewModel.isPremium.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // The when has no else branch, so it must cover all three PremiumState values for
                // the code to compile.
                binding.primaryButton.setTitle(
                    when (currentUserViewModel.premiumState()) {
                        PremiumState.PREMIUM -> getString(R.string.try_it_out)
                        PremiumState.HAS_BEEN_PREMIUM -> getString(R.string.upgrade_to_premium)
                        PremiumState.NEVER_BEEN_PREMIUM -> getString(R.string.try_7_days_for_free)
                    }
                )
                currentUserViewModel.isPremium.removeObservers(viewLifecycleOwner)
            }
        })

        binding.primaryButton.setOnClick(SafeClickListener {
            if (currentUserViewModel.isPremium()) {
                MixpanelService.Event.CurvyPopup.curvyPopupTryItOutButton(
                    context
                )
                activityCommunicator.popStack()
                // Navigation runs 350 ms later on the main looper, after popStack has been asked
                // for. The posted runnable is not tied to this fragment's lifecycle.
                Handler(Looper.getMainLooper()).postDelayed({
                    mapCommunicator.navigateToPlanRouteAnimated()
                }, 350)
            } else {
                MixpanelService.Event.CurvyPopup.curvyPopupBuyPremiumButton(
                    context,
                    currentUserViewModel.premiumState() == PremiumState.NEVER_BEEN_PREMIUM,
                    (currentUserViewModel.currentUserProfile.value)?.memberSince?.toDate()
                        ?: Date()
                )
                // Observers are attached before the sheet is shown, so every state change from
                // this purchase attempt reaches this fragment.
                setupPurchaseListeners()
                SubscriptionBottomSheetDialogFragment()
                    .also {
                        // Shown through the activity's fragment manager, so the sheet is not a
                        // child of this fragment.
                        it.show(requireActivity().supportFragmentManager, it.tag)
                    }
            }
        })
        binding.secondaryButton.setTitle(getString(R.string.got_it))
        binding.secondaryButton.cancelButton.setTextColor(
            requireActivity().getColor(
                R.color.colorWhite
            )
        )

        binding.secondaryButton.setOnClick(SafeClickListener {
            MixpanelService.Event.CurvyPopup.curvyPopupCancelButton(context)
            activityCommunicator.popStack()
        })
    }

    /**
     * Removing first means repeated taps on the primary button leave exactly one observer per
     * LiveData rather than stacking duplicates. removeObservers drops every observer of this
     * owner, not only ones added here.
     */
    private fun setupPurchaseListeners() {
        premiumViewModel.isPurchaseProcessing.removeObservers(viewLifecycleOwner)
        premiumViewModel.isPurchaseSuccessful.removeObservers(viewLifecycleOwner)
        premiumViewModel.purchaseError.removeObservers(viewLifecycleOwner)
        premiumViewModel.isPurchaseStartedButNotVerified.removeObservers(viewLifecycleOwner)

        premiumViewModel.isPurchaseProcessing.observe(viewLifecycleOwner, Observer {
            // Once success is seen, the loading text is no longer touched, so a later processing
            // change cannot put the overlay back over the success animation. For example, with
            // processing true and no verification pending, the text reads waiting_for_purchase;
            // once verification starts, it reads verifying_purchase.
            if (premiumViewModel.isPurchaseSuccessful.value != true) {
                activityCommunicator.setLoading(
                    it,
                    getString(
                        if (premiumViewModel.isPurchaseStartedButNotVerified.value == true) {
                            R.string.verifying_purchase
                        } else {
                            R.string.waiting_for_purchase
                        }
                    )
                )
            }
        })

        // On success all four observers are detached first, so later emissions, such as processing
        // going false, don't reach this UI while the success animation plays.
        premiumViewModel.isPurchaseSuccessful.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // Clean up
                premiumViewModel.isPurchaseStartedButNotVerified.removeObservers(viewLifecycleOwner)
                premiumViewModel.isPurchaseProcessing.removeObservers(viewLifecycleOwner)
                premiumViewModel.isPurchaseSuccessful.removeObservers(viewLifecycleOwner)
                premiumViewModel.purchaseError.removeObservers(viewLifecycleOwner)

                activityCommunicator.showSuccessAnimation(
                    getString(R.string.purchase_successful)
                ) {
                    // In Sweden the SOS screen is pushed full screen after the pop. Elsewhere the
                    // flow is the same delayed route-planning navigation as the premium button.
                    if (requireContext().isInSweden()) {
                        activityCommunicator.popStack()
                        activityCommunicator.navigateFullscreen(
                            SosFragment.newInstance(),
                            R.animator.slide_up,
                            R.animator.slide_down
                        )
                    } else {
                        activityCommunicator.popStack()
                        Handler(Looper.getMainLooper()).postDelayed({
                            mapCommunicator.navigateToPlanRouteAnimated()
                        }, 350)
                    }
                }
            }
        })

        // Null means no error. LiveData replays its latest value to a new observer, so clearing
        // the error on popup dismissal keeps a stale error from reopening the popup the next time
        // listeners are attached.
        premiumViewModel.purchaseError.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showErrorPopup()
            }
        })


        premiumViewModel.isPurchaseStartedButNotVerified.observe(viewLifecycleOwner, Observer {
            if (it) {
                activityCommunicator.changeLoadingText(getString(R.string.verifying_purchase))
            }
        })
    }

    private fun showErrorPopup() {
        requireActivity().let {
            val errorPopup = DetechtAlert.Builder(it)
                .setIcon(R.drawable.error_triangle)
                .setTitle(getString(R.string.purchase_error))
                .setDescription(
                    getString(R.string.purchase_error_description)
                )
                .setPrimaryButton(
                    getString(R.string.Try_again),
                    onClick = { tryAgainPressed() }
                )
                .setSecondaryButton(
                    getString(R.string.contact_us),
                    onClick = {
                        contactUsPressed()
                    }
                )
                .setOnDismiss {
                    premiumViewModel.clearPurchaseError()
                }
                .build()
            errorPopup.show()
        }
    }

    /**
     * Retries with the SKU details kept from the previous attempt and does nothing when there are
     * none. Processing is set before billing starts so the loading overlay appears first.
     */
    private fun tryAgainPressed() {
        if (premiumViewModel.ongoingPurchaseSkuDetails != null) {
            premiumViewModel.setIsPurchaseProcessing(
                true,
                premiumViewModel.ongoingPurchaseSkuDetails
            )
            subscriptionManager.startPurchase(premiumViewModel.ongoingPurchaseSkuDetails!!)
        }
    }

    /**
     * Left empty, so any back press the host routes here is swallowed. The user leaves only
     * through the two buttons.
     */
    override fun onBackPress() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_feature_curvy, container, false)
        // Each cast throws ClassCastException if the activity lacks that interface, and the first
        // cast throws NullPointerException if the fragment is not attached.
        this.subscriptionManager =
            (activity as SubscriptionManagerHolder).getSubscriptionManager()
        this.activityCommunicator = activity as ActivityCommunicator
        this.mapCommunicator = activity as MapCommunicator

        setup()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Releases the portrait lock that onResume sets, so other screens get their own
        // orientation back.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.CURVY_NEW_FEATURE_SCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the work until the container has been laid out, so y and height hold
        // measured values rather than zero.
        binding.contentContainer.post {
            val endY = binding.contentContainer.y
            val overlayEndY = binding.overlay.y
            val mockupEndY = binding.mockup.y

            val duration = 700L
            val delay =  450L

            // Each view travels from its laid-out y plus the container's height back to its
            // laid-out y. With y 400 and height 600, it starts at 1000 and ends at 400.
            // AnticipateOvershootInterpolator first moves it briefly away from the target, then
            // past it, and then it settles.
            val animatorContentContainer = ObjectAnimator.ofFloat(binding.contentContainer, "y", endY + binding.contentContainer.height, endY).apply {
                interpolator = AnticipateOvershootInterpolator()
                this.duration = duration
                startDelay = delay
            }

            val animatorOverlay = ObjectAnimator.ofFloat(binding.overlay, "y", overlayEndY + binding.contentContainer.height, overlayEndY).apply {
                interpolator = AnticipateOvershootInterpolator()
                this.duration = duration
                startDelay = delay
            }

            val animatorMockup = ObjectAnimator.ofFloat(binding.mockup, "y", mockupEndY + binding.contentContainer.height, mockupEndY).apply {
                interpolator = AnticipateOvershootInterpolator()
                this.duration = duration
                // The mockup starts 50 ms after the other two views, at 500 ms, so it trails them.
                startDelay = delay + 50L
            }

            // The start positions are set by hand because an animator with a start delay doesn't
            // apply its first value until the delay ends. Without this, the views would show at
            // their final place for 450 ms and then jump down.
            binding.mockup.y = mockupEndY + binding.contentContainer.height
            binding.overlay.y = overlayEndY + binding.contentContainer.height
            binding.contentContainer.y = endY + binding.contentContainer.height

            animatorContentContainer.start()
            animatorOverlay.start()
            animatorMockup.start()
        }
    }
}
