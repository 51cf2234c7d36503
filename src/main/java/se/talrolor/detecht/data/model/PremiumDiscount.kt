/*
 * Lists premium discounts, each with a readable label string.
 */
package se.talrolor.detecht.data.model

enum class PremiumDiscount(val value: String) {
  OFF_30_SPRING_2022("Spring Deal 2022 - 30%")
}
