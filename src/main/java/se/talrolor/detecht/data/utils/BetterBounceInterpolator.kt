/*
 * An animation interpolator that reaches 1 and then dips back below it a set number of times
 * before settling.
 */
package se.talrolor.detecht.data.utils

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow

/**
 * Rises to 1 and bounces back the given number of times; a higher energy damps the bounces
 * faster.
 */
class BetterBounceInterpolator(private val bounces: Int, private val energy: Double) : Interpolator {
    /**
     * Computes 1 − |cos(input·π·(bounces+0.5))|·(1−input)^energy. This gives 0 at input 0 and 1 at
     * input 1, and it never exceeds 1. With bounces 2 it touches 1 at 0.2, 0.6 and 1.0 and dips in
     * between.
     */
    override fun getInterpolation(input: Float): Float =
        (1 - abs(cos(input * PI * (bounces + 0.5))) * (1 - input).toDouble().pow(energy)).toFloat()
}
