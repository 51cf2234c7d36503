/*
 * Null-tolerant string helpers: the public checks take nullable CharSequences and answer false, -1
 * or null instead of throwing. The comparison helpers share regionMatches, which uses
 * String.regionMatches for two Strings and a char-by-char loop otherwise.
 */
package se.talrolor.detecht.data.utils

object StringUtils {
    private val EMPTY = ""

    private val INDEX_NOT_FOUND = -1

    private fun isEmpty(cs: CharSequence?): Boolean {
        return cs == null || cs.isEmpty()
    }

    /**
     * No bounds are checked, so callers must keep both ranges inside their sequences. In
     * case-insensitive mode a pair of characters matches if either their upper-case or their
     * lower-case forms are equal.
     */
    private fun regionMatches(
        cs: CharSequence,
        ignoreCase: Boolean,
        thisStart: Int,
        substring: CharSequence,
        start: Int,
        length: Int
    ): Boolean {
        return if (cs is String && substring is String) {
            cs.regionMatches(thisStart, substring, start, length, ignoreCase)
        } else {
            var index1 = thisStart
            var index2 = start
            var tmpLen = length
            while (tmpLen-- > 0) {
                val c1 = cs[index1++]
                val c2 = substring[index2++]
                if (c1 == c2) continue
                if (!ignoreCase) return false
                if (c1.uppercaseChar() != c2.uppercaseChar() &&
                    c1.lowercaseChar() != c2.lowercaseChar()) {
                    return false
                }
            }
            true
        }
    }

    private fun startsWith(str: CharSequence?, prefix: CharSequence?, ignoreCase: Boolean): Boolean {
        return if (str == null || prefix == null)
            // Two nulls count as a match; exactly one null does not.
            str == null && prefix == null
        else prefix.length <= str.length &&
                regionMatches(str, ignoreCase, 0, prefix, 0, prefix.length)
    }

    fun contains(seq: CharSequence?, searchSeq: CharSequence?): Boolean {
        // Either argument being null gives false.
        return seq != null && searchSeq != null && seq.indexOf(searchSeq.toString(), 0) >= 0
    }

    fun equals(cs1: CharSequence?, cs2: CharSequence?): Boolean {
        return if (cs1 === cs2) {
            true
        } else if (cs1 == null || cs2 == null) {
            false
        } else if (cs1 is String && cs2 is String) {
            cs1 == cs2
        } else if (cs1.length != cs2.length) {
            false
        } else {
            // This branch is reached only with equal lengths, so maxOf is just that length and the
            // whole of both sequences is compared.
            regionMatches(cs1, false, 0, cs2, 0, maxOf(cs1.length, cs2.length))
        }
    }

    fun isBlank(cs: CharSequence?): Boolean {
        var strLen = 0
        // Null and empty count as blank, and so does text made only of whitespace, such as three
        // spaces.
        if (cs != null && cs.length.also { strLen = it } != 0) {
            for (i in 0 until strLen) {
                if (!cs[i].isWhitespace()) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    fun isNotBlank(cs: CharSequence?): Boolean {
        return !isBlank(cs)
    }

    fun lastIndexOf(seq: CharSequence?, searchSeq: CharSequence?): Int {
        return if (seq != null && searchSeq != null)
            // Starting at seq.length searches the whole sequence. A null argument gives
            // INDEX_NOT_FOUND, which is -1, the same value indexOf returns for a miss.
            seq.lastIndexOf(searchSeq.toString(), seq.length)
        else INDEX_NOT_FOUND
    }

    fun startsWith(str: CharSequence?, prefix: CharSequence?): Boolean {
        return startsWith(str, prefix, false)
    }

    fun substring(str: String?, start: Int, end: Int): String? {
        var start = start
        var end = end
        if (str == null) {
            return null
        } else {
            // Negative indexes count from the end, then end is capped at the length. For "abcdef",
            // start -3 and end -1 become 3 and 5, giving "de"; a start past the end gives an empty
            // string.
            if (end < 0) {
                end += str.length
            }

            if (start < 0) {
                start += str.length
            }

            if (end > str.length) {
                end = str.length
            }

            if (start > end) {
                return ""
            } else {
                // An index still negative after the shift pointed before the start, so it is
                // clamped to 0.
                if (start < 0) {
                    start = 0
                }

                if (end < 0) {
                    end = 0
                }

                return str.substring(start, end)
            }
        }
    }

    fun substringAfterLast(str: String, separator: String): String {
        if (isEmpty(str)) {
            return str
        } else if (isEmpty(separator)) {
            return ""
        } else {
            val pos = str.lastIndexOf(separator)
            // A missing separator, or one that ends the string, gives "". For example, "a/b/c"
            // with "/" finds pos 3 and returns "c".
            return if (pos != INDEX_NOT_FOUND && pos != str.length - separator.length) str.substring(
                pos + separator.length) else ""
        }
    }
}
