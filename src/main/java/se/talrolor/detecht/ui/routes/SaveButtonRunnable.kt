/*
 * Puts the ride-or-save button into its save state by setting the save label and a floppy disk
 * icon.
 */
package se.talrolor.detecht.ui.routes

import androidx.appcompat.content.res.AppCompatResources

import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBinding

internal class SaveButtonRunnable(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : Runnable {
    override fun run() {
        binding.rideOrSaveButton.setButtonText(fragment.getString(R.string.Save_route))
        // requireContext throws if the fragment is no longer attached when this runnable finally
        // runs.
        binding.rideOrSaveButton.setIconDrawable(
            AppCompatResources.getDrawable(
                fragment.requireContext(), R.drawable.floppy_disk_white
            )
        )
    }
}
