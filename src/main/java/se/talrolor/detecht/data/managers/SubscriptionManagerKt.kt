/*
 * Declares three subscription product identifiers as compile-time constants; Java code reaches
 * them through the SubscriptionManagerKt class.
 */
@file:JvmName("SubscriptionManagerKt")

package se.talrolor.detecht.data.managers

const val MEDIUM_SUBSCRIPTION = "se.detecht.v3.premium_gold_6_months"
const val LONG_SUBSCRIPTION = "se.detecht.v3.premium_gold_12_months"
const val SHORT_SUBSCRIPTION = "se.detecht.v3.premium_gold_1_month"
