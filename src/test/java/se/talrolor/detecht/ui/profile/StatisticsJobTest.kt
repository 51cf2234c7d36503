/*
 * Robolectric tests for the statistics page of the user's own profile. setUp sets memberSince to 1
 * January 2023. openStatistics moves the profile pager to page 3 and returns its
 * StatisticsListFragment, and endText scrolls a row into view and reads its end label. One test
 * records two rides through the v3_routeEnded callable and checks the monthly, weekly and yearly
 * lists. The other test checks the empty state.
 */
package se.talrolor.detecht.ui.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StatisticsJobTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        AppTestSupport.reset()
        val me = AppTestSupport.signIn("Anna")
        // GregorianCalendar months are zero-based, so month 0 is January.
        FirebaseFirestore.getInstance().document("v3_users/$me")
            .update("memberSince", Timestamp(GregorianCalendar(2023, 0, 1).time))
    }

    private fun openStatistics(): StatisticsListFragment {
        activity = AppTestSupport.openMain(4)
        val profile = (activity.getCurrentRootFragment() as ProfileRootFragment).childFragmentManager.fragments
            .filterIsInstance<ProfileFragment>().single()
        profile.binding.viewpager.setCurrentItem(3, false)
        AppTestSupport.idle()
        return profile.childFragmentManager.fragments.filterIsInstance<StatisticsListFragment>().single()
    }

    /**
     * Scrolls first and advances the looper by a second so the target position gets a bound
     * holder. !! fails the test if it does not.
     */
    private fun endText(list: RecyclerView, position: Int): String {
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.endText).text.toString()
    }

    private fun choose(stats: StatisticsListFragment, label: Int) {
        stats.binding.statisticSelector.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == activity.getString(label) }
        // Invokes the popup's click listener directly through its shadow, with the item matched by
        // its title.
        org.robolectric.Shadows.shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        AppTestSupport.idle()
    }

    @Test
    fun monthlyWeeklyAndYearlyGraphsShowTheRidesPerPeriodAndMetric() {
        // Two rides of 10000 distance and 1800 duration each. The current month shows a count of 2
        // and, after distanceButton, 20 km.
        repeat(2) {
            FirebaseFunctions.getInstance().getHttpsCallable("v3_routeEnded")
                .call(hashMapOf("distance" to 10000.0, "duration" to 1800.0))
        }
        AppTestSupport.idle()
        val stats = openStatistics()
        val list = stats.binding.monthList
        val now = Calendar.getInstance()
        assertEquals(12, list.adapter!!.itemCount)
        assertEquals("2", endText(list, now.get(Calendar.MONTH)))
        // The next month wraps with % 12, so from December this reads position 0, January.
        assertEquals("0", endText(list, (now.get(Calendar.MONTH) + 1) % 12))
        stats.binding.distanceButton.performClick()
        assertEquals("20 km", endText(list, now.get(Calendar.MONTH)))
        choose(stats, R.string.weekly)
        assertEquals(52, list.adapter!!.itemCount)
        // Weeks are zero-indexed in the list, so week 1 is position 0 of 52.
        assertEquals("20 km", endText(list, now.get(Calendar.WEEK_OF_YEAR) - 1))
        choose(stats, R.string.yearly)
        assertEquals(View.GONE, stats.binding.yearSelector.visibility)
        // One row per year since memberSince, so two years after 2023 gives 3 rows.
        assertEquals(now.get(Calendar.YEAR) - 2023 + 1, list.adapter!!.itemCount)
        assertEquals("20 km", endText(list, 0))
    }

    @Test
    fun withoutRidesTheEmptyStateLeadsToTheMap() {
        val stats = openStatistics()
        assertEquals(View.VISIBLE, stats.binding.emptyViewCurrent.visibility)
        assertEquals(View.GONE, stats.binding.statisticView.visibility)
        stats.binding.emptyStatsButton.performClick()
        AppTestSupport.idle()
        // The empty-state button moves the main activity's ViewPager2 to page 2.
        assertEquals(2, activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem)
    }
}
