/*
 * Turns comma-separated brand and model text into Brand objects.
 */
package se.talrolor.detecht.data.utils

import java.io.Reader
import se.talrolor.detecht.data.model.Brand

object CSVParser {
    /** Reads "brand,model" rows; blank lines and rows without a model are skipped. */
    fun toDataSet(reader: Reader): List<Brand> = reader.readLines().mapNotNull { line ->
        val columns = line.split(",", limit = 2).map { it.trim() }
        // Because of limit = 2, later commas stay in the model, so "A, b, c" gives brand "A" and
        // model "b, c". A line with no comma is dropped.
        if (columns.size == 2 && columns[0].isNotEmpty()) Brand(columns[0], columns[1]) else null
    }
}
