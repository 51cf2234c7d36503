package se.talrolor.detecht.ui.premium

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.local.Subscription
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.SubscriptionFragmentBinding
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder

class SubscriptionBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val premiumViewModel: PremiumViewModel by activityViewModels()

    private lateinit var binding: SubscriptionFragmentBinding
    private lateinit var subscriptionManager: SubscriptionManager
    private lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Starting collapsed makes the sheet open at the peek height set in onCreateView, not
        // fully expanded.
        dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        dialogBehavior = dialog.behavior

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.subscription_fragment, container, false)
        // The hosting activity must implement SubscriptionManagerHolder, or this cast throws. It
        // has to run before setupSubscriptionCards, which reads subscriptionManager.
        subscriptionManager = (activity as SubscriptionManagerHolder).subscriptionManager

        setupPolicyLink()
        setupSubscriptionCards()

        // The height is read inside post because it is still zero before the first layout pass.
        // dialogBehavior is already set, since onCreateDialog runs before onCreateView. For
        // example, a 1000 px container gives a 700 px peek height.
        binding.subscriptionInfoContainer.post {
            dialogBehavior.peekHeight = (binding.subscriptionInfoContainer.height * 0.7).toInt()
        }

        return binding.root
    }

    /**
     * Making the sheet container's background transparent leaves only this layout's own background
     * visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundResource(R.color.colorTransparent)
    }

    /**
     * On press, the card shrinks to 95% about its centre and fades to 80% alpha. Release or cancel
     * reverses this. fillAfter keeps the end state once the 50 ms animation finishes, so the
     * pressed look stays until the finger lifts.
     */
    private fun animateSubscriptionCard(card: View, event: MotionEvent) {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                val fadeAnimation = AlphaAnimation(1.0f, 0.8f)
                val scaleAnimation = ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

                val set = AnimationSet(true)
                set.addAnimation(fadeAnimation)
                set.addAnimation(scaleAnimation)
                set.interpolator = BounceInterpolator()
                set.duration = 50
                set.fillAfter = true

                card.startAnimation(set)
            }
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                val fadeAnimation = AlphaAnimation(0.8f, 1.0f)
                val scaleAnimation = ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

                val set = AnimationSet(true)
                set.addAnimation(fadeAnimation)
                set.addAnimation(scaleAnimation)
                set.interpolator = BounceInterpolator()
                set.duration = 50
                set.fillAfter = true

                card.startAnimation(set)
            }
        }
    }

    /**
     * Without skuDetails nothing happens and the sheet stays open. The processing flag is set
     * before the purchase flow starts and before the sheet is dismissed.
     */
    private fun clickSubscriptionCard(subscription: Subscription) {
        val skuDetails = subscription.skuDetails

        if (skuDetails != null) {
            premiumViewModel.setIsPurchaseProcessing(true, skuDetails)
            subscriptionManager.startPurchase(skuDetails)
            dismiss()
        }
    }

    private fun setupPolicyLink() {
        binding.policyLink.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupSubscriptionCards() {
        val subscriptions = subscriptionManager.subscriptions
        // A product id missing from the map falls back to a default Subscription, so its card
        // still shows and binds. Tapping it does not start a purchase.
        val oneMonthSubscription = subscriptions["se.detecht.v3.premium_gold_1_month"] ?: Subscription()
        var twelveMonthSubscription = subscriptions["se.detecht.v3.premium_gold_12_months"] ?: Subscription()
        val sixMonthSubscription = subscriptions["se.detecht.v3.premium_gold_6_months"] ?: Subscription()

        binding.subscription1.subscriptionAmount.text = oneMonthSubscription.length
        binding.subscription1.subscriptionUnit.text = resources.getString(oneMonthSubscription.timeUnitResource)
        binding.subscription1.price.text = oneMonthSubscription.price
        binding.subscription1.pricePerMonth.text = resources.getString(R.string.price_per_month, oneMonthSubscription.pricePerMonth)

        // Analytics and the event log fire on every tap, even when clickSubscriptionCard returns
        // without starting a purchase.
        binding.subscription1.cardRoot.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.ONE_MONTH).track(context)
            clickSubscriptionCard(oneMonthSubscription)
            EventService.logEvent(Event.premiumOneMonth)
        }

        binding.subscription1.cardRoot.setOnTouchListener { card, event ->
            animateSubscriptionCard(card, event)
            // Returning false leaves the touch unconsumed, so the click listener still receives
            // the tap after the animation starts.
            return@setOnTouchListener false
        }

        // With a limited price, the offer price and its per-month figure are shown, and the
        // regular price is shown struck through as the old price. Otherwise the old price view is
        // hidden. Both branches share the same click and touch handling.
        if (twelveMonthSubscription.hasLimitedPrice()) {
            binding.subscription2.subscriptionAmount.text = twelveMonthSubscription.length
            binding.subscription2.subscriptionUnit.text = resources.getString(twelveMonthSubscription.timeUnitResource)
            binding.subscription2.pricePerMonth.text = resources.getString(R.string.price_per_month, twelveMonthSubscription.limitedPricePerMonth)
            binding.subscription2.setLimitedOffer(true)
            binding.subscription2.price.text = twelveMonthSubscription.limitedPrice
            binding.subscription2.oldPrice.text = twelveMonthSubscription.price
            binding.subscription2.oldPrice.paintFlags = binding.subscription2.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.subscription2.cardRoot.setOnClickListener {
                MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.TWELVE_MONTH).track(context)
                clickSubscriptionCard(twelveMonthSubscription)
                EventService.logEvent(Event.premiumTwelveMonths)
            }

            binding.subscription2.cardRoot.setOnTouchListener { card, event ->
                animateSubscriptionCard(card, event)
                return@setOnTouchListener false
            }
        } else {
            binding.subscription2.subscriptionAmount.text = twelveMonthSubscription.length
            binding.subscription2.subscriptionUnit.text  = resources.getString(twelveMonthSubscription.timeUnitResource)
            binding.subscription2.price.text = twelveMonthSubscription.price
            binding.subscription2.oldPrice.visibility = View.GONE
            binding.subscription2.pricePerMonth.text = resources.getString(R.string.price_per_month, twelveMonthSubscription.pricePerMonth)

            binding.subscription2.cardRoot.setOnClickListener {
                MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.TWELVE_MONTH).track(context)
                clickSubscriptionCard(twelveMonthSubscription)
                EventService.logEvent(Event.premiumTwelveMonths)
            }

            binding.subscription2.cardRoot.setOnTouchListener { card, event ->
                animateSubscriptionCard(card, event)
                return@setOnTouchListener false
            }
        }

        binding.subscription3.subscriptionAmount.text = sixMonthSubscription.length
        binding.subscription3.subscriptionUnit.text = resources.getString(sixMonthSubscription.timeUnitResource)
        binding.subscription3.price.text = sixMonthSubscription.price
        binding.subscription3.pricePerMonth.text = resources.getString(R.string.price_per_month, sixMonthSubscription.pricePerMonth)

        binding.subscription3.cardRoot.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.SIX_MONTH).track(context)
            clickSubscriptionCard(sixMonthSubscription)
            EventService.logEvent(Event.premiumSixMonths)
        }

        binding.subscription3.cardRoot.setOnTouchListener { card, event ->
            animateSubscriptionCard(card, event)
            return@setOnTouchListener false
        }
    }

    companion object {
        fun newInstance(): SubscriptionBottomSheetDialogFragment {
            return SubscriptionBottomSheetDialogFragment()
        }
    }
}
