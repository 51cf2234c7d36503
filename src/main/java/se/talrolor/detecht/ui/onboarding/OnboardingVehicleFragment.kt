/*
 * Turns the profile vehicle editor into an onboarding page with a transparent, dark-styled layout
 * and a visible skip button. The host activity is captured as HasUpdateCallback in onCreateView,
 * before the base view is built, and handleCancel uses it to report a skip. Save runs the base
 * VehicleFragment logic and then logs analytics. Skip notifies the host and logs separate events
 * to Mixpanel and EventService. All restyling happens in onViewCreated after super, so it
 * overrides the base class's own view setup.
 */
package se.talrolor.detecht.ui.onboarding

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.profile.VehicleFragment

class OnboardingVehicleFragment : VehicleFragment() {

    lateinit var parentActivity: HasUpdateCallback

    /**
     * Sets darkOnly on all five vehicle input fields; this is called last in onViewCreated.
     */
    private fun setupInputDark() {
        binding.mcLayout.apply {
            brand.darkOnly = true
            cc.darkOnly = true
            mileage.darkOnly = true
            model.darkOnly = true
            modelYear.darkOnly = true
        }
    }

    /**
     * The host is told to cancel first, then the skip is tracked in both analytics channels.
     */
    override fun handleCancel() {
        parentActivity.onCancel()
        MixpanelService.Event.Onboarding.VehicleNextOnboarding.track(context)
        EventService.logEvent(Event.onboardingVehicleSettingsSkip)
    }

    override fun handleSave() {
        // The base save runs before the analytics events are sent.
        super.handleSave()
        MixpanelService.Event.Onboarding.VehicleAddedOnboarding.track(context)
        EventService.logEvent(Event.onboardingVehicleSettingsNext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This hard cast throws ClassCastException if the hosting activity does not implement
        // HasUpdateCallback.
        parentActivity = activity as HasUpdateCallback
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the image container tint so the page background shows through it.
        binding.mcLayout.imageContainer.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTransparent
                )
            )

        binding.bottomBarBackground.background =
            resources.getDrawable(R.drawable.bottom_bar_gradient_dark, null)

        binding.editVehicleToolbar.hideBackButton = true
        binding.editVehicleToolbar.defaultToolbar.background =
            resources.getDrawable(R.color.colorTransparent, null)
        binding.frameLayout.background = resources.getDrawable(R.color.colorTransparent, null)
        binding.mcLayout.root.background = resources.getDrawable(R.color.colorTransparent, null)
        binding.editVehicleToolbar.onboardingTitle.setTextColor(
            resources.getColor(
                R.color.colorWhite,
                null
            )
        )
        binding.editVehicleToolbar.hideToolbar = false
        binding.editVehicleToolbar.hideBottomSeparator = true
        binding.skipButton.root.visibility = View.VISIBLE
        binding.skipButton.title = getString(R.string.Skip)
        // The skip button routes through handleCancel, the same path the base class uses for
        // cancel.
        binding.skipButton.setOnClick(SafeClickListener {
            handleCancel()
        })
        binding.skipButton.cancelButton.setTextColor(resources.getColor(R.color.colorWhite, null))

        setupInputDark()
    }
}
