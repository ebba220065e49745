/*
 * Upper-cases the first character with locale rules and appends the rest unchanged, so "hello"
 * becomes "Hello".
 */
package uni.UNI828CDE4

import io.dcloud.uts.charAt
import io.dcloud.uts.substring
import io.dcloud.uts.toLocaleUpperCase

internal object CapitalizeFirst: (String) -> String {
    override operator fun invoke(str: String): String {
        return (str.charAt(0).toLocaleUpperCase() + str.substring(1))
    }
}
