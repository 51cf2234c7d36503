/*
 * String cleanup helpers for line breaks and surrounding whitespace.
 */
package se.talrolor.detecht.data.extensions

fun String.trimEnter(): String {
	var trimmable = this
	// The loop repeats until the length stops changing, turning carriage returns into newlines and
	// collapsing runs of them, so "a\r\n\nb" becomes "a\n\nb" and then "a\nb".
	do {
		val count = trimmable.length
		trimmable = trimmable.replace('\r', '\n').replace("\n\n", "\n")
	} while (trimmable.length != count)
	return trimmable
}

fun String.trimStartAndEnd(): String {
	return this.trimStart().trimEnd()
}
