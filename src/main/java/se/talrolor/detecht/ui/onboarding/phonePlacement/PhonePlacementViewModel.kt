/*
 * Empty view model with no state for the phone-placement onboarding screen.
 */
package se.talrolor.detecht.ui.onboarding.phonePlacement

import androidx.lifecycle.ViewModel

class PhonePlacementViewModel : ViewModel()
