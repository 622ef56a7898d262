/*
 * Shows the current live streams as tappable cards. When the view is created it clears the
 * container and fetches a JSON array on the IO dispatcher, sending an auth token read from shared
 * preferences. It then builds one card per entry back on the main thread. Tapping a card opens the
 * player activity with that stream's playback URL and name. A main-dispatcher coroutine scope runs
 * the load and is cancelled in onDestroyView. Request or parse failures end in a message text and
 * a toast.
 */
package de.elmevia.app

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.io.IOException

class StreamsFragment : Fragment() {

    private val client: OkHttpClient = Net.client
    /**
     * The Main dispatcher means code after each withContext block runs on the UI thread, so views
     * can be touched directly there.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Both lateinit views are assigned in onViewCreated before loadStreams reads them.
     */
    private lateinit var streamsContainer: LinearLayout
    private lateinit var progressBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_streams, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        streamsContainer = view.findViewById(R.id.streams_container)
        progressBar = view.findViewById(R.id.progress_bar)
        // Must come after both lookups, because loadStreams touches the progress bar and container
        // at once.
        loadStreams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
    }

    // Prefers "token" and falls back to "auth_token" when it is empty
    private fun getToken(): String {
        val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        val token = prefs.getString("token", "") ?: ""
        // Example: token "" with auth_token "abc" returns "abc"; if both are missing the result is
        // "", giving the header "Token ".
        return if (token.isNotEmpty()) token else prefs.getString("auth_token", "") ?: ""
    }

    private fun loadStreams() {
        progressBar.visibility = View.VISIBLE
        // Clearing here removes cards or an empty-state message left by an earlier load.
        streamsContainer.removeAllViews()

        scope.launch {
            try {
                // getToken runs on the IO thread here and needs the fragment to still be attached,
                // since it calls requireContext.
                val streams = withContext(Dispatchers.IO) {
                    val req = Request.Builder()
                        .url("https://www.streamhub.example/api/mobile/streams/")
                        .addHeader("Authorization", "Token ${getToken()}")
                        .get()
                        .build()
                    val resp = client.newCall(req).execute()
                    // A non-2xx status closes the response and throws, which routes control to the
                    // catch block below.
                    if (!resp.isSuccessful) { resp.close(); throw IOException("Unexpected code $resp") }
                    val body = resp.body ?: throw IOException("Empty response")
                    // string() reads the whole body; a payload that is not a JSON array throws
                    // here and also ends in the error state.
                    JSONArray(body.string())
                }

                displayStreams(streams)
                progressBar.visibility = View.GONE

            } catch (e: Exception) {
                Log.e("StreamsFragment", "Error loading streams", e)
                progressBar.visibility = View.GONE
                withContext(Dispatchers.Main) {
                    showEmptyState("Fehler beim Laden der Streams")
                    Toast.makeText(requireContext(), "Fehler: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun displayStreams(streamsJson: JSONArray) {
        streamsContainer.removeAllViews()

        // An empty array gets a message instead of cards.
        if (streamsJson.length() == 0) {
            showEmptyState("Keine aktiven Streams")
            return
        }

        for (i in 0 until streamsJson.length()) {
            // The try is per entry, so one malformed element is logged and skipped while the rest
            // still render.
            try {
                val stream = streamsJson.getJSONObject(i)

                // Every "live/" occurrence is removed, e.g. "live/cam1" becomes "cam1".
                val streamName = stream.optString("name", "").replace("live/", "")
                val pilotName = stream.optString("pilot", "Unbekannt")
                val status = stream.optString("status", "aktiv")
                val hlsUrl = stream.optString("hls_url", stream.optString("url", ""))

                // Simple card inflation
                val card = layoutInflater.inflate(R.layout.item_stream_simple, streamsContainer, false) as MaterialCardView

                card.findViewById<TextView>(R.id.stream_title).text = streamName
                card.findViewById<TextView>(R.id.stream_pilot).text = "Pilot: $pilotName"
                card.findViewById<TextView>(R.id.stream_status).text = "Status: $status"

                // Make the whole card clickable
                card.setOnClickListener {
                    // Only values starting with "http", which includes "https", open the player;
                    // empty or other values show a toast instead.
                    if (hlsUrl.startsWith("http")) {
                        val intent = Intent(requireContext(), StreamPlayerActivity::class.java)
                        intent.putExtra("hls_url", hlsUrl)
                        intent.putExtra("name", streamName)
                        startActivity(intent)
                    } else {
                        Toast.makeText(requireContext(), "Keine Abspiel-URL für $streamName", Toast.LENGTH_SHORT).show()
                    }
                }

                streamsContainer.addView(card)

            } catch (e: Exception) {
                Log.e("StreamsFragment", "Error displaying stream $i", e)
            }
        }
    }

    /**
     * Adds a centred styled text to the same container the cards use; the padding values are raw
     * pixels.
     */
    private fun showEmptyState(message: String) {
        val emptyView = TextView(requireContext()).apply {
            text = message
            textSize = 16f
            setTextColor(Color.parseColor("#657786"))
            gravity = android.view.Gravity.CENTER
            setPadding(32, 32, 32, 32)
        }
        streamsContainer.addView(emptyView)
    }
}
