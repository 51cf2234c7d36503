/*
 * Hosts the EmergencyServices onboarding screen as a child fragment inside a container layout. It
 * also obtains a RootViewModel scoped to itself once the activity is created.
 */
package se.talrolor.detecht.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.onboarding.emergencyServices.EmergencyServices

class RootFragment : Fragment() {

    private lateinit var viewModel: RootViewModel

    companion object {
        fun newInstance() = RootFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModelProvider is keyed to this fragment, so the same RootViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(RootViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.root_fragment, container, false)
        // On recreation the child fragment manager restores the earlier child, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.container, EmergencyServices.instance).commit()
        }

        return view
    }

}
