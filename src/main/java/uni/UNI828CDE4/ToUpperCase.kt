/*
 * Upper-cases the whole string with locale rules, so "abc" becomes "ABC".
 */
package uni.UNI828CDE4

import io.dcloud.uts.toLocaleUpperCase

internal object ToUpperCase: (String) -> String {
    override operator fun invoke(str: String): String {
        return str.toLocaleUpperCase()
    }
}
