/*
 * View model scoped to the EmergencyServices fragment, which obtains it in onActivityCreated.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import androidx.lifecycle.ViewModel

class EmergencyServicesViewModel : ViewModel() {

    fun onAddIceContactClick() {

    }

}
