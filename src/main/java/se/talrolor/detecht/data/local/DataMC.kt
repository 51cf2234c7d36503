/*
 * Holds display strings only: title, model details and two button captions.
 */
package se.talrolor.detecht.data.local

data class DataMC(
    val title: String,
    val model: String,
    val modelYear: String,
    val brand: String,
    val cc: String,
    val mileage: String,
    val mainButtonTitle: String,
    val secondaryTitle: String
)
