/*
 * Shows a list of options in a bottom sheet, lets the user check one, and reports that option's id
 * to a listener before closing. newInstance packs the items and a BottomSheetType into the
 * fragment arguments, onCreateView unpacks them, and onActivityCreated hands the items to
 * OptionsAdapter. The adapter and fragment share one list, and selection is kept only in each
 * item's isActive flag. A tap on an unchecked row makes it the single active item, then after a
 * delay the type decides which listener method runs before the sheet dismisses itself.
 */
package se.talrolor.detecht.ui.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.BottomSheetItemModel

class ItemPickerBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Replaced in onCreateView by the list from the arguments; the adapter gets this same list, so
     * isActive changes made by taps land on these objects.
     */
    private var items = arrayListOf<BottomSheetItemModel>()
    /**
     * Set by the caller after creation; when null, a pick still checks the row and closes the
     * sheet but reports nothing.
     */
    var listener: OnCategoryPartBottomSheetDialogClickListener? = null
    /**
     * Decides in the delayed callback which listener method gets the chosen id; stays
     * PART_CATEGORY when no type argument is found.
     */
    private var type: BottomSheetType = BottomSheetType.PART_CATEGORY

    /**
     * Runs after onCreateView, so items already holds the argument list when the adapter is built
     * here; clearing the parent background leaves only the inflated layout's own background
     * visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
        requireView().findViewById<RecyclerView>(R.id.options_list).adapter = OptionsAdapter(items)
    }

    companion object {
        const val ITEMS = "ITEMS"
        const val TYPE = "TYPE"

        /**
         * Items and type go through the arguments Bundle rather than the constructor so the
         * framework can restore them when it recreates the fragment.
         */
        fun newInstance(type: BottomSheetType, items: ArrayList<BottomSheetItemModel>): ItemPickerBottomSheetDialogFragment {
            val f = ItemPickerBottomSheetDialogFragment()
            val args = Bundle()
            args.putParcelableArrayList(ITEMS, items)
            args.putParcelable(TYPE, type)
            f.arguments = args
            return f
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // With no arguments the field defaults stay; a missing key falls back to an empty list or
        // PART_CATEGORY.
        arguments?.run {
            items = getParcelableArrayList(ITEMS) ?: arrayListOf()
            type = getParcelable(TYPE) ?: BottomSheetType.PART_CATEGORY
        }

        return inflater.inflate(se.talrolor.detecht.R.layout.category_part_picker_bottom_sheet, container, false)
    }


    inner class OptionsAdapter(val options: ArrayList<BottomSheetItemModel>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(se.talrolor.detecht.R.layout.category_part_bottom_sheet_option_item, parent, false)
            return OptionViewHolder(view)
        }

        override fun getItemCount(): Int {
            return options.size
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates OptionViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val optionHolder = holder as OptionViewHolder
            val option = options[position]
            optionHolder.bind(option, position)
        }


        inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val title: TextView = view.findViewById(R.id.title)
            private val subTitle: TextView = view.findViewById(R.id.subTitle)
            private val button: LinearLayout = view.findViewById(R.id.button)
            val checkbox: AppCompatCheckBox = view.findViewById(R.id.checkbox)
            private val divider: View = view.findViewById(R.id.line_seperator)

            /**
             * Only the last row hides its divider: with 3 options, position 2 gets GONE and
             * positions 0 and 1 get VISIBLE.
             */
            fun bind(item: BottomSheetItemModel, position: Int) {
                title.text = item.title
                subTitle.text = item.subTitle
                if (position == options.size - 1) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }
                if (item.isActive) {
                    checkbox.isChecked = true
                } else {

                    checkbox.isChecked = false
                }

                // Tapping the active row just unchecks it, with no callback and no dismiss;
                // tapping any other row clears every flag first, so at most one item is active.
                button.setOnClickListener {

                    if (item.isActive) {
                        checkbox.isChecked = false
                        item.isActive = false
                    } else {

                        checkbox.isChecked = true
                        options.forEach { option -> option.isActive = false }
                        item.isActive = true

                        // Rebinds all rows so the checkbox of the previously active item is
                        // redrawn unchecked.
                        notifyDataSetChanged()

                        // Report the selection after a short delay, then close the sheet if it is
                        // still shown; its state may have been saved by then.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Types other than the two handled ones close the sheet without
                            // calling the listener; isAdded guards against dismissing a fragment
                            // already removed during the delay.
                            when (type) {
                                BottomSheetType.PART_CATEGORY -> {
                                    listener?.onCategoryClicked(item.id)
                                    if (isAdded) dismissAllowingStateLoss()
                                }
                                BottomSheetType.CONNECTED_TO_VEHICLE -> {
                                    listener?.onConnectedVehicleClicked(item.id)
                                    if (isAdded) dismissAllowingStateLoss()
                                }
                                else -> {
                                    if (isAdded) dismissAllowingStateLoss()
                                }

                            }

                        }, 500)
                    }
                }
            }
        }
    }

}
