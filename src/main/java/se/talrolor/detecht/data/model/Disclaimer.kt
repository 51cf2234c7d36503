/*
 * Holds a disclaimer title and description resolved for the device language. They are built from a
 * raw map whose entries are per-language text maps, and they can be turned back into a flat map.
 */
package se.talrolor.detecht.data.model

import java.util.HashMap
import java.util.Locale
import kotlin.collections.hashMapOf
import kotlin.text.isNullOrBlank

data class Disclaimer (
        var title: String? = null,
        var description: String? = null
) {

    // Fields hold maps of language code to text; falls back to English
    constructor(data: HashMap<String, Any?>?) : this() {
        // This lowercased locale language code is the key tried first; for example, a Swedish
        // locale tries "sv" and then "en".
        val currentLanguage = Locale.getDefault().language.toLowerCase(Locale.getDefault())
        // A null data map, a missing key or a value that is not a map leaves the field null
        // instead of throwing.
        val titleMap      = data?.get(Disclaimer.Field.TITLE.value) as? HashMap<*, *>
        title       = titleMap?.get(currentLanguage) as? String ?: titleMap?.get("en") as? String
        val descriptionMap      = data?.get(Disclaimer.Field.DESCRIPTION.value) as? HashMap<*, *>
        description       = descriptionMap?.get(currentLanguage) as? String ?: descriptionMap?.get("en") as? String
    }

    enum class Field(val value: String) {
        TITLE("title"),
        DESCRIPTION("description")
    }

    /**
     * Writes only the already resolved strings, not the per-language maps the constructor reads.
     */
    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
                Disclaimer.Field.TITLE.value to title,
                Disclaimer.Field.DESCRIPTION.value to description
        )
    }

    fun hasTitle(): Boolean = !title.isNullOrBlank()
}
