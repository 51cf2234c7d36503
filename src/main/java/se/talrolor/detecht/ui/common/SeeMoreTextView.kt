package se.talrolor.detecht.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The post text whose full length is shown on tap ("see more"); the feed's holder sets its maxLines. */
class SeeMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
