/*
 * Bottom sheet offering two drive route modes, follow route line and turn-by-turn navigation, that
 * reports the tapped one to callback and then dismisses itself. The options are the two localized
 * label strings passed to an inner adapter. Each view holder maps its label back to a
 * DriveRouteMode by comparing it with the same string resources, then picks the icon and premium
 * tag from that mode. The adapter is set in onActivityCreated, once the activity exists.
 */
package se.talrolor.detecht.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.detecht.R

class DriveRouteModePickerBottomSheetDialogFragment(
    val callback: DriveRouteModePickerBottomSheetClickListener,
    val shouldShowPremiumTag: Boolean
): BottomSheetDialogFragment() {

    /**
     * Makes the sheet's parent container transparent so only the inflated layout's own background
     * shows, then installs the options adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
        requireView().findViewById<RecyclerView>(R.id.options_list).apply {
            adapter = OptionsAdapter(listOf(
                activity!!.getString(R.string.follow_route_line),
                activity!!.getString(R.string.tbt_navigation)
            ))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_picker_bottom_sheet, container, false)
    }

    inner class OptionsAdapter(
        val options: List<String>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class OptionViewHolder(view: View): RecyclerView.ViewHolder(view) {
            private val container: LinearLayout = view.findViewById(R.id.option_container)
            private val imageView: ImageView = view.findViewById(R.id.image_view)
            private val premiumLogo: TextView = view.findViewById(R.id.premium)
            private val textView: TextView = view.findViewById(R.id.text_view)

            fun bind(text: String) {
                // Label-to-mode lookup: a label that matches neither resource string falls back to
                // FOLLOW.
                val mode = when (text) {
                    activity!!.getString(R.string.follow_route_line) -> { DriveRouteMode.FOLLOW }
                    activity!!.getString(R.string.tbt_navigation) -> { DriveRouteMode.TBT }
                    else -> { DriveRouteMode.FOLLOW }
                }

                textView.text = text

                // Tapping a row reports its mode to the callback and closes the sheet.
                container.setOnClickListener {
                    callback.optionClicked(mode)
                    dismiss()
                }

                // Only the TBT row can show the premium tag, and only when shouldShowPremiumTag is
                // true; with true, the TBT row shows it and the FOLLOW row hides it.
                premiumLogo.visibility = when (mode) {
                    DriveRouteMode.FOLLOW -> {
                        View.GONE
                    }
                    DriveRouteMode.TBT -> {
                        if (shouldShowPremiumTag) { View.VISIBLE } else { View.GONE }
                    }
                }

                imageView.setImageResource(when (mode) {
                    DriveRouteMode.FOLLOW -> {
                        R.drawable.follow_line_icon_bottom
                    }
                    DriveRouteMode.TBT -> {
                        R.drawable.tbt_icon
                    }
                })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.bottom_sheet_option_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return options.size
        }

        /**
         * Every holder created by onCreateViewHolder is an OptionViewHolder, so this cast holds
         * for this adapter.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as OptionViewHolder).bind(options[position])
        }
    }
}
