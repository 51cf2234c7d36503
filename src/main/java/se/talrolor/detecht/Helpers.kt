/*
 * Extensions for keyboard, feedback and touch handling on views, fragments and contexts; each acts
 * on its receiver at once and keeps no state between calls. Several have a top-level twin that
 * takes the receiver as an argument, giving Java callers a plain static call.
 */
package se.talrolor.detecht

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

/**
 * Falls back to the decor view when nothing has focus, so there is always a window token to hide
 * against.
 */
fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing while the fragment is not attached to an activity.
    activity?.hideKeyboard()
}

/**
 * Without a different JvmName, this function and the extension above would both compile to
 * hideKeyboard(Fragment) and clash.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

/** Opens the soft keyboard for the focused view of the fragment. */
fun Fragment.showKeyboard() {
    // Returns without showing when the fragment has no view or nothing in it holds focus;
    // SHOW_IMPLICIT lets the system decline the request.
    val focused = view?.findFocus() ?: return
    (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(fragment: Fragment) = fragment.showKeyboard()

/** A short sideways shake, e.g. on a field with a wrong value. */
fun View.shake() {
    // The offsets are in pixels and swing back and forth with a shrinking amplitude, ending at 0
    // so the view rests where it started; the ten values are spread over the 500 ms.
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
        .setDuration(500)
        .start()
}

@JvmName("shakeView")
fun shake(view: View) = view.shake()

/** A 200 ms vibration; does nothing once the fragment is detached. */
fun Fragment.vibratePhone() {
    // The as? cast and the elvis return cover both a null context and a service that is not a
    // Vibrator.
    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // VibrationEffect exists from API 26; older devices take the overload that has only a
    // duration.
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(200L)
    }
}

/** Appends a red asterisk to the hint to mark the field as required. */
fun TextInputLayout.markRequiredInRed() {
    // Starts from the current hint, or from empty text if there is none, so a second call appends
    // a second asterisk; the colour span covers only the appended text.
    hint = SpannableStringBuilder(hint ?: "").append(
        " *", ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAlarm)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

@JvmName("markRequiredInRedOn")
fun markRequiredInRed(layout: TextInputLayout) = layout.markRequiredInRed()

/**
 * Masks out only the night bits of uiMode, so an undefined night setting counts as not night.
 */
fun isUsingNightMode(context: Context) =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * The JvmName keeps this extension from clashing with the function above, since both would
 * otherwise compile to isUsingNightMode(Context).
 */
@JvmName("isUsingNightModeIn")
fun Context.isUsingNightMode() = isUsingNightMode(this)

/** Makes the view react to touches this many pixels beyond each edge. */
fun View.expandViewHitAreaBy(left: Int, top: Int, right: Int, bottom: Int) {
    // Only a View parent can hold a TouchDelegate; with any other parent the hit area stays
    // unchanged.
    val parentView = parent as? View ?: return
    // Posted, so getHitRect runs on a later message rather than during this call, when the view
    // may not have its bounds yet.
    parentView.post {
        val area = Rect().also { getHitRect(it) }
        // Example: a hit rect of (10, 10, 50, 50) expanded by 8 on every side becomes (2, 2, 58,
        // 58).
        area.set(area.left - left, area.top - top, area.right + right, area.bottom + bottom)
        // A parent holds a single TouchDelegate, so a later call on any of its children replaces
        // this one.
        parentView.touchDelegate = TouchDelegate(area, this)
    }
}

/** Gives the view a borderless, circular touch ripple. */
fun View.addCircleRipple() {
    val outValue = TypedValue()
    // Resolves the theme attribute to its drawable; passing true follows references, so resourceId
    // holds the final resource.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}
