/*
 * Shows the premium cancellation reasons, lets the user toggle them, and then opens the
 * subscription management page. onCreateView inflates the layout, casts the host activity to its
 * interfaces, and then wires up the reason adapter and both buttons. Reason toggles go through the
 * activity-scoped PremiumCancelViewModel, so the selection is kept there and read back when
 * Continue is pressed. Continue logs feedback with the reasons, plan type, membership date and
 * route count, pops this screen, and starts the manage-subscription URI. Stopping restores the
 * settings toolbar.
 */
package se.talrolor.detecht.ui.premium

import android.content.Intent
import android.net.Uri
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
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.databinding.PremiumUnsubscribeBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.profile.OnCancelReasonClickListener
import se.talrolor.detecht.ui.profile.PremiumCancelReasonsAdapter
import se.talrolor.detecht.ui.settings.SettingsActivity
import java.util.Date

class PremiumCancelFragment : Fragment(), OnCancelReasonClickListener {
    companion object {
        fun newInstance(): PremiumCancelFragment {
            return PremiumCancelFragment()
        }
    }

    private lateinit var binding: PremiumUnsubscribeBinding
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val premiumCancelViewModel: PremiumCancelViewModel by activityViewModels()
    private lateinit var subscriptionManagerHolder: SubscriptionManagerHolder
    private lateinit var popup: PopupDialog
    private lateinit var premiumCancelReasonsAdapter: PremiumCancelReasonsAdapter
    private var activityCommunicator: ActivityCommunicator? = null
    private var settingsActivity: SettingsActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.premium_unsubscribe, container, false)

        // The host activity must implement SubscriptionManagerHolder and ActivityCommunicator and
        // must be a SettingsActivity, or these casts throw when the view is created.
        subscriptionManagerHolder = activity as SubscriptionManagerHolder
        popup = PopupDialog(requireActivity())
        activityCommunicator = activity as ActivityCommunicator
        settingsActivity = activity as SettingsActivity

        setupAdapter()
        setupSendButton()
        setupBackButton()
        // Runs after setup, so the button starts disabled when nothing is checked. Selections kept
        // in the activity-scoped view model can outlive a recreated view, so the button may start
        // enabled.
        setButtonActive()

        return binding.root
    }

    private fun handleManageSubscriptions() {
        val activeSubscriptionId: String? = subscriptionManagerHolder.subscriptionManager.activeSubscriptionId
        val uri = subscriptionManagerHolder.subscriptionManager.manageSubscriptionUri
        // Without an active subscription id, only an error dialog is shown: nothing is tracked and
        // the screen stays open.
        if (activeSubscriptionId == null) {
            popup.showErrorDialog(getString(R.string.could_not_find_membership))
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // Fallbacks keep the event sendable: FREE when premium data isn't loaded and the
            // current date when memberSince is missing. The route count stays null if routes
            // aren't loaded.
            val type = currentUserViewModel.premium.value?.premiumPlanType ?: UserPlanType.FREE
            val since = currentUserViewModel.currentUserProfile.value?.memberSince?.toDate() ?: Date()
            val routes = firestoreViewModel.currentUserRoutes.value?.size

            MixpanelService.Event.Premium.CancelPremiumFeedback(
                premiumCancelViewModel.activeCancellationReason,
                type, since, routes
            ).track(context)

            // The screen is popped before the external view starts, so it is no longer on the
            // stack afterwards.
            activityCommunicator?.popStack()

            startActivity(intent)
        }
    }

    // region Utility

    private fun setButtonActive() {
        // Disabled exactly when the checked list is empty. For example, checking one reason and
        // then unchecking it disables the button again.
        binding.sendButton.setDisabled(premiumCancelViewModel.activeCancellationReason.isEmpty())
    }

    private fun setupAdapter() {
        // The fragment is the click listener, and the view model owns the checked state. Toggles
        // happen in onItemClicked, which then refreshes the adapter.
        premiumCancelReasonsAdapter =
            PremiumCancelReasonsAdapter(
                premiumCancelViewModel.cancellationReasons,
                this
            )
        binding.viewpager.adapter = premiumCancelReasonsAdapter
    }

    private fun setupSendButton() {
        binding.sendButton.setTitle(getString(R.string.Continue))
        binding.sendButton.setOnClick {
            handleManageSubscriptions()
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            // Shows the settings toolbar again before navigating back.
            settingsActivity?.shouldHideSettingsToolbar(false)
            activityCommunicator?.onBackPressed()
        }
    }

    //endregion

    override fun onItemClicked(id: CancellationReasonType) {
        // Toggle first so that setButtonActive sees the new selection. Then redraw every row,
        // because the adapter has no per-item change information.
        premiumCancelViewModel.setReasonChecked(id)
        setButtonActive()
        premiumCancelReasonsAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning from the background records another screen view.
        MixpanelService.Screen.track(context, Screen.PREMIUM_CANCEL_SCREEN)
    }

    /**
     * Also runs when the app is only backgrounded. It resets the toolbar to the settings defaults:
     * a back button on the left that shows the toolbar, no right buttons, and the Settings title.
     */
    override fun onStop() {
        super.onStop()

        // Reset UI elements
        settingsActivity?.setupLeftButton(
            true,
            View.OnClickListener {
                settingsActivity?.shouldHideSettingsToolbar(false)
                settingsActivity?.onBackPressed()
            }
        )
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setupRightTextButton(false, "", null)
        settingsActivity?.setToolbarTitle(getString(R.string.Settings))
    }
}
