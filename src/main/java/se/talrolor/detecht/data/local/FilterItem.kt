/*
 * Describes one filter entry; mode starts at NONE, isOrderBy at true, and only filterAttribute is
 * read-only.
 */
package se.talrolor.detecht.data.local

data class FilterItem(

        var type : FilterItemType,

        var title : Int,

        val filterAttribute : FilterAttribute,

        var filterMode : FilterMode = FilterMode.NONE,

        var isOrderBy : Boolean = true,

        var alternativeTitle : String? = null



)
