/*
 * Runs a debounced hazardous-goods search: each text change cancels the pending search and
 * schedules a new one on a main-thread handler, which then queries a JSON endpoint asynchronously
 * through the shared OkHttp client. The response callback runs off the UI thread, so every view
 * update is posted back via runOnUiThread. Results are applied only if the field still holds the
 * trimmed text that was searched. Each hit becomes a card built in code: a drawn warning plate
 * with the Kemler number above the UN number, substance details, and a digit-by-digit explanation
 * of the Kemler number. The lateinit view fields are set in onViewCreated, so no search can run
 * before that.
 */
package de.elmevia.app

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Gefahrgutsuche nach UN-Nummer, Stoffname oder Kemler-Zahl;
 * Ergebnisse erscheinen beim Tippen.
 * Ergebnis-Darstellung als orange Warntafel (Kemler-Zahl oben, UN-Nummer unten).
 */
class GefahrgutFragment : Fragment() {

    private lateinit var suchFeld: EditText
    private lateinit var statusText: TextView
    private lateinit var ergebnisContainer: LinearLayout

    // Entprellung: erst 300 ms nach dem letzten Tastendruck suchen
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the most recently scheduled search so that the next keystroke or onDestroyView can
     * cancel it; it stays null until the first text change.
     */
    private var suchRunnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gefahrgut, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suchFeld = view.findViewById(R.id.gefahrgutSuche)
        statusText = view.findViewById(R.id.gefahrgutStatus)
        ergebnisContainer = view.findViewById(R.id.gefahrgutErgebnisse)

        suchFeld.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            // Each edit replaces the pending search: if 1, 12 and 120 are typed within 300 ms of
            // each other, only suchen("120") runs.
            override fun afterTextChanged(s: Editable?) {
                suchRunnable?.let { handler.removeCallbacks(it) }
                // The trimmed input is captured by value, so the later staleness check compares
                // the field against exactly this string.
                val eingabe = s?.toString()?.trim().orEmpty()
                suchRunnable = Runnable { suchen(eingabe) }
                handler.postDelayed(suchRunnable!!, 300)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a scheduled search so it cannot run after the layout is gone; requests already
        // enqueued with OkHttp are not cancelled here.
        suchRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun suchen(eingabe: String) {
        // Input shorter than two characters after trimming, including empty input, clears the
        // results and shows the usage hint without any network call.
        if (eingabe.length < 2) {
            ergebnisContainer.removeAllViews()
            statusText.text = "UN-Nummer, Stoffname oder Kemler-Zahl eingeben (z. B. 1203, Benzin, 33)"
            return
        }
        statusText.text = "Suche…"
        // URLEncoder applies form encoding, so for example "Benzin 1" is sent as "Benzin+1".
        val url = "https://www.app-host.example/api/gefahrgut/?q=" +
            URLEncoder.encode(eingabe, "UTF-8")
        Net.client.newCall(Request.Builder().url(url).get().build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    activity?.runOnUiThread { statusText.text = "Verbindungsfehler" }
                }
                override fun onResponse(call: Call, response: Response) {
                    // A missing body is treated as an empty object, which then fails the success
                    // check below.
                    val body = response.body?.string() ?: "{}"
                    try {
                        val json = JSONObject(body)
                        // An absent or false success flag counts as an error, and getJSONArray
                        // throws when results is missing, which ends in the catch block.
                        if (!json.optBoolean("success", false)) {
                            activity?.runOnUiThread { statusText.text = "Fehler bei der Suche" }
                            return
                        }
                        val treffer = json.getJSONArray("results")
                        // total falls back to the number of returned entries, so the "refine
                        // search" text appears only when the server reports more hits than it
                        // sent, e.g. total 250 with 50 entries.
                        val gesamt = json.optInt("total", treffer.length())
                        activity?.runOnUiThread {
                            // Nur den aktuellsten Suchtext übernehmen
                            if (suchFeld.text.toString().trim() != eingabe) return@runOnUiThread
                            ergebnisContainer.removeAllViews()
                            if (treffer.length() == 0) {
                                statusText.text = "Keine Treffer."
                                return@runOnUiThread
                            }
                            statusText.text = if (gesamt > treffer.length()) {
                                "$gesamt Treffer — bitte Suche verfeinern (${treffer.length()} angezeigt)"
                            } else "${treffer.length()} Treffer"
                            for (i in 0 until treffer.length()) {
                                ergebnisContainer.addView(baueKarte(treffer.getJSONObject(i)))
                            }
                        }
                    } catch (e: Exception) {
                        // Any parse error, including a results entry that is not an object, ends
                        // in the generic error text.
                        activity?.runOnUiThread { statusText.text = "Fehler bei der Suche" }
                    }
                }
            })
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.75, dp(3) gives 8 px.
     */
    private fun dp(wert: Int): Int = (wert * resources.displayMetrics.density).toInt()

    /** Ergebniskarte: orange Warntafel (Kemler oben, UN-Nummer unten) + Stoffdaten. */
    private fun baueKarte(r: JSONObject): View {
        // requireContext throws if the fragment is detached when the card is built.
        val kontext = requireContext()
        val unNummer = r.optString("un_nummer", "")
        val kemler = r.optString("gefahrnummer", "")
        val benennung = r.optString("benennung", "")
        val klasse = r.optString("klasse", "")
        val vg = r.optString("verpackungsgruppe", "")
        val zettel = r.optString("gefahrzettel", "")

        // Karten-Container (dunkel)
        val karte = LinearLayout(kontext).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(dp(12), dp(12), dp(12), dp(12))
            background = GradientDrawable().apply {
                cornerRadius = dp(12).toFloat()
                setColor(Color.parseColor("#1e2732"))
            }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 0, 0, dp(10)) }
        }

        // Warntafel nachzeichnen: orange Tafel, Kemler oben, Trennlinie, UN unten
        val tafel = LinearLayout(kontext).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F97A00"))
                setStroke(dp(3), Color.BLACK)
                cornerRadius = dp(4).toFloat()
            }
            // The plate has a fixed width of 92 dp, and the details column takes the remaining row
            // width.
            layoutParams = LinearLayout.LayoutParams(dp(92), LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        val obenText = TextView(kontext).apply {
            // An empty Kemler number is shown as a single space so the upper field still contains
            // a line of text.
            text = kemler.ifEmpty { " " }
            setTextColor(Color.BLACK)
            textSize = 18f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            setPadding(0, dp(6), 0, dp(6))
        }
        val trenner = View(kontext).apply {
            setBackgroundColor(Color.BLACK)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(3)
            )
        }
        val untenText = TextView(kontext).apply {
            text = unNummer
            setTextColor(Color.BLACK)
            textSize = 18f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            setPadding(0, dp(6), 0, dp(6))
        }
        tafel.addView(obenText)
        tafel.addView(trenner)
        tafel.addView(untenText)
        karte.addView(tafel)

        // Stoffdaten
        val details = LinearLayout(kontext).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(12), 0, 0, 0)
            // Zero width with weight 1 makes the details column fill all horizontal space to the
            // right of the plate.
            layoutParams = LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
        }
        details.addView(TextView(kontext).apply {
            text = benennung
            setTextColor(Color.WHITE)
            textSize = 15f
            setTypeface(null, Typeface.BOLD)
        })
        // Only non-empty fields are joined, and the line is omitted when all three are empty;
        // klasse 3 and vg II give "Klasse 3  ·  VG II".
        val zeile2 = mutableListOf<String>()
        if (klasse.isNotEmpty()) zeile2.add("Klasse $klasse")
        if (vg.isNotEmpty()) zeile2.add("VG $vg")
        if (zettel.isNotEmpty()) zeile2.add("Zettel: $zettel")
        if (zeile2.isNotEmpty()) {
            details.addView(TextView(kontext).apply {
                text = zeile2.joinToString("  ·  ")
                setTextColor(Color.parseColor("#8899a6"))
                textSize = 13f
                setPadding(0, dp(4), 0, 0)
            })
        }
        // Kemler-Erklärung (klein, unter den Stoffdaten)
        val erklaerung = kemlerErklaerung(kemler)
        if (erklaerung.isNotEmpty()) {
            details.addView(TextView(kontext).apply {
                text = erklaerung
                setTextColor(Color.parseColor("#b0bec5"))
                textSize = 12f
                setPadding(0, dp(6), 0, 0)
            })
        }
        karte.addView(details)
        return karte
    }

    /**
     * Erklärt die Kemler-Zahl stellenweise:
     * verdoppelte Ziffern = Verstärkung, voranstehendes X = gefährliche Reaktion mit Wasser.
     */
    private fun kemlerErklaerung(nr: String): String {
        // An empty value or "-" yields an empty string, and baueKarte then adds no explanation
        // line.
        if (nr.isEmpty() || nr == "-") return ""
        val bedeutung = mapOf(
            '2' to "Entweichen von Gas",
            '3' to "Entzündbarkeit von Flüssigkeiten/Gasen",
            '4' to "Entzündbarkeit fester Stoffe",
            '5' to "Oxidierende (brandfördernde) Wirkung",
            '6' to "Giftigkeit / Ansteckungsgefahr",
            '7' to "Radioaktivität",
            '8' to "Ätzwirkung",
            '9' to "Gefahr spontaner heftiger Reaktion",
            '0' to "ohne zusätzliche Gefahr"
        )
        val zeilen = mutableListOf<String>()
        // Uppercasing lets a lowercase x prefix be recognized as well.
        var rest = nr.uppercase()
        if (rest.startsWith("X")) {
            zeilen.add("⚠️ X = Reagiert gefährlich mit Wasser — kein Wasser ohne Fachberater!")
            rest = rest.substring(1)
        }
        val erklaert = mutableSetOf<String>()
        // For "X338", the X line is added first and rest becomes "338". Then i=0 adds "3 = …", i=1
        // matches its predecessor and adds "33 = Verstärkung: …", and i=2 adds "8 = …". The
        // erklaert set stops repeats, so "333" yields only "3" and "33". Characters not in the map
        // are skipped unless doubled, and a doubled unknown character is shown with "?".
        for (i in rest.indices) {
            val z = rest[i]
            // A doubled digit adds its reinforcement line in addition to the single-digit line
            // already added at the previous position.
            if (i > 0 && rest[i - 1] == z) {
                val schluessel = "$z$z"
                if (erklaert.add(schluessel)) {
                    zeilen.add("$z$z = Verstärkung: ${bedeutung[z] ?: "?"}")
                }
            } else if (bedeutung.containsKey(z) && erklaert.add(z.toString())) {
                zeilen.add("$z = ${bedeutung[z]}")
            }
        }
        return zeilen.joinToString("\n")
    }
}
