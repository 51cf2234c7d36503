// Stand-in for Mapbox Maps SDK v10 style Expression: the interpolate builder the code uses, serialised to expression JSON.
package com.mapbox.maps.extension.style.expressions.generated

/**
 * Only interpolate with linear, zoom and numeric stops can be built here, while the SDK's
 * Expression offers every style operator.
 */
class Expression private constructor(private val operator: String?, private val arguments: List<Any>) {
    fun toJson(): String = (listOfNotNull(operator?.let { "\"$it\"" }) + arguments.map { if (it is Expression) it.toJson() else it.toString() })
        .joinToString(",", "[", "]")

    open class ExpressionBuilder internal constructor(internal val operator: String?) {
        internal val arguments = mutableListOf<Any>()
        fun literal(value: Double) { arguments.add(value) }
        fun build() = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder internal constructor() : ExpressionBuilder("interpolate") {
        fun linear() { arguments.add(Expression("linear", emptyList())) }
        fun zoom() { arguments.add(Expression("zoom", emptyList())) }
        fun stop(block: ExpressionBuilder.() -> Unit) { arguments.addAll(ExpressionBuilder(null).apply(block).arguments) }
    }

    companion object {
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder().apply(block).build()
    }
}
