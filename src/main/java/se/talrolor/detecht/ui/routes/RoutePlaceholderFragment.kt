/*
 * Shows placeholder text for a route list that has nothing to display. newInstance packs the query
 * type and a minimized flag into arguments, and onCreate reads them back. The view observes the
 * activity-scoped count of active filters and switches between a no-results message and a default
 * invitation. The host must implement OnFragmentInteractionListener; this is checked on attach,
 * and the listener is cleared on detach.
 */
package se.talrolor.detecht.ui.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.databinding.RoutePlaceholderBinding

class RoutePlaceholderFragment : Fragment() {
    private lateinit var binding: RoutePlaceholderBinding
    private var listener: OnFragmentInteractionListener? = null
    private var minimized: Boolean = false
    /**
     * Stays DISCOVER unless onCreate finds a RoutesQuery in the arguments.
     */
    private var routesQuery = RoutesQuery.DISCOVER
    /**
     * Scoped to the activity, so the filter count is the one held for the whole host activity.
     */
    private val filterRoutesViewModel: FilterRoutesViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement the interface throws at once.
            throw RuntimeException(
                "$context must implement " +
                    "OnFragmentInteractionListener",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = it
            // A missing key, or a value of another type, falls back to DISCOVER; a missing
            // MINIMIZED key reads as false.
            routesQuery = args.getSerializable("ROUTES_QUERY") as? RoutesQuery ?: RoutesQuery.DISCOVER
            minimized = args.getBoolean("MINIMIZED")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.route_placeholder,
                container,
                false,
            )
        // The binding is assigned before this point because the observer writes to it. Observing
        // with the view lifecycle owner stops updates once the view is destroyed.
        filterRoutesViewModel.mediatorActiveFilters.observe(
            viewLifecycleOwner,
            object : Observer<Int> {
                override fun onChanged(activeFilters: Int) {
                    binding.apply {
                        if (routesQuery == RoutesQuery.DISCOVER) {
                            // Only DISCOVER shows the no-results text. With 2 active filters under
                            // DISCOVER it shows No_results. With 0 filters, or 3 filters under
                            // another query, it falls through to the default text.
                            if (activeFilters > 0) {
                                mainText.text = getString(R.string.No_results)
                                subText.text = getString(R.string.no_route_that_match_your_filter)
                                // Returning here keeps the default text below from overwriting the
                                // no-results text.
                                return
                            }
                        }
                        mainText.text = getString(R.string.First_in_area)
                        subText.text = getString(R.string.Share_routes)
                    }
                }
            },
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()

        fun popStack()
    }

    companion object {
        fun newInstance(
            routesQuery: RoutesQuery,
            minimized: Boolean = false,
        ): RoutePlaceholderFragment {
            val fragment = RoutePlaceholderFragment()
            val args = Bundle()
            // These keys must match the ones read in onCreate, or the arguments fall back to their
            // defaults.
            args.putSerializable("ROUTES_QUERY", routesQuery)
            args.putBoolean("MINIMIZED", minimized)
            fragment.arguments = args

            return fragment
        }
    }
}
