/*
 * Shows the signed-in member's personnel record: it fetches it once per created view and builds
 * the whole screen in code as stacked cards. onViewCreated binds three views from the inflated
 * layout and calls loadPersonalData. That method posts the user id stored in shared preferences to
 * the backend on an IO thread and then switches the loading, content and error views. On success,
 * displayPersonalData clears the content container and appends cards in a fixed order through the
 * add* helpers, which all share the dpToPx and formatDate helpers. onDestroyView cancels any load
 * still running.
 */
package de.elmevia.app

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PersonalFragment : Fragment() {

    private lateinit var scrollContent: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var errorText: TextView

    /**
     * Main-thread scope with a plain Job, so one failed child does not cancel the others;
     * onDestroyView cancels only its children, so the same scope can launch again when the view is
     * recreated.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Derives a client from Net.client through newBuilder, keeping its configuration but setting
     * 30-second connect and read timeouts for this request.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_personal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scrollContent = view.findViewById(R.id.personal_content)
        progressBar = view.findViewById(R.id.progress_bar)
        errorText = view.findViewById(R.id.error_text)

        // Runs on every view creation, so returning to this fragment reloads the data instead of
        // reusing an earlier result.
        loadPersonalData()
    }

    /**
     * Drives three UI states. While loading, only the progress bar shows. On success, the content
     * shows. On failure, the error text shows and the content stays hidden.
     */
    private fun loadPersonalData() {
        progressBar.visibility = View.VISIBLE
        errorText.visibility = View.GONE
        scrollContent.visibility = View.GONE

        scope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // Runs inside the IO block; requireContext throws if the fragment is already
                    // detached, and that exception lands in the catch below.
                    val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
                    // When no id has been stored, 0 is sent as the user id.
                    val userId = prefs.getInt("user_id", 0)

                    val jsonData = JSONObject().apply {
                        put("user_id", userId)
                    }

                    val mediaType = "application/json".toMediaType()
                    val body = jsonData.toString().toRequestBody(mediaType)

                    val request = Request.Builder()
                        .url("https://www.backend.example/api/mobile/personalakte/")
                        .post(body)
                        .build()

                    // use closes the response on every path, including when the parse or the throw
                    // below leaves the block.
                    client.newCall(request).execute().use { response ->
                        val responseBody = response.body?.string() ?: "{}"
                        val json = JSONObject(responseBody)

                        // Both the HTTP status and the JSON success flag must hold. For example, a
                        // 200 response with success false throws the server's error text, or
                        // "Fehler beim Laden" if none is given. A body that is not JSON throws a
                        // JSONException, which the same catch handles.
                        if (response.isSuccessful && json.optBoolean("success", false)) {
                            json.getJSONObject("personal")
                        } else {
                            throw Exception(json.optString("error", "Fehler beim Laden"))
                        }
                    }
                }

                // Back on the main thread after withContext returns, so the views can be touched
                // directly.
                progressBar.visibility = View.GONE
                scrollContent.visibility = View.VISIBLE
                displayPersonalData(result)

            } catch (e: Exception) {
                // Every failure ends here, whether network, parsing or the server's error, and its
                // message is shown after the "Fehler: " prefix.
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    errorText.visibility = View.VISIBLE
                    errorText.text = "Fehler: ${e.message}"
                }
            }
        }
    }

    /**
     * Clears earlier children first, so rendering again does not duplicate cards. The header and
     * the personal-data card always appear; every later section appears only if its nested object
     * is present in the response.
     */
    private fun displayPersonalData(data: JSONObject) {
        scrollContent.removeAllViews()

        val name = data.optString("name", "Unbekannt")

        // Header
        addHeader(name)

        // Persönliche Daten
        addSectionCard("Persönliche Daten", "👤") { grid ->
            addInfoGrid(grid, listOf(
                InfoItem("Name", data.optString("name", "-")),
                InfoItem("Geburtsdatum", formatDate(data.optString("geburtsdatum", null))),
                InfoItem("Adresse", data.optString("adresse", "-")),
                InfoItem("Mobilnummer", data.optString("mobil", "-")),
                InfoItem("Mitglied seit", formatDate(data.optString("mitglied_seit", null)))
            ))
        }

        // Kleidungsgrößen
        data.optJSONObject("kleidung")?.let { kleidung ->
            addSectionCard("Kleidungsgrößen", "👔") { grid ->
                addInfoGrid(grid, listOf(
                    InfoItem("Schuhgröße", kleidung.optString("schuhe", "-")),
                    InfoItem("Hosengröße", kleidung.optString("hose", "-")),
                    InfoItem("Jackengröße", kleidung.optString("jacke", "-")),
                    InfoItem("T-Shirt-Größe", kleidung.optString("tshirt", "-")),
                    InfoItem("Handschuhgröße", kleidung.optString("handschuhe", "-")),
                    InfoItem("Helmgröße", kleidung.optString("helm", "-"))
                ))
            }
        }

        // Drohnenführerschein
        data.optJSONObject("drohne")?.let { drohne ->
            if (drohne.optString("art", "").isNotEmpty()) {
                // The licence card is added only when "art" is a non-empty string, even if the
                // drone object itself exists.
                addSectionCard("Drohnenführerschein", "🏆") { grid ->
                    val items = mutableListOf(
                        InfoItem("Führerschein Art", drohne.optString("art", "-")),
                        InfoItem("Fernpiloten-ID", drohne.optString("id", "-")),
                        InfoItem("Gültig bis", formatDate(drohne.optString("gueltig_bis", null)))
                    )

                    // A missing status falls to "unknown", which maps to the label "Unbekannt"
                    // and, through getStatusColor, to grey.
                    val status = drohne.optString("status", "unknown")
                    val statusLabel = when (status) {
                        "valid" -> "✓ Gültig"
                        "expiring_soon" -> "⚠ Läuft bald ab"
                        "expired" -> "✗ Abgelaufen"
                        else -> "Unbekannt"
                    }
                    // The colour is a hex string; addInfoGrid parses it with Color.parseColor when
                    // it builds the value view.
                    val statusColor = getStatusColor(status)
                    items.add(InfoItem("Status", statusLabel, statusColor))

                    addInfoGrid(grid, items)
                }
            }
        }

        // Gesamtflugstunden
        data.optJSONObject("flugzeit")?.let { flugzeit ->
            val gesamtStunden = flugzeit.optInt("gesamt_stunden", 0)
            // Total minutes are read separately from the remainder minutes, so the card can show
            // both the hours:minutes figure and the raw total.
            val gesamtMinuten = flugzeit.optInt("gesamt_minuten", 0)
            val restMinuten = flugzeit.optInt("gesamt_rest_minuten", 0)

            // Argument order matters: the remainder goes to the parameter named minuten and the
            // total goes to gesamtMinuten. For example, 5 hours with 7 remaining minutes displays
            // as "5:07".
            addFlugzeitCard(gesamtStunden, restMinuten, gesamtMinuten)
        }

        // Einsatzkräftegrundausbildung
        data.optJSONObject("ausbildung")?.let { ausbildung ->
            addSectionCard("Einsatzkräftegrundausbildung", "🛡️") { grid ->
                addCheckboxList(grid, listOf(
                    CheckItem("Rotkreuz-Einführungsseminar", ausbildung.optBoolean("rotkreuz_einfuehrung")),
                    CheckItem("Modul Einsatz", ausbildung.optBoolean("modul_einsatz")),
                    CheckItem("Modul Technik u. Sicherheit", ausbildung.optBoolean("modul_technik")),
                    CheckItem("Modul Betreuung", ausbildung.optBoolean("modul_betreuung"))
                ))
            }
        }

        // Fachqualifikationen
        data.optJSONObject("qualifikationen")?.let { qual ->
            addSectionCard("Fachqualifikationen", "🎖️") { grid ->
                addCheckboxList(grid, listOf(
                    CheckItem("Einsatzfahrer Modul A", qual.optBoolean("einsatzfahrer_a")),
                    CheckItem("Einsatzfahrer Modul B", qual.optBoolean("einsatzfahrer_b")),
                    CheckItem("Drohnensteuerer Modul A", qual.optBoolean("drohnensteuerer_a")),
                    CheckItem("Drohnensteuerer Modul B", qual.optBoolean("drohnensteuerer_b")),
                    CheckItem("Drohnensteuerer Modul C", qual.optBoolean("drohnensteuerer_c")),
                    CheckItem("Truppführer Drohne", qual.optBoolean("truppfuehrer")),
                    CheckItem("Einsatzabschnittsleiter-Drohne", qual.optBoolean("einsatzabschnittsleiter")),
                    CheckItem("Sanitätsausbildung", qual.optBoolean("sanitaetsausbildung"))
                ))
            }
        }

        // PSA Ausstattung
        data.optJSONObject("psa")?.let { psa ->
            addSectionCard("PSA Ausstattung", "🦺") { grid ->
                addInfoGrid(grid, listOf(
                    InfoItem("Schuhe (S3) erhalten am", formatDate(psa.optString("schuhe_datum", null))),
                    InfoItem("Hose erhalten am", formatDate(psa.optString("hose_datum", null))),
                    InfoItem("Jacke erhalten am", formatDate(psa.optString("jacke_datum", null))),
                    InfoItem("T-Shirt erhalten am", formatDate(psa.optString("tshirt_datum", null))),
                    InfoItem("Handschuhe erhalten am", formatDate(psa.optString("handschuhe_datum", null))),
                    InfoItem("Helm erhalten am", formatDate(psa.optString("helm_datum", null)))
                ))
            }
        }
    }

    /**
     * Builds the title card and appends it to scrollContent. It must be called first, because
     * cards appear in the order they are added.
     */
    private fun addHeader(name: String) {
        val card = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(16)
            }
            // Elevation and corner radius are converted from dp, so the card looks the same on
            // screens of different density.
            cardElevation = dpToPx(4).toFloat() // cardElevation ist Float, nicht Int
            radius = dpToPx(12).toFloat()
            setCardBackgroundColor(Color.parseColor("#1e2732"))
        }

        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20))
        }

        val title = TextView(requireContext()).apply {
            text = "👤 Meine Personalakte"
            textSize = 24f
            setTextColor(Color.parseColor("#00d4ff"))
            setTypeface(null, Typeface.BOLD)
        }

        val subtitle = TextView(requireContext()).apply {
            text = "Hier sehen Sie Ihre hinterlegten Personaldaten"
            textSize = 14f
            setTextColor(Color.parseColor("#8899a6"))
            setPadding(0, dpToPx(8), 0, 0)
        }

        content.addView(title)
        content.addView(subtitle)
        card.addView(content)
        scrollContent.addView(card)
    }

    /**
     * Builds a card with an icon title and a thin accent line. It then hands the inner vertical
     * layout to contentBuilder, so the rows that callers add land below the separator. The card is
     * attached to scrollContent only after the builder has run.
     */
    private fun addSectionCard(title: String, icon: String, contentBuilder: (LinearLayout) -> Unit) {
        val card = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(16)
            }
            cardElevation = dpToPx(4).toFloat() // cardElevation ist Float, nicht Int
            radius = dpToPx(12).toFloat()
            setCardBackgroundColor(Color.parseColor("#1e2732"))
        }

        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16))
        }

        val titleView = TextView(requireContext()).apply {
            text = "$icon $title"
            textSize = 18f
            setTextColor(Color.parseColor("#00d4ff"))
            setTypeface(null, Typeface.BOLD)
            setPadding(0, 0, 0, dpToPx(12))
        }

        val separator = View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(2)
            ).apply {
                bottomMargin = dpToPx(16)
            }
            setBackgroundColor(Color.parseColor("#00d4ff"))
            // The separator uses the title's accent colour at 20% opacity to stay subtle.
            alpha = 0.2f
        }

        content.addView(titleView)
        content.addView(separator)

        contentBuilder(content)

        card.addView(content)
        scrollContent.addView(card)
    }

    /**
     * The default colour is white. Any colour passed here must be a string that Color.parseColor
     * accepts, or building the row throws.
     */
    data class InfoItem(val label: String, val value: String, val color: String = "#ffffff")
    data class CheckItem(val text: String, val checked: Boolean)

    /**
     * Each item becomes one horizontal row: a 3 dp accent bar on the left, then a dark block with
     * a small uppercase label above a bold value.
     */
    private fun addInfoGrid(grid: LinearLayout, items: List<InfoItem>) {
        items.forEach { item ->
            val leftBorder = View(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(3),
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.parseColor("#00d4ff"))
            }

            val wrapper = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = dpToPx(8)
                }
            }

            val contentWrapper = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12))
                setBackgroundColor(Color.parseColor("#0a0a0a"))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            val labelView = TextView(requireContext()).apply {
                // Uppercasing uses the device's default locale, so the casing rules can vary by
                // language.
                text = item.label.uppercase(Locale.getDefault())
                textSize = 11f
                setTextColor(Color.parseColor("#8899a6"))
                letterSpacing = 0.05f
                setPadding(0, 0, 0, dpToPx(4))
            }

            val valueView = TextView(requireContext()).apply {
                text = item.value
                textSize = 15f
                setTextColor(Color.parseColor(item.color))
                setTypeface(null, Typeface.BOLD)

                // Kursiv für leere Werte
                if (item.value == "-" || item.value == "Nicht angegeben") {
                    // This runs after the bold typeface is set, so these placeholder values end up
                    // italic and 40% opaque instead of bold.
                    alpha = 0.4f
                    setTypeface(null, Typeface.ITALIC)
                }
            }

            contentWrapper.addView(labelView)
            contentWrapper.addView(valueView)
            wrapper.addView(leftBorder)
            wrapper.addView(contentWrapper)
            grid.addView(wrapper)
        }
    }

    /**
     * Each item becomes a row with a check mark or an empty circle and its text. Unchecked rows
     * get a dark icon colour and half-opaque text.
     */
    private fun addCheckboxList(grid: LinearLayout, items: List<CheckItem>) {
        items.forEach { item ->
            val itemContainer = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = android.view.Gravity.CENTER_VERTICAL
                setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12))
                setBackgroundColor(Color.parseColor("#0a0a0a"))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = dpToPx(8)
                }
            }

            val checkIcon = TextView(requireContext()).apply {
                text = if (item.checked) "✓" else "○"
                textSize = 20f
                setTextColor(Color.parseColor(if (item.checked) "#00d4ff" else "#333333"))
                setPadding(0, 0, dpToPx(12), 0)
            }

            val itemText = TextView(requireContext()).apply {
                text = item.text
                textSize = 14f
                setTextColor(Color.parseColor("#ffffff"))
                alpha = if (item.checked) 1f else 0.5f
            }

            itemContainer.addView(checkIcon)
            itemContainer.addView(itemText)
            grid.addView(itemContainer)
        }
    }

    /**
     * Builds a centred card with a gradient, the main hours:minutes figure, a unit label and a
     * line with the total minutes.
     */
    private fun addFlugzeitCard(stunden: Int, minuten: Int, gesamtMinuten: Int) {
        val card = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(16)
            }
            cardElevation = dpToPx(4).toFloat() // cardElevation ist Float, nicht Int
            radius = dpToPx(12).toFloat()
            setCardBackgroundColor(Color.parseColor("#1e2732"))
        }

        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16))
            gravity = android.view.Gravity.CENTER
            background = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.parseColor("#00ffff"), Color.parseColor("#0096ff"))
            ).apply {
                // Drawable alpha runs from 0 to 255, so 25 leaves the cyan-to-blue gradient at
                // roughly 10% opacity over the card colour.
                alpha = 25
            }
        }

        val title = TextView(requireContext()).apply {
            text = "⏱️ Gesamtflugstunden"
            textSize = 18f
            setTextColor(Color.parseColor("#00d4ff"))
            setTypeface(null, Typeface.BOLD)
            gravity = android.view.Gravity.CENTER
            setPadding(0, 0, 0, dpToPx(16))
        }

        val mainTime = TextView(requireContext()).apply {
            // %02d pads the minutes to two digits, and the hours are not limited. For example, 120
            // hours and 3 minutes shows as "120:03".
            text = "%d:%02d".format(stunden, minuten)
            textSize = 48f
            setTextColor(Color.parseColor("#00d4ff"))
            setTypeface(null, Typeface.BOLD)
            gravity = android.view.Gravity.CENTER
        }

        val label = TextView(requireContext()).apply {
            text = "Stunden"
            textSize = 16f
            setTextColor(Color.parseColor("#8899a6"))
            gravity = android.view.Gravity.CENTER
            setPadding(0, dpToPx(8), 0, 0)
        }

        val detail = TextView(requireContext()).apply {
            text = "Gesamtflugzeit: $gesamtMinuten Minuten"
            textSize = 12f
            setTextColor(Color.parseColor("#8899a6"))
            gravity = android.view.Gravity.CENTER
            setPadding(0, dpToPx(16), 0, 0)
        }

        content.addView(title)
        content.addView(mainTime)
        content.addView(label)
        content.addView(detail)
        card.addView(content)
        scrollContent.addView(card)
    }

    /**
     * Uses the same status keys as the label mapping in displayPersonalData. Any other value gets
     * grey.
     */
    private fun getStatusColor(status: String): String {
        return when (status) {
            "valid" -> "#00ff00"
            "expiring_soon" -> "#ffa500"
            "expired" -> "#ff0000"
            else -> "#888888"
        }
    }

    /**
     * Scales by the screen density and truncates toward zero. For example, 3 dp at a density of
     * 1.5 gives 4.5, which becomes 4 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Reorders a dash-separated date into dot-separated day-first form: a value shaped A-B-C
     * becomes C.B.A. Values that do not have exactly three parts are returned unchanged.
     */
    private fun formatDate(dateString: String?): String {
        // null, an empty string and the literal text "null" all count as absent and render as "-".
        // That "-" then gets the dimmed italic style in addInfoGrid.
        if (dateString.isNullOrEmpty() || dateString == "null") return "-"

        return try {
            val parts = dateString.split("-")
            if (parts.size == 3) {
                "${parts[2]}.${parts[1]}.${parts[0]}"
            } else {
                dateString
            }
        } catch (e: Exception) {
            dateString
        }
    }

    // True if any value of the object is a non-empty string
    private fun hasData(json: JSONObject): Boolean {
        val keys = json.keys()
        while (keys.hasNext()) {
            val value = json.optString(keys.next(), "")
            if (value.isNotEmpty()) return true
        }
        return false
    }

    // True if any value of the object is true
    private fun hasCheckedItems(json: JSONObject): Boolean {
        val keys = json.keys()
        while (keys.hasNext()) {
            if (json.optBoolean(keys.next(), false)) return true
        }
        return false
    }

    /**
     * Cancels an in-flight load, so it does not update views of a destroyed view hierarchy. The
     * scope stays usable for the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scope.coroutineContext.cancelChildren()
    }
}
