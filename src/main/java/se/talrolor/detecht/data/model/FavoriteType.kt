/*
 * Lists the kinds of favorite entries, each pairing the string saved as its type with a drawable
 * resource for its icon.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.R

enum class FavoriteType(val typeName: String, val image: Int){
    MYPOSITION("my position", R.drawable.my_position),
    HOME("home", R.drawable.home_icon),
    WORK("work", R.drawable.work_icon),
    CUSTOM("custom", R.drawable.marker_white),
    ADDFAVORITE("add favorite",R.drawable.plus_white),
    EDITFAVORITES("edit favorites", R.drawable.edit_pencil)
}
