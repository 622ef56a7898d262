/*
 * Starts MainActivity three times with different stored logins and checks where it routes. No
 * login goes to LoginActivity. gast1, stored with team_id 0, goes to TeamSelectActivity. anna, who
 * has a team, goes to TabContainerActivity.
 */
package de.elmevia.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : BackendTest() {
    private fun routedTo(): String? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun routesByLoginState() {
        assertEquals(LoginActivity::class.java.name, routedTo())
        loginAs("gast1")
        assertEquals(TeamSelectActivity::class.java.name, routedTo())
        loginAs("anna")
        assertEquals(TabContainerActivity::class.java.name, routedTo())
    }
}
