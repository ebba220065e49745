/*
 * Maps a count to a plural choice index, using its absolute value and treating a null count as 1.
 */
package uni.UNI828CDE4

import io.dcloud.uts.Math
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

val CreateComposerFetchChoiceDefaultImpl = fun(number: Number?, _choicesLength: Number): Number {
    val abs: Number
    val number = number ?: 1
    abs = Math.abs(number)
    if (numberEquals(_choicesLength, 2)) {
        // With two choices, a count of 1 gives index 0, while 0 or 5 give index 1.
        return if (abs != 0.toInt()) { if (abs <= 1.toInt()) 0.toInt() else 1.toInt() } else 1.toInt()
    }
    // Otherwise the index is capped at 2: 0 gives 0, 1 gives 1, 5 gives 2.
    return if (abs != 0.toInt()) { Math.min(abs, 2.toInt()) } else 0.toInt()
}
