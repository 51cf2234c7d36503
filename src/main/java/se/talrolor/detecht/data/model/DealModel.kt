/*
 * Firestore-mapped deal record. Every property has a default, so Kotlin also generates a
 * no-argument constructor that Firestore can use. @IgnoreExtraProperties makes unknown document
 * fields be skipped, and the HashMap properties start as empty maps.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.HashMap

@IgnoreExtraProperties
data class DealModel (
        var id: String? = null,
        val dateStart: Timestamp? = null,
        val dateEnd: Timestamp? = null,
        val minIndex: Int? = null,
        val maxIndex: Int? = null,
        val hidden: Boolean = false,
        val imageRatio: HashMap<String, Double> = HashMap(),
        val imageUrl: HashMap<String, String> = HashMap(),
        val type: String? = null,
        val name: String? = null,
        val url: HashMap<String, String> = HashMap()
)
