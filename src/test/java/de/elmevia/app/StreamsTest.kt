/*
 * Exercises the streams list in the drawer and StreamPlayerActivity, and holds two helpers the
 * other screen tests share. openDrawerEntry logs a seed user in, builds TabContainerActivity and
 * taps a drawer entry. allTexts flattens a view tree into its texts. The list tests change the
 * stored tokens and the backend seed between reopenings to reach the empty, fallback and refused
 * cases.
 */
package de.elmevia.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

/** TabContainerActivity of [username] with the drawer entry [navId] tapped. */
fun BackendTest.openDrawerEntry(navId: Int, username: String = "anna"): TabContainerActivity {
    loginAs(username)
    val activity = Robolectric.buildActivity(TabContainerActivity::class.java).setup().get()
    activity.findViewById<View>(navId).performClick()
    // Idling the main looper lets what the tap posted run before the caller looks for the entry's
    // views.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The texts of all TextViews under [view], in layout order. */
fun allTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class StreamsTest : BackendTest() {
    private fun TabContainerActivity.streams(): LinearLayout = findViewById(R.id.streams_container)

    @Test
    fun listsStreamsAndTapPlaysOrSaysNoUrl() {
        val activity = openDrawerEntry(R.id.nav_item_streams)
        // Three rows, one per seed stream: row 0 is drohne1 and row 2 is drohne3.
        waitUntil { activity.streams().childCount == 3 }
        assertEquals(listOf("drohne1", "Pilot: Anna Berger", "Status: aktiv"), allTexts(activity.streams().getChildAt(0)))

        activity.streams().getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StreamPlayerActivity::class.java.name, started.component?.className)
        // The URL handed to the player embeds the backend's base URL, whose port changes with each
        // test.
        assertEquals("${backend.baseUrl}/hls/live/drohne1/index.m3u8", started.getStringExtra("hls_url"))
        assertEquals("drohne1", started.getStringExtra("name"))

        // Clears the start recorded above, so the null below shows that tapping drohne3 started
        // nothing.
        shadowOf(activity).clearNextStartedActivities()
        activity.streams().getChildAt(2).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Keine Abspiel-URL für drohne3", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyListAuthTokenFallbackAndRefusedToken() {
        // An empty streams array makes the list show its placeholder text.
        backend.seed.put("streams", JSONArray())
        val activity = openDrawerEntry(R.id.nav_item_streams)
        fun reopenShows(text: String) {
            activity.findViewById<View>(R.id.nav_item_streams).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            waitUntil { allTexts(activity.streams()) == listOf(text) }
        }
        waitUntil { allTexts(activity.streams()) == listOf("Keine aktiven Streams") }
        // With token empty, the app must fall back to auth_token, which is still valid, so the
        // list still loads.
        prefs().edit().putString("token", "").commit()
        reopenShows("Keine aktiven Streams")
        // token stays empty, so the fallback now sends a token the backend does not know, and the
        // backend answers 401.
        prefs().edit().putString("auth_token", "falsch").commit()
        reopenShows("Fehler beim Laden der Streams")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fehler: Unexpected code"))
    }

    @Test
    fun playerShowsNameAndPlaysUrl() {
        val url = "${backend.baseUrl}/hls/live/drohne2/index.m3u8"
        val intent = Intent(context, StreamPlayerActivity::class.java).putExtra("hls_url", url).putExtra("name", "drohne2")
        val activity = Robolectric.buildActivity(StreamPlayerActivity::class.java, intent).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as FrameLayout
        val video = shadowOf(root.getChildAt(0) as VideoView)
        assertEquals(url, video.videoURIString)
        // Setup alone has set the URI and started the video.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(listOf("drohne2"), allTexts(root))

        // Reports a playback error as the player would, with what 1 and extra 0.
        video.onErrorListener.onError(null, 1, 0)
        assertEquals("Stream drohne2 kann nicht abgespielt werden", ShadowToast.getTextOfLatestToast())
    }
}
