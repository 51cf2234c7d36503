/*
 * Draws driving statistics as horizontal bars, one row per year, month or week, with each bar
 * scaled against the largest value of the chosen measure in the list. The tab index picks the
 * measure: sessions, distance or duration. changeTabIndex stores the previous and new tab and
 * rebinds every row. Each bind then grows or shrinks the bar from its width under the old measure
 * to its width under the new one, and fades the end label over to the new value. Bar room is the
 * screen width minus the measured widths of both labels and a fixed margin.
 */
package se.talrolor.detecht.ui.profile

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale
import kotlin.math.max

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.DrivingStatistics
import se.talrolor.detecht.data.model.StatisticsType
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getCurrentMonthNr
import se.talrolor.detecht.data.utils.getCurrentWeekNr
import se.talrolor.detecht.data.utils.getCurrentYear
import se.talrolor.detecht.data.utils.getMonthName
import se.talrolor.detecht.data.utils.secondsToTimeStringSplitShort
import se.talrolor.detecht.databinding.MonthlyStatisticsListFragmentBinding

/**
 * Tab indices 0, 1 and 2 mean sessions, distance and duration; any other index gives a zero share
 * and an empty end label.
 */
class GraphStatisticsAdapter(private val activity: Activity,
                             private val distanceUnit: DistanceUnit,
                             private val statisticsItems: ArrayList<DrivingStatistics>,
                             var toTabIndex:Int = 0,
                             private var fromTabIndex:Int = 0) : RecyclerView.Adapter<GraphStatisticsAdapter.StatisticsItemHolder>() {
    inner class StatisticsItemHolder(val binding: MonthlyStatisticsListFragmentBinding) : RecyclerView.ViewHolder(binding.root) {
        val startText: TextView = binding.startText
        val progressView: View = binding.progressView
        val endText: TextView = binding.endText
    }

    /**
     * Measures the pixel width the text would take at the view's text size and typeface, without
     * laying out the view.
     */
    private fun checkTextWidth(text: String, tv: TextView): Float {
        val paint = TextPaint()
        paint.textSize = tv.textSize
        paint.typeface = tv.typeface
        paint.style = Paint.Style.FILL

        return StaticLayout.getDesiredWidth(text, paint)
    }

    private fun dpToPx(dp: Int): Int {
        val density: Float = activity.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 30 dp at density 2.75
        // gives 82.5 + 0.5 = 83.
        return (dp.toFloat() * density + 0.5f).toInt()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsItemHolder {
        val binding = MonthlyStatisticsListFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatisticsItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return statisticsItems.size
    }

    override fun onBindViewHolder(holder: StatisticsItemHolder, position: Int) {
        val statisticItem = statisticsItems[position]
        // Alpha, colour and typeface are set only in some branches and never reset, so a recycled
        // holder could carry them onto another item.
        holder.setIsRecyclable(false)

        // Maxima are taken over the whole list on every bind. If a maximum is zero, the share
        // below is 0/0 = NaN, toInt turns it into 0, and the bar falls back to the 5 px floor.
        val maxSessions: Int = statisticsItems.maxOfOrNull { it.sessions } ?: 0
        val maxDistance: Double = statisticsItems.maxOfOrNull { it.distance } ?: 0.0
        val maxDuration: Double = statisticsItems.maxOfOrNull { it.duration } ?: 0.0

        when (statisticItem.statisticsType) {
            StatisticsType.YEAR -> {
                holder.startText.text = statisticItem.year.toString()
                if (statisticItem.year == getCurrentYear() && statisticItem.sessions != 0) {
                    holder.startText.setTextColor(activity.getColor(R.color.colorPrimary))
                }
            }
            StatisticsType.MONTH -> {
                holder.startText.text = statisticItem.month?.let{getMonthName(it).capitalize()}
                holder.startText.width = dpToPx(30)

                if (statisticItem.sessions == 0) {
                    // Elvis binds tighter than >, so a null month counts as 0 and is never treated
                    // as a future month. Only empty months after the current one in the current
                    // year are dimmed.
                    if (statisticItem.month ?: 0 > getCurrentMonthNr() && statisticItem.year == getCurrentYear()) {
                        holder.itemView.alpha = 0.2f
                        holder.startText.setTypeface(holder.startText.typeface, Typeface.NORMAL)
                    }
                    else {
                        holder.startText.setTypeface(holder.startText.typeface, Typeface.BOLD)
                    }
                }
                else {
                    holder.startText.setTypeface(holder.startText.typeface, Typeface.BOLD)
                }

                if (statisticItem.month == getCurrentMonthNr() && statisticItem.year == getCurrentYear()) {
                    holder.startText.setTextColor(activity.getColor(R.color.colorPrimary))
                }
            }
            StatisticsType.WEEK -> {
                holder.startText.text = statisticItem.week.toString()
                holder.startText.width = dpToPx(20)

                // A week after the current week number is dimmed in the current year whatever its
                // sessions. In other years it stays bold. A null week counts as 0.
                if (statisticItem.week ?: 0 > getCurrentWeekNr()) {
                    if (statisticItem.year == getCurrentYear()) {
                        holder.itemView.alpha = 0.2f
                        holder.startText.setTypeface(holder.startText.typeface, Typeface.NORMAL)
                    } else {
                        holder.startText.setTypeface(holder.startText.typeface, Typeface.BOLD)
                    }
                }
                else {
                    holder.startText.setTypeface(holder.startText.typeface, Typeface.BOLD)
                }

                if (statisticItem.week == getCurrentWeekNr() && statisticItem.year == getCurrentYear()) {
                    holder.startText.setTextColor(activity.getColor(R.color.colorPrimary))
                }
            }
            else -> {}
        }

        // Each bind gets a new drawable, so bars don't share one background instance.
        holder.progressView.background = activity.getDrawable(R.drawable.statistics_progress)

        // Share of this item relative to the largest value in the list, for the selected tab
        val percentage = when (toTabIndex) {
            0 -> statisticItem.sessions / maxSessions.toDouble()
            1 -> statisticItem.distance / maxDistance
            2 -> statisticItem.duration / maxDuration
            else -> 0.0
        }

        // Same share as above, but for the previous tab; it gives the width the bar animates from.
        val fromPercentage = when (fromTabIndex) {
            0 -> statisticItem.sessions / maxSessions.toDouble()
            1 -> statisticItem.distance / maxDistance
            2 -> statisticItem.duration / maxDuration
            else -> 0.0
        }

        // On a tab change, the label first shows the old value, fades out over 300 ms, swaps to
        // the new text, then fades in over 300 ms.
        if (fromTabIndex != toTabIndex) {
            holder.endText.text = getEndText(statisticItem, fromTabIndex)
            holder.endText.animate().alpha(0.0f).setDuration(300).withEndAction {
                holder.endText.text = getEndText(statisticItem,  toTabIndex)
                holder.endText.animate().alpha(1.0f).setDuration(300).start()
            }.start()
        }
        else {
            holder.endText.text = getEndText(statisticItem, toTabIndex)
        }

        // Uses the full display width, not the width of the list itself.
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        val startTextWidth = checkTextWidth(holder.startText.text as String, holder.startText)
        val endTextWidth = checkTextWidth(getEndText(statisticItem, toTabIndex), holder.endText)
        val fromEndTextWidth = checkTextWidth(getEndText(statisticItem, fromTabIndex), holder.endText)

        // Bar width: space left beside both labels, scaled by the share, at least 5 px
        val maxWidth = width - startTextWidth
        // Example: width 1080, start label 80, end label 120, 60 dp at density 3 = 180 and share
        // 0.5 give (1080 − 80 − 120 − 180) × 0.5 = 350 px.
        val endWidth = max(((maxWidth - endTextWidth - dpToPx(60)) * percentage).toInt(), 5)
        val fromEndWidth = max(((maxWidth - fromEndTextWidth - dpToPx(60)) * fromPercentage).toInt(), 5)

        // Animates the layout width over 800 ms. When both tabs are equal, start and end are the
        // same, so the bar simply sits at its width.
        val anim = ValueAnimator.ofInt(fromEndWidth, endWidth)
        anim.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = holder.progressView.layoutParams
            layoutParams.width = value
            holder.progressView.layoutParams = layoutParams
        }
        anim.duration = 800
        anim.start()
    }

    /**
     * Distance is converted to the chosen unit and rounded to a whole number in US format before
     * the unit name is added. Duration uses the short split time format.
     */
    fun getEndText(statisticItem: DrivingStatistics, tabIndex: Int): String{
        return when (tabIndex) {
            0 -> if (statisticItem.sessions.toString() != "0") statisticItem.sessions.toString() else "0"
            1 -> "${String.format(Locale.US, "%.0f", convertLengthUnit(distanceUnit, statisticItem.distance))} ${activity.getString(getPresentableDistanceUnit(distanceUnit))}"
            2 -> secondsToTimeStringSplitShort(statisticItem.duration)
            else -> ""

        }
    }

    /**
     * fromIndex must be the tab shown until now, or the bars and labels animate from the wrong
     * measure. notifyDataSetChanged rebinds every row so all of them animate.
     */
    fun changeTabIndex(fromIndex: Int, toIndex: Int) {
        fromTabIndex = fromIndex
        toTabIndex = toIndex
        notifyDataSetChanged()
    }
}
