/*
 * Shows a bottom sheet listing the Take_photo and Camera_roll options and reports the chosen one
 * to the caller. onCreateView inflates the sheet; onActivityCreated then clears the container
 * background and attaches an adapter built from the two localized labels. Each row turns its label
 * back into an ImagePickerOption, passes it to callback and dismisses the sheet.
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
import se.talrolor.detecht.data.managers.ImagePickerOption

class ImagePickerBottomSheetDialogFragment(val callback: ImagePickerBottomSheetClickListener) :
    BottomSheetDialogFragment() {

    /**
     * Rows hold only label strings, and bind works out which option each label stands for.
     */
    inner class OptionsAdapter(val options: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val container: LinearLayout = view.findViewById(R.id.option_container)
            private val imageView: ImageView = view.findViewById(R.id.image_view)
            private val textView: TextView = view.findViewById(R.id.text_view)

            fun bind(text: String) {
                // Labels are matched against the same localized strings used to build the list, so
                // any text other than those two maps to UNKNOWN.
                val option = when (text) {
                    activity!!.getString(R.string.Take_photo) -> ImagePickerOption.CAPTURE
                    activity!!.getString(R.string.Camera_roll) -> ImagePickerOption.CHOOSE
                    else -> ImagePickerOption.UNKNOWN
                }
                textView.text = text
                // The callback is invoked before dismiss is requested.
                container.setOnClickListener {
                    callback.optionClicked(option)
                    dismiss()
                }
                when (option) {
                    ImagePickerOption.CAPTURE -> imageView.setImageResource(R.drawable.camera_orange_icon)
                    ImagePickerOption.CHOOSE -> imageView.setImageResource(R.drawable.add_image_icon)
                    // UNKNOWN reuses the camera icon, so every row shows an image.
                    ImagePickerOption.UNKNOWN -> imageView.setImageResource(R.drawable.camera_orange_icon)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_option_item, parent, false)
            return OptionViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as OptionViewHolder).bind(options[position])
        }

        override fun getItemCount() = options.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.image_picker_bottom_sheet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
        val options = listOf(activity!!.getString(R.string.Take_photo), activity!!.getString(R.string.Camera_roll))
        view!!.findViewById<RecyclerView>(R.id.options_list).adapter = OptionsAdapter(options)
    }
}
