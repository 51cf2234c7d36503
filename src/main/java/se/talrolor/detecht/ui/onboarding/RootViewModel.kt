/*
 * Empty view model with no state, requested by RootFragment.
 */
package se.talrolor.detecht.ui.onboarding

import androidx.lifecycle.ViewModel

class RootViewModel : ViewModel()
