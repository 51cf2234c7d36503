/*
 * Row holder for a loading indicator: bind shows the spinner while loading and removes it from
 * layout otherwise.
 */
package se.talrolor.detecht.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.databinding.LoadingViewHolderBinding

class LoadingViewHolder(val binding: LoadingViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isLoading: Boolean) {
        binding.loadingSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
