package se.talrolor.detecht.data.model

import android.os.Bundle

class EventParameters(
                      val parameters: HashMap<EventParameterKey, Any> = hashMapOf<EventParameterKey, Any>()
) : BundleDeliverer {


    /**
     * Only String, Int and Double values are copied; values of any other type are silently
     * dropped. An empty map yields an empty Bundle.
     */
    override fun getBundle(): Bundle {
        val b = Bundle()
        parameters.forEach { param ->
            when (param.value) {
                is String -> b.putString(param.key.keyName, param.value as String)
                is Int -> b.putInt(param.key.keyName, param.value as Int)
                is Double -> b.putDouble(param.key.keyName, param.value as Double)
            }
        }
        return b
    }

}
