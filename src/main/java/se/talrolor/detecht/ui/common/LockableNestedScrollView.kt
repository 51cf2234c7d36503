/*
 * NestedScrollView whose scrolling can be switched off, either directly or by scroll-change
 * listeners that pin it at a position. When locked, it neither intercepts nor consumes touches, so
 * they reach its children. Each stopScrollingAt overload sets the view's single scroll-change
 * listener, replacing any earlier one.
 */
package se.talrolor.detecht.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView : NestedScrollView {
    private var scrollable = true

    @JvmField
    internal var lastMotionEvent: MotionEvent? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Recorded even while locked, so the third stopScrollingAt can pass the latest touch to
        // its listener.
        lastMotionEvent = ev
        return scrollable && super.onTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }

    fun stopScrollingAt(y: Int) {
        this.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            var scroll = true;
            // With y = 300, moving up from 320 to 305 pins the view at 300 and locks it; moving
            // down from 310 to 320 pins it but leaves scrolling enabled.
            if (y <= scrollY && scrollY < oldScrollY) {
                scroll = false
            }
            if (y <= scrollY) {
                this.scrollTo(0, y)
            }
            this.setScrollingEnabled(scroll)
        })
    }

    fun stopScrollingAt(topOfView: View, marginTop: Int) {
        this.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            var scroll = true;
            // The limit is recomputed on each scroll, so it follows the view's current position.
            val y = topOfView.y - marginTop
            if (y <= scrollY && scrollY < oldScrollY) {
                scroll = false
            }
            if (y <= scrollY) {
                this.scrollTo(0, y.toInt())
            }
            this.setScrollingEnabled(scroll)
        })
    }

    fun stopScrollingAt(bottomOfView: View, listener: OnScrollableListener? = null) {
        this.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val y = bottomOfView.y + bottomOfView.height
            // True here means the bottom of bottomOfView has been reached and scrolling gets
            // locked; the listener receives whether scrolling stays enabled.
            val isToAllowScroll = y <= scrollY
            if (isToAllowScroll) {
                this.smoothScrollTo(0, y.toInt())
            }
            this.setScrollingEnabled(!isToAllowScroll)
            listener?.onScrollable(!isToAllowScroll, lastMotionEvent)
        })
    }

}
