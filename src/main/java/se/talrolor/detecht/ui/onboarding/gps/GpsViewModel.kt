/*
 * Declares GpsViewModel, a ViewModel with no state or behaviour of its own.
 */
package se.talrolor.detecht.ui.onboarding.gps

import androidx.lifecycle.ViewModel

class GpsViewModel : ViewModel()
