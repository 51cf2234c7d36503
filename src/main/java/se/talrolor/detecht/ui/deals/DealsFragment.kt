/*
 * Shows the deals screen. It observes the activity-scoped DealsViewModel and builds a DealsAdapter
 * for the device's country whenever the deal list changes. On a tap it logs analytics and opens
 * the deal's link in a fullscreen WebViewFragment through the hosting activity. The close button
 * pops the activity's stack and is hidden when remote config hides the social feed.
 */
package se.talrolor.detecht.ui.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import java.util.Locale
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.FirebaseRemoteConfigManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.DealsFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.webview.WebViewFragment

class DealsFragment : RootFragment(R.id.container), OnItemClickListener {
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * The view model is scoped to the activity, so deals loaded once are kept when this fragment's
     * view is recreated.
     */
    private val viewModel: DealsViewModel by activityViewModels()
    internal lateinit var binding: DealsFragmentBinding

    companion object{
        fun newInstance() : DealsFragment {
            return DealsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.deals_fragment, container, false)

        // The hosting activity must implement ActivityCommunicator, otherwise this cast throws.
        activityCommunicator = activity as ActivityCommunicator

        setupDealsList()

        binding.closeBtnContainer.visibility = if (FirebaseRemoteConfigManager.hideSocialFeed()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.closeBtnContainer.setOnClickListener {
            activityCommunicator.popStack()
        }

        return binding.root
    }

    private fun setupDealsList() {
        // For example, a Swedish locale gives "SE", which is lowercased to "se" for looking up the
        // deals' per-country maps.
        val country = Locale.getDefault().country
        val lowerCountry = country.lowercase(Locale.getDefault())

        // Each emission creates a fresh adapter over the new list. A null list shows nothing and
        // triggers loadDeals instead.
        viewModel.deals.observe(viewLifecycleOwner) { dealsRes ->
            dealsRes?.let { deals ->
                val dealsAdapter = DealsAdapter(lowerCountry, deals, this)
                binding.dealsList.adapter = dealsAdapter
            } ?: run {
                viewModel.loadDeals()
            }
        }

        // Adds spacing between rows using the small vertical margin dimension, which is truncated
        // to whole pixels.
        binding.dealsList.addItemDecoration(
            MarginItemDecoration(
                resources.getDimension(
                    R.dimen.activity_vertical_margin_small
                ).toInt()
            )
        )
    }

    private fun startWebView(url: String){
        activityCommunicator.navigateFullscreen(
            WebViewFragment.newInstance(url),
            R.animator.slide_up,
            R.animator.slide_down
        )
    }

    override fun onItemClicked(id: String, name: String?, url: String) {
        // The tap is tracked both in Mixpanel and through EventService before the web view opens.
        val params = EventParameters(hashMapOf(EventParameterKey.id to id))
        MixpanelService.Event.Deals.DealOpened(
            id,
            name
        ).track(context)
        EventService.logEvent(Event.deals, params)
        startWebView(url)
    }

    /**
     * Screen tracking runs here so it fires every time the screen becomes visible again, not only
     * on first creation.
     */
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.DEALS)
        EventService.setScreenName(EventScreen.dealsScreen)
    }
}
