/*
 * Adds indexing operators to SharedPreferences, so prefs[key] reads a typed value and prefs[key] =
 * value writes one. Reads choose the getter from the reified type argument. Writes choose the
 * putter from the value's runtime type. Any other type throws UnsupportedOperationException.
 */
@file:JvmName("SharedPrefMangerKt")

package se.talrolor.detecht.data.managers

import android.content.SharedPreferences

/**
 * Opens one editor, lets operation stage its changes, then saves them with apply(), which returns
 * no success result.
 */
private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
    val editor = edit()
    operation(editor)
    editor.apply()
}

/**
 * With no default, a missing key gives -1 for Int, Long and Float and false for Boolean, so a
 * stored -1 looks the same as an absent key.
 */
inline operator fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
    when (T::class) {
        String::class -> return getString(key, defaultValue as? String) as T?
        Int::class -> return getInt(key, defaultValue as? Int ?: -1) as T?
        Boolean::class -> return getBoolean(key, defaultValue as? Boolean ?: false) as T?
        Float::class -> return getFloat(key, defaultValue as? Float ?: -1f) as T?
        Long::class -> return getLong(key, defaultValue as? Long ?: -1) as T?
        Set::class -> return getStringSet(key, defaultValue as? Set<String>  ?: setOf("")) as T?
        else -> {
            throw UnsupportedOperationException("Not yet implemented")
        }
    }
}

operator fun SharedPreferences.set(key: String, value: Any?) {
    // Null matches is String? first, so it goes to putString and never reaches the else branch.
    when(value) {
        is String? -> edit({it.putString(key, value)})
        is Int -> edit({it.putInt(key, value)})
        is Boolean -> edit({it.putBoolean(key, value)})
        is Float -> edit({it.putFloat(key, value)})
        is Long -> edit({it.putLong(key, value)})
        is Set<*> -> edit({it.putStringSet(key, value as? Set<String>?)})
        else ->
            throw UnsupportedOperationException("Not yet implemented")
    }
}
