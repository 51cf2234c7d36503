/*
 * Shows a bottom sheet of share actions for a media model. setupUI picks a title, a description
 * and a list of ShareItem values from the model's concrete type, and the inner adapter renders
 * that list. Tapping an item passes it to the callback and then dismisses the sheet, while the
 * close button only dismisses.
 */
package se.talrolor.detecht.ui.shareroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.ShareItem
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.model.MediaModel
import se.talrolor.detecht.data.model.PlannedRouteMediaModel
import se.talrolor.detecht.data.model.RouteMediaModel
import se.talrolor.detecht.databinding.ShareBottomSheetBinding
import se.talrolor.detecht.databinding.ShareListItemBinding

class ShareBottomSheetDialogFragment(val mediaModel: MediaModel, val callback: ShareBottomSheetClickListener) : BottomSheetDialogFragment() {

    private lateinit var binding: ShareBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // binding must be assigned before setupUI runs, because setupUI writes the title, the
        // description and the list adapter through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.share_bottom_sheet, container, false)
        setupUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gives the sheet's parent container a transparent background, so only the inflated layout
        // draws one.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundResource(R.color.colorTransparent) //<-- REMOVE GRAY COLOR
    }

    fun setupUI() {

        // RouteMediaModel offers chat, image and link sharing, and PlannedRouteMediaModel offers
        // only chat and link. Any other model leaves the title and description as inflated and
        // yields an empty list, so the sheet shows no options.
        val items = when(mediaModel) {
            is RouteMediaModel -> {
                binding.title.text = getString(R.string.Share_route)
                binding.description.text = mediaModel.name
                listOf(ShareItem.CHAT, ShareItem.SHARE_IMAGE, ShareItem.SHARE_LINK)
            }
            is PlannedRouteMediaModel -> {
                binding.title.text = getString(R.string.Share_route)
                binding.description.text = mediaModel.name
                listOf(ShareItem.CHAT, ShareItem.SHARE_LINK)
            }
            else -> {
                emptyList()
            }
        }

        val adapter = ShareItemAdapter(items)
        binding.shareList.adapter = adapter

        binding.closeButtonContainer.setSafeOnClickListener {
            dismiss()
        }

    }

    /**
     * This is an inner class so its view holders can reach the enclosing fragment's callback and
     * dismiss. The items list is fixed at construction and indexed directly by position.
     */
    inner class ShareItemAdapter(val items: List<ShareItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ShareListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShareViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ShareViewHolder)?.bind(items[position])
        }

        inner class ShareViewHolder(val binding: ShareListItemBinding): RecyclerView.ViewHolder(binding.root) {

            fun bind(item: ShareItem) {
                binding.data = item
                // Each bind sets a new click listener, so a recycled holder reports the item it
                // currently shows. The callback runs before the sheet is dismissed.
                binding.iconBackground.setSafeOnClickListener {
                    callback.onItemSelected(item)
                    dismiss()
                }
            }
        }

    }
}
