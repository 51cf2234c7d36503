/*
 * Describes a list row whose subtitle and icon may be null, while background and text colors
 * default to app color resources.
 */
package se.talrolor.detecht.data.local

import se.talrolor.detecht.R

data class ListItem(
        val title : Int,
        val subTitle : Int?,
        val icon : Int?,
        val background: Int = R.color.colorBackground,
        val titleColor: Int = R.color.colorBlack,
        val subTitleColor: Int = R.color.colorBlack
)
