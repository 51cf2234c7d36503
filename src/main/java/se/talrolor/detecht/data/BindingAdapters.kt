/*
 * Supplies custom data binding attributes for layouts. They animate progress bars, inflate one
 * bound child layout per list item, style the garage add-image button from its
 * GarageAddImageButtonState, and load profile or URI images into ImageViews. They also set
 * collapsing-toolbar scroll flags and apply optional background tints. Data binding picks the
 * adapter by attribute name and by the type of the bound expression.
 */
package se.talrolor.detecht.data

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import se.talrolor.detecht.BR
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.GarageAddImageButtonState
import se.talrolor.detecht.data.utils.setImage
import se.talrolor.detecht.data.utils.setProfileImage

@BindingAdapter("animatedProgress")
fun setAnimatedProgress(progressBar: ProgressBar, progress: Int) {
    // Animates from the bar's current value to the new one over 200 ms through setProgress. For
    // example, going from 30 to 80 steps through the values in between instead of jumping.
    val animation = ObjectAnimator.ofInt(
        progressBar, "progress", progressBar.progress, progress
    )
    animation.duration = 200
    animation.start()
}

@BindingAdapter("animatedSecondaryProgress")
fun setAnimatedSecondaryProgress(progressBar: ProgressBar, progress: Int) {
    val animation = ObjectAnimator.ofInt(
        progressBar, "secondaryProgress", progressBar.secondaryProgress, progress
    )
    animation.duration = 200
    animation.start()
}

/**
 * Both attributes must be set for this adapter to be used.
 */
@BindingAdapter(value = ["entries", "layout"])
fun <T> setEntries(viewGroup: ViewGroup, entries: List<T>?, @LayoutRes layout: Int) {
    // Children are rebuilt from scratch on every change, so no views from the previous list
    // remain. A null list leaves the group empty.
    viewGroup.removeAllViews()

    val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    entries?.forEach { item ->
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, viewGroup, true).apply {
            setVariable(BR.item, item)
        }
    }
}

@BindingAdapter("android:textColor")
fun setTextColor(textView: TextView, garageAddImageButtonState: GarageAddImageButtonState) {
    // ADD and CHANGE_DARK_ONLY both use white text, and only CHANGE uses the normal text color.
    when (garageAddImageButtonState) {
        GarageAddImageButtonState.ADD -> {
            textView.setTextColor(textView.context.getColor(R.color.colorWhite))
        }
        GarageAddImageButtonState.CHANGE -> {
            textView.setTextColor(textView.context.getColor(R.color.textColor))
        }
        GarageAddImageButtonState.CHANGE_DARK_ONLY -> {
            textView.setTextColor(textView.context.getColor(R.color.colorWhite))
        }
    }
}

@BindingAdapter("android:text")
fun setTextTitle(textView: TextView, garageAddImageButtonState: GarageAddImageButtonState){
    when (garageAddImageButtonState) {
        GarageAddImageButtonState.ADD -> {
            textView.text = textView.context.getString(R.string.add_image)
        }
        GarageAddImageButtonState.CHANGE, GarageAddImageButtonState.CHANGE_DARK_ONLY -> {
            textView.text = textView.context.getString(R.string.change_image)
        }
    }
}

@BindingAdapter("android:background")
fun setBackground(linearLayout: LinearLayout, garageAddImageButtonState: GarageAddImageButtonState){
    when (garageAddImageButtonState) {
        GarageAddImageButtonState.ADD -> {
            linearLayout.background = linearLayout.context.getDrawable(R.drawable.garage_add_image_button_add_style)
        }
        GarageAddImageButtonState.CHANGE -> {
            linearLayout.background = linearLayout.context.getDrawable(R.drawable.garage_add_image_button_change_style)
        }
        GarageAddImageButtonState.CHANGE_DARK_ONLY -> {
            linearLayout.background = linearLayout.context.getDrawable(R.drawable.garage_add_image_button_change_style_dark)
        }
    }
}

/**
 * This shares the srcCompat attribute with the Uri overload below, and the bound value's type
 * decides which one runs. A null friend leaves the current image unchanged.
 */
@BindingAdapter("app:srcCompat")
fun ImageView.setImageWithFriend(friend: Friend?) {
    friend?.let { setProfileImage(it.userId, it.username) }
}

@BindingAdapter("app:srcCompat")
fun ImageView.setImageWithUri(uri: Uri?) {
    uri?.let { setImage(it, withCenterCrop = false) }
}

@BindingAdapter("app:layout_scrollFlags")
fun CollapsingToolbarLayout.setLayoutScrollFlags(scrollFlags: Int) {
    (this.layoutParams as AppBarLayout.LayoutParams).apply {
        this.scrollFlags = scrollFlags
        this@setLayoutScrollFlags.layoutParams = this
    }
}

/**
 * The value is a color resource id, resolved with getColor. A null value leaves any existing tint
 * in place.
 */
@BindingAdapter("app:backgroundTintOrNull")
fun FrameLayout.setBackgroundTint(backgroundTint: Int?) {
    backgroundTint?.let { backgroundTint ->
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(backgroundTint))
    }
}

@BindingAdapter("app:friendModelImage")
fun ImageView.setImageWithFriend(friend: FriendModel?) {
    // Same as the Friend overload, but it passes the model's name rather than a username.
    friend?.let { setProfileImage(it.userId, it.name) }
}
