/*
 * Lower-cases the whole string with locale rules, so "ABC" becomes "abc".
 */
package uni.UNI828CDE4

import io.dcloud.uts.toLocaleLowerCase

internal object ToLowerCase: (String) -> String {
    override operator fun invoke(str: String): String {
        return str.toLocaleLowerCase()
    }
}
