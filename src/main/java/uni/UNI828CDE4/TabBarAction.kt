/*
 * When invoked, casts the stored tabbar value to UTSArray<TabBarItem> and passes it to
 * setTabBarItems.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSArray

internal class TabBarAction(private val tabbar: Any): () -> Unit {
    override operator fun invoke() {
        setTabBarItems(tabbar as UTSArray<TabBarItem>)
    }
}
