/*
 * Empty view model with no state, properties or methods of its own.
 */
package se.talrolor.detecht.ui.onboarding.crashDetection

import androidx.lifecycle.ViewModel

class CrashDetectionViewModel : ViewModel() {

}
