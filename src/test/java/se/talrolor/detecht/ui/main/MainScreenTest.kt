/*
 * Checks that the main screen's pager has five pages and opens on index 2. Selecting the fourth
 * bottom-navigation item then moves the pager to index 3, once AppTestSupport.idle has run the
 * posted work.
 */
package se.talrolor.detecht.ui.main

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
    }

    @Test
    fun fiveTabsStartOnTheMapAndTheBottomBarSwitchesThem() {
        val activity = AppTestSupport.openMain()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
        activity.findViewById<BottomNavigationView>(R.id.bnv).selectedItemId = activity.findViewById<BottomNavigationView>(R.id.bnv).menu.getItem(3).itemId
        AppTestSupport.idle()
        assertEquals(3, pager.currentItem)
    }
}
