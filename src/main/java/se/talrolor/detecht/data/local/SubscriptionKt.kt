/*
 * Divisor that turns billing prices given in micros into whole currency units.
 */
@file:JvmName("SubscriptionKt")

package se.talrolor.detecht.data.local

const val PRICE_MICRO_RATIO = 1_000_000
