/*
 * Shows a premium purchase screen with three plan cards filled from the subscription manager's map
 * of store subscriptions, keyed by product id. onCreateView inflates the layout, takes the manager
 * from the host activity and fills the cards, both at once and whenever the shared view model
 * reports fetched subscriptions. Tapping a card records analytics, marks a purchase as processing
 * in the activity-scoped view model and asks the manager to start the purchase. Touches on each
 * card also play a short press-and-release animation.
 */
package se.talrolor.detecht.ui.premium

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.local.Subscription
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.SubscriptionFragmentBinding
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder

class SubscriptionFragment : Fragment() {

    /**
     * Scoped to the host activity, so the processing flag set in clickSubscriptionCard can be seen
     * by the activity and its other fragments.
     */
    private val premiumViewModel: PremiumViewModel by activityViewModels()

    /**
     * Assigned in onCreateView before any card is set up; setupSubscriptionCards reads it on every
     * refresh.
     */
    private lateinit var subscriptionManager: SubscriptionManager
    private lateinit var binding: SubscriptionFragmentBinding

    companion object {
        fun newInstance() = SubscriptionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.subscription_fragment, container, false)
        // The host activity must implement SubscriptionManagerHolder, or this cast throws
        // ClassCastException.
        subscriptionManager = (activity as SubscriptionManagerHolder).subscriptionManager

        setupPolicyLink()
        // The store's prices may arrive after this screen is made; the cards are set up again then.
        premiumViewModel.subscriptionsFetched.observe(viewLifecycleOwner) { setupSubscriptionCards() }
        // Fills the cards with whatever the manager already holds. Each call overwrites the texts
        // and replaces the listeners, so a card never gains a second click or touch listener.
        setupSubscriptionCards()

        return binding.root
    }

    private fun setupPolicyLink() {
        // Without LinkMovementMethod, links in the policy text would show but not respond to taps.
        binding.policyLink.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Card 1 is the one-month plan, card 2 the twelve-month plan and card 3 the six-month plan. A
     * product id missing from the map falls back to a fresh Subscription(), whose own fields
     * supply the text. Tapping that card starts a purchase only if its skuDetails is non-null.
     */
    private fun setupSubscriptionCards() {
        val subscriptions = subscriptionManager.subscriptions

        // Card 1
        val shortPremiumSubscription =
            subscriptions["se.detecht.v3.premium_gold_1_month"]
                ?: Subscription()
        binding.subscription1.subscriptionAmount.text = shortPremiumSubscription.length
        binding.subscription1.subscriptionUnit.text =
            resources.getString(shortPremiumSubscription.timeUnitResource)
        binding.subscription1.price.text = shortPremiumSubscription.price
        // price_per_month is a format string; pricePerMonth fills its argument.
        binding.subscription1.pricePerMonth.text =
            resources.getString(
                R.string.price_per_month,
                shortPremiumSubscription.pricePerMonth
            )

        // Analytics are tracked before the purchase call and the event is logged after it, in that
        // order for every card.
        binding.subscription1.cardRoot.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.ONE_MONTH)
                .track(context)
            clickSubscriptionCard(shortPremiumSubscription)
            EventService.logEvent(Event.premiumOneMonth)
        }

        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap after the animation starts.
        binding.subscription1.cardRoot.setOnTouchListener { v, event ->
            animateSubscriptionCard(v, event)
            false
        }

        // Card 2 - is limited price available?
        var longPremiumSubscription =
            subscriptions["se.detecht.v3.premium_gold_12_months"]
                ?: Subscription()
        // With a limited price, the card shows limitedPrice as the main price and the regular
        // price struck through beside it. Otherwise it shows only the regular price.
        if (longPremiumSubscription.hasLimitedPrice()) {

            binding.subscription2.subscriptionAmount.text = longPremiumSubscription.length
            binding.subscription2.subscriptionUnit.text =
                resources.getString(longPremiumSubscription.timeUnitResource)

            binding.subscription2.pricePerMonth.text =
                resources.getString(
                    R.string.price_per_month,
                    longPremiumSubscription.limitedPricePerMonth
                )

            // Sets the layout's limited-offer binding variable, which the card's layout can use to
            // change its look.
            binding.subscription2.setLimitedOffer(true)

            binding.subscription2.price.text = longPremiumSubscription.limitedPrice
            binding.subscription2.oldPrice.text = longPremiumSubscription.price
            // OR adds the strike-through flag and keeps any paint flags already set on the view.
            binding.subscription2.oldPrice.paintFlags =
                binding.subscription2.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.subscription2.cardRoot.setOnClickListener {
                MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.TWELVE_MONTH)
                    .track(context)
                clickSubscriptionCard(longPremiumSubscription)
                EventService.logEvent(Event.premiumTwelveMonths)
            }

            binding.subscription2.cardRoot.setOnTouchListener { v, event ->
                animateSubscriptionCard(v, event)
                false
            }

        } else {

            binding.subscription2.subscriptionAmount.text = longPremiumSubscription.length
            binding.subscription2.subscriptionUnit.text =
                resources.getString(longPremiumSubscription.timeUnitResource)
            binding.subscription2.price.text = longPremiumSubscription.price
            // GONE also removes the old price from the layout, so it takes no space.
            binding.subscription2.oldPrice.visibility = View.GONE
            binding.subscription2.pricePerMonth.text =
                resources.getString(
                    R.string.price_per_month,
                    longPremiumSubscription.pricePerMonth
                )

            binding.subscription2.cardRoot.setOnClickListener {
                MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.TWELVE_MONTH)
                    .track(context)
                clickSubscriptionCard(longPremiumSubscription)
                EventService.logEvent(Event.premiumTwelveMonths)
            }

            binding.subscription2.cardRoot.setOnTouchListener { v, event ->
                animateSubscriptionCard(v, event)
                false
            }
        }

        // Card 3
        val mediumSubscription =
            subscriptions["se.detecht.v3.premium_gold_6_months"]
                ?: Subscription()
        binding.subscription3.subscriptionAmount.text = mediumSubscription.length
        binding.subscription3.subscriptionUnit.text =
            resources.getString(mediumSubscription.timeUnitResource)
        binding.subscription3.price.text = mediumSubscription.price
        binding.subscription3.pricePerMonth.text =
            resources.getString(
                R.string.price_per_month,
                mediumSubscription.pricePerMonth
            )

        binding.subscription3.cardRoot.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(UserPlanType.SIX_MONTH)
                .track(context)
            clickSubscriptionCard(mediumSubscription)
            EventService.logEvent(Event.premiumSixMonths)
        }

        binding.subscription3.cardRoot.setOnTouchListener { v, event ->
            animateSubscriptionCard(v, event)
            false
        }
    }

    private fun clickSubscriptionCard(subscription: Subscription) {
        // If skuDetails is null, nothing happens: no processing flag is set and no purchase
        // starts. The flag is set before startPurchase, so observers see processing before the
        // store flow begins.
        subscription.skuDetails?.let {
            premiumViewModel.setIsPurchaseProcessing(true, it)
            subscriptionManager.startPurchase(it)
        }
    }

    /**
     * ACTION_DOWN fades the view to 0.8 alpha and shrinks it to 95% over 50 ms. fillAfter keeps
     * that pressed state until ACTION_UP or ACTION_CANCEL plays the reverse. Other actions, such
     * as ACTION_MOVE, are ignored.
     */
    private fun animateSubscriptionCard(v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val fadeAnimation = AlphaAnimation(1F, 0.8f)
            // The pivots at 0.5 of the view's own size scale it around its centre. For example, a
            // card 200 px wide shrinks to 190 px, losing 5 px on each side.
            val scaleAnimation = ScaleAnimation(
                1f, 0.95f, 1f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            // true makes the set's BounceInterpolator apply to both the fade and the scale.
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(fadeAnimation)
            animationSet.addAnimation(scaleAnimation)
            animationSet.interpolator = BounceInterpolator()
            animationSet.duration = 50
            animationSet.fillAfter = true

            v.startAnimation(animationSet)
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            val fadeAnimation = AlphaAnimation(0.8f, 1F)
            val scaleAnimation = ScaleAnimation(
                0.95f, 1f, 0.95f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )

            val animationSet = AnimationSet(true)
            animationSet.addAnimation(fadeAnimation)
            animationSet.addAnimation(scaleAnimation)
            animationSet.interpolator = BounceInterpolator()
            animationSet.duration = 50
            animationSet.fillAfter = true

            v.startAnimation(animationSet)
        }
    }
}
