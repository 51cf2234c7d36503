/*
 * Shows a bottom sheet for one routing waypoint, named by symbolSortKey, which opens expanded with
 * a transparent background and nothing dimmed behind it. The close button just dismisses the
 * sheet. The delete button passes the key to the callback and then dismisses. Every dismissal ends
 * in callback.onDismiss.
 */
package se.talrolor.detecht.ui.planroute

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mapbox.geojson.Point

import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.databinding.SelectWaypointBottomSheetBinding

class SelectRoutingWaypointBottomSheetDialogFragment(
    val point: Point,
    private var symbolSortKey: Int,
    val callback: SelectRoutingWaypointBottomSheetClickListener
) : BottomSheetDialogFragment() {
    private lateinit var binding: SelectWaypointBottomSheetBinding

    /**
     * The parent of the view is the bottom sheet container, so a transparent background lets the
     * layout's own background show.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens fully expanded instead of starting in the collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_waypoint_bottom_sheet, container, false)
        // For example, a symbolSortKey of 3 gives the routing_point string followed by " 3".
        binding.waypointTitle.text = "${getString(R.string.routing_point)} $symbolSortKey"
        // The shared layout is set up for the routing-point case: description and icon shown,
        // action buttons hidden, and the waypoint block made invisible while still taking up
        // space.
        binding.curvyDescription.visibility = View.VISIBLE
        binding.buttonsContainer.visibility = View.GONE
        binding.waypointContainer.visibility = View.INVISIBLE
        binding.routingPointIcon.visibility = View.VISIBLE

        binding.closeButtonContainer.setSafeOnClickListener {
            dismiss()
        }


        binding.deleteBtnContainer.visibility = View.VISIBLE
        binding.deleteBtnContainer.setSafeOnClickListener {
            // The callback runs before dismiss, so onDeleteWaypointClicked comes before onDismiss.
            callback.onDeleteWaypointClicked(symbolSortKey)
            dismiss()
        }

        return binding.root
    }

    /**
     * This runs for the close button, for delete, and for back or outside-tap dismissals, so the
     * callback hears about each of them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // The dim flag is cleared here so the content behind the sheet stays undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

}
