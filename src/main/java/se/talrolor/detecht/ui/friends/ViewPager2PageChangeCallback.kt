/*
 * Wraps a lambda as a ViewPager2 page callback, calling it with each newly selected page index
 * after the base handling.
 */
package se.talrolor.detecht.ui.friends

import androidx.viewpager2.widget.ViewPager2

class ViewPager2PageChangeCallback(private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        onSelected(position)
    }
}
