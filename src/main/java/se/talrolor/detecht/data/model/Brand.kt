/*
 * Pairs a brand name with a model, compared by value.
 */
package se.talrolor.detecht.data.model

data class Brand(val name: String, val model: String)
