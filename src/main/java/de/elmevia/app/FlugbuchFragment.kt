/*
 * Shows a drone flight log as a list with per-drone flight-time badges, and lets the user add
 * entries through a large form dialog. When the view is created, four coroutines fetch the log,
 * the drones, the team members and the active missions through post calls moved to the IO
 * dispatcher, then parse the returned JSON on the main thread. Only the log load changes the
 * screen; the other three just replace lists that the create dialog reads when it opens and again
 * when its confirm button is pressed. The dialog maps spinner positions back onto those lists and
 * onto parallel value lists, collects two signatures and can fill in coordinates and weather from
 * the last known location. It hands everything to createFlugbuchEntry, which posts it and reloads
 * the log on success.
 */
package de.elmevia.app

import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

class FlugbuchFragment : Fragment() {
    /**
     * The Main dispatcher lets coroutine bodies touch views directly. Network work is moved to IO
     * with withContext, and onDestroyView cancels the Job's running loads, so a new view can load again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * These view references are assigned in onViewCreated, so every method that reads them must
     * run after that point, or Kotlin throws for an uninitialized lateinit property.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorText: TextView
    private lateinit var totalHours: TextView
    private lateinit var droneStatsContainer: LinearLayout
    private lateinit var emptyState: View
    private lateinit var fabAdd: com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
    /**
     * The adapter is given this same list object, so loadFlugbuch refills it in place and the
     * adapter sees the new rows after notifyDataSetChanged, with no new adapter needed.
     */
    private val entries = mutableListOf<FlugbuchEntry>()
    private lateinit var adapter: FlugbuchAdapter
    /**
     * Each of these lists starts empty and is swapped for a new list only when its load reports
     * success. If the create dialog is opened before a load finishes, or after it fails, it builds
     * its dropdowns from whatever is stored at that moment.
     */
    private var drones: List<DroneInfo> = emptyList()
    private var teamMembers: List<TeamMember> = emptyList()
    private var activeMissions: List<MissionInfo> = emptyList() // Liste der aktiven Missionen
    
    /**
     * A client derived from Net.client with 30-second connect and read timeouts. It is internal
     * rather than private, so code elsewhere in the module can reach it through the fragment.
     */
    internal val client = Net.client.newBuilder()
        .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel by adding 0.5 before truncating.
     * For example, 16 dp at density 2.75 gives 44.0 + 0.5 = 44.5, which becomes 44.
     */
    private fun dpToPx(dp: Int): Int {
        val density = requireContext().resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    // Data class für Drohnen-Info
    data class DroneInfo(val id: Int, val name: String, val modell: String, val modules: List<ModuleInfo> = emptyList())
    /**
     * One attachable module of a drone, parsed from the drone's "module" array. Its id is what
     * gets sent when the module is picked in the create dialog.
     */
    data class ModuleInfo(val id: Int, val name: String, val gewicht: Float)
    /**
     * One parsed log row. einsatzrahmen holds the raw type code, which the code compares with
     * "einsatz", while einsatzrahmenName is a display label that the list prefers when it is not
     * empty. missionName stays null when the server sends no mission, and the detail dialog then
     * shows "Kein Einsatz".
     */
    data class FlugbuchEntry(
        val id: Int,
        val laufendeNummer: Int,
        val datum: String,
        val einsatzrahmen: String,
        val einsatzrahmenName: String,
        val drohneName: String,
        val drohneModell: String,
        val missionName: String?,
        val flugzeitMinuten: Int,
        val startzeit: String,
        val landezeit: String,
        val piloten: List<String>,
        val erstelltAm: String,
        val erstelltVon: String,
        val gesperrt: Boolean
    )

    /**
     * hatFuehrerschein decides who appears in both the pilot and the observer dropdowns. Members
     * without it are never offered.
     */
    data class TeamMember(
        val id: Int,
        val name: String,
        val hatFuehrerschein: Boolean
    )

    /**
     * Only id and name are read by the dialog code: name fills the mission dropdown and id is what
     * gets posted.
     */
    data class MissionInfo(
        val id: Int,  // Mission ID
        val missionId: String,  // Mission ID String
        val name: String,  // Mission Name
        val status: String
    )

    /**
     * Inflates the layout only; the views are looked up in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_flugbuch, container, false)
    }

    /**
     * Binds the views, wires the adapter and the add button, then starts the four loads. They run
     * concurrently on the Main-bound scope, so they can finish in any order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        progressBar = view.findViewById(R.id.progress_bar)
        errorText = view.findViewById(R.id.error_text)
        totalHours = view.findViewById(R.id.total_hours)
        droneStatsContainer = view.findViewById(R.id.drone_stats_container)
        emptyState = view.findViewById(R.id.empty_state)
        fabAdd = view.findViewById(R.id.fab_add)

        // Tapping a row opens the read-only detail dialog for that entry.
        adapter = FlugbuchAdapter(entries) { entry -> showEntryDetail(entry) }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // FAB click handler
        fabAdd.setOnClickListener {
            showCreateDialog()
        }

        // Only loadFlugbuch shows progress or errors; failures in the other three loads are just
        // logged and leave their lists as they were.
        loadFlugbuch()
        loadDrones()
        loadTeamMembers()
        loadActiveMissions()  // Lade aktive Missionen
    }

    /**
     * Fetches the whole log and rebuilds entries from it. It also sets the total-hours text from
     * the server's stats, rebuilds the per-drone badges from the parsed entries, and picks between
     * the list and the empty state. The progress bar is shown up front and hidden by either the
     * success path or showError.
     */
    private fun loadFlugbuch() {
        progressBar.visibility = View.VISIBLE
        errorText.visibility = View.GONE
        recyclerView.visibility = View.GONE
        scope.launch {
            try {
                val json = withContext(Dispatchers.IO) {
                    postFlugbuch()
                }
                
                // A missing or false "success" goes to the error branch with the server's "error"
                // text. A missing "entries" array or "stats" object throws and ends up in the
                // catch block instead.
                if (json.optBoolean("success", false)) {
                    val entriesArray = json.getJSONArray("entries")
                    val statsJson = json.getJSONObject("stats")
                    
                    // Clearing first means a reload, for example the one after creating an entry,
                    // replaces the rows instead of appending duplicates.
                    entries.clear()
                    for (i in 0 until entriesArray.length()) {
                        val entryJson = entriesArray.getJSONObject(i)
                        
                        // Parse piloten array
                        val pilotenArray = entryJson.optJSONArray("piloten") ?: JSONArray()
                        val pilotenList = mutableListOf<String>()
                        for (j in 0 until pilotenArray.length()) {
                            pilotenList.add(pilotenArray.getString(j))
                        }
                        
                        // Only "id" is required: getInt throws on a missing id and aborts the
                        // whole load, while every other field falls back to a default.
                        entries.add(
                            FlugbuchEntry(
                                id = entryJson.getInt("id"),
                                laufendeNummer = entryJson.optInt("laufende_nummer", 0),
                                datum = entryJson.optString("datum", ""),
                                einsatzrahmen = entryJson.optString("einsatzrahmen", ""),
                                einsatzrahmenName = entryJson.optString("einsatzrahmen_name", ""),
                                drohneName = entryJson.optString("drohne_name", "Unbekannt"),
                                drohneModell = entryJson.optString("drohne_modell", ""),
                                missionName = if (entryJson.isNull("mission_name")) null else entryJson.optString("mission_name"),
                                flugzeitMinuten = entryJson.optInt("flugzeit_minuten", 0),
                                startzeit = entryJson.optString("startzeit", ""),
                                landezeit = entryJson.optString("landezeit", ""),
                                piloten = pilotenList,
                                erstelltAm = entryJson.optString("erstellt_am", ""),
                                erstelltVon = entryJson.optString("erstellt_von", ""),
                                gesperrt = entryJson.optBoolean("gesperrt", false)
                            )
                        )
                    }
                    
                    // Update adapter once after all entries are created
                    adapter.notifyDataSetChanged()
                    
                    // Update stats
                    val totalMinutes = statsJson.optInt("total_minutes", 0)
                    // The total comes from the server's stats rather than from summing local
                    // entries. For example, 135 minutes gives 2.25, shown as "2.25 Std.";
                    // String.format without a locale uses the device default, so a German locale
                    // shows a decimal comma.
                    val totalHoursValue = totalMinutes / 60.0
                    totalHours.text = String.format("%.2f Std.", totalHoursValue)
                    
                    // Update drone statistics
                    updateDroneStats()
                    
                    progressBar.visibility = View.GONE
                    // The empty state is shown instead of an empty list, so the user sees a
                    // message rather than a blank area.
                    if (entries.isEmpty()) {
                        emptyState.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    } else {
                        emptyState.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                } else {
                    // showError hides the list and the progress bar and shows the message in
                    // errorText.
                    showError(json.optString("error", "Unbekannter Fehler"))
                }
            } catch (e: Exception) {
                // Any parse or network exception lands here, so a single malformed entry replaces
                // the whole list with an error message.
                android.util.Log.e("FlugbuchFragment", "Error loading flugbuch: ${e.message}")
                showError("Fehler: ${e.message}")
            }
        }
    }

    /**
     * Loads the drones and their modules into drones. The create dialog's drone spinner and the
     * module lookup both index into this list, so its order is the order the server sends.
     */
    private fun loadDrones() {
        scope.launch {
            try {
                val json = withContext(Dispatchers.IO) {
                    postDrones()
                }
                
                if (json.optBoolean("success", false)) {
                    val dronesArray = json.getJSONArray("drones")
                    val dronesList = mutableListOf<DroneInfo>()
                    for (i in 0 until dronesArray.length()) {
                        val droneJson = dronesArray.getJSONObject(i)
                        
                        // Parse modules if available
                        val modulesList = mutableListOf<ModuleInfo>()
                        // Modules are optional per drone. When "module" is missing the drone gets
                        // an empty module list, and the dialog then offers only "Kein Modul".
                        val modulesArray = droneJson.optJSONArray("module")
                        if (modulesArray != null) {
                            for (j in 0 until modulesArray.length()) {
                                val moduleJson = modulesArray.getJSONObject(j)
                                modulesList.add(
                                    ModuleInfo(
                                        id = moduleJson.getInt("id"),
                                        name = moduleJson.getString("name"),
                                        gewicht = moduleJson.optDouble("gewicht", 0.0).toFloat()
                                    )
                                )
                            }
                        }
                        
                        dronesList.add(
                            DroneInfo(
                                id = droneJson.getInt("id"),
                                name = droneJson.getString("name"),
                                modell = droneJson.optString("modell", ""),
                                modules = modulesList
                            )
                        )
                    }
                    // The list is replaced in one assignment after parsing is complete, so the
                    // dialog never sees a partly filled list.
                    drones = dronesList
                }
            } catch (e: Exception) {
                android.util.Log.e("FlugbuchFragment", "Error loading drones: ${e.message}")
            }
        }
    }

    /**
     * Loads the team members that feed the pilot and observer dropdowns. A failure leaves the
     * previous list, which is empty at first.
     */
    private fun loadTeamMembers() {
        scope.launch {
            try {
                val json = withContext(Dispatchers.IO) {
                    postTeamMembers()
                }
                
                if (json.optBoolean("success", false)) {
                    val members = json.getJSONArray("members")
                    val membersList = mutableListOf<TeamMember>()
                    
                    for (i in 0 until members.length()) {
                        val member = members.getJSONObject(i)
                        membersList.add(
                            TeamMember(
                                id = member.getInt("id"),
                                name = member.getString("name"),
                                hatFuehrerschein = member.optBoolean("hat_fuehrerschein", false)
                            )
                        )
                    }
                    // Assigned only after every member parsed; getInt("id") or getString("name")
                    // throwing skips the assignment entirely.
                    teamMembers = membersList
                }
            } catch (e: Exception) {
                android.util.Log.e("FlugbuchFragment", "Error loading team members: ${e.message}")
            }
        }
    }

    /**
     * Loads the missions offered in the create dialog when the type is "Einsatz". Missing fields
     * fall back to empty text or "Unbekannt", but a missing id aborts the load.
     */
    private fun loadActiveMissions() {
        scope.launch {
            try {
                val json = withContext(Dispatchers.IO) {
                    postActiveMissions()
                }
                
                if (json.optBoolean("success", false)) {
                    val missions = json.getJSONArray("missions")
                    val missionsList = mutableListOf<MissionInfo>()
                    
                    for (i in 0 until missions.length()) {
                        val mission = missions.getJSONObject(i)
                        missionsList.add(
                            MissionInfo(
                                id = mission.getInt("id"),
                                missionId = mission.optString("mission_id", ""),
                                name = mission.optString("name", "Unbekannt"),
                                status = mission.optString("status", "")
                            )
                        )
                    }
                    // The order here sets the dropdown order: mission dropdown position p, counted
                    // from 1, maps back to activeMissions[p - 1].
                    activeMissions = missionsList
                    android.util.Log.d("FlugbuchFragment", "Loaded ${missionsList.size} active missions")
                }
            } catch (e: Exception) {
                android.util.Log.e("FlugbuchFragment", "Error loading missions: ${e.message}")
            }
        }
    }

    /**
     * Rebuilds the badge row from scratch on every log load. removeAllViews comes first so that
     * reloads do not stack badges.
     */
    private fun updateDroneStats() {
        droneStatsContainer.removeAllViews()
        
        // Calculate stats per drone
        val droneStats = entries.groupBy { it.drohneName }
            .mapValues { it.value.sumOf { entry -> entry.flugzeitMinuten } }
            .toList()
            .sortedWith(DroneStatsComparator())
        
        // Colors are handed out by position in the sorted list and repeat after six. The seventh
        // drone, at index 6, gets index 6 % 6 = 0, the first color again.
        val colors = listOf("#0066ff", "#ff9f0a", "#34c759", "#ff375f", "#af52de", "#5ac8fa")
        
        droneStats.forEachIndexed { index, (droneName, totalMinutes) ->
            val hours = totalMinutes / 60.0
            // The same color string is used for the text and the outline of the badge.
            val statItem = createDroneBadge(droneName, hours, colors[index % colors.size])
            droneStatsContainer.addView(statItem)
        }
    }

    /**
     * Builds one pill badge showing the drone name and its hours. For example, 90 minutes arrives
     * as 1.5 hours and is shown as "1.50 Std." The badge height is fixed at 44 dp and wraps its
     * width, with 8 dp start margin as the gap between badges in the row.
     */
    private fun createDroneBadge(droneName: String, hours: Double, color: String): LinearLayout {
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(dpToPx(16), dpToPx(0), dpToPx(16), dpToPx(0))
            // The fixed 44 dp height pairs with the 22 dp corner radius from createBadgeDrawable
            // to give fully rounded ends.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPx(44)
            ).apply {
                marginStart = dpToPx(8)
            }
            
            // Abgerundete Pill-Form
            background = createBadgeDrawable(color)
            
            // Drohnenname
            val nameText = TextView(requireContext()).apply {
                text = droneName
                setTextColor(Color.parseColor(color))
                textSize = 13f
            }
            addView(nameText)
            
            // Stunden
            val hoursText = TextView(requireContext()).apply {
                text = String.format("%.2f Std.", hours)
                setTextColor(Color.parseColor(color))
                textSize = 14f
                setTypeface(null, android.graphics.Typeface.BOLD)
                setPadding(dpToPx(8), 0, 0, 0)
            }
            addView(hoursText)
        }
    }

    private fun createBadgeDrawable(color: String): android.graphics.drawable.GradientDrawable {
        return android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            // 22 dp is half of the 44 dp badge height, which makes each end a full semicircle.
            cornerRadius = dpToPx(22).toFloat() // Vollständig rund
            
            // Dünner Rand, transparenter Hintergrund
            setStroke(dpToPx(1), Color.parseColor(color)) // Rand in Textfarbe
            setColor(Color.TRANSPARENT) // Transparenter Hintergrund
        }
    }

    /**
     * Hides the progress bar and the list and shows the message. Used by both the server-error
     * path and the exception path of loadFlugbuch.
     */
    private fun showError(message: String) {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        errorText.visibility = View.VISIBLE
        errorText.text = message
    }

    /**
     * Shows all fields of one entry in a plain dialog with a single OK button. The date is turned
     * from year-month-day into day.month.year, and an unparseable date is shown as it came.
     */
    private fun showEntryDetail(entry: FlugbuchEntry) {
        // Format datum
        val datumFormatted = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN)
            val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
            // SimpleDateFormat.parse throws on text that does not start with a matching date,
            // including the empty default, so the catch falls back to the raw string.
            val date = inputFormat.parse(entry.datum)
            outputFormat.format(date)
        } catch (e: Exception) {
            entry.datum
        }
        
        // Any type code other than "einsatz", including an empty one, is shown as "Übung".
        val einsatzTyp = if (entry.einsatzrahmen == "einsatz") "Einsatz" else "Übung"
        val flugzeit = "${entry.flugzeitMinuten} Minuten"
        val piloten = if (entry.piloten.isNotEmpty()) entry.piloten.joinToString(", ") else "Nicht angegeben"
        val mission = entry.missionName ?: "Kein Einsatz"
        
        // trimMargin removes the leading indentation up to and including each '|', so every line
        // starts flush left in the dialog.
        val message = """
            |Datum: $datumFormatted
            |Art: $einsatzTyp
            |Drohne: ${entry.drohneName}
            |Modell: ${entry.drohneModell}
            |Flugzeit: $flugzeit
            |Start: ${entry.startzeit}
            |Landung: ${entry.landezeit}
            |Pilot(en): $piloten
            |Einsatz: $mission
            |Erstellt: ${entry.erstelltAm}
            |Erstellt von: ${entry.erstelltVon}
            |Status: ${if (entry.gesperrt) "Gesperrt" else "Offen"}
        """.trimMargin()
        
        AlertDialog.Builder(requireContext())
            .setTitle("Flugbuch #${entry.laufendeNummer}")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Builds the create form, then reads every field only when "Erstellen" is pressed. Most
     * spinners show labels while a parallel list in the same order holds the value that is sent,
     * so the two lists must always be changed together. Placeholder items at position 0, or in
     * place of an empty list, turn into null ids when the form is submitted.
     */
    private fun showCreateDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_create_flugbuch, null)
        
        // Drohne dropdown
        val spinnerDrone = dialogView.findViewById<Spinner>(R.id.spinner_drone)
        val spinnerModule = dialogView.findViewById<Spinner>(R.id.spinner_module)
        // Spinner position i matches drones[i] because the names are mapped in order. The
        // placeholder is added only when drones is empty, and the confirm handler then sends a
        // null drone id.
        val droneNames = drones.map { "${it.name} (${it.modell})" }.toMutableList()
        if (droneNames.isEmpty()) {
            droneNames.add("Keine Drohnen verfügbar")
        }
        val droneAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, droneNames)
        droneAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerDrone.adapter = droneAdapter
        
        // Store current modules for the dialog callback
        var currentModules = listOf<ModuleInfo>()
        
        // Drohne selection listener to load modules
        spinnerDrone.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Rebuilds the module dropdown for the chosen drone and remembers its modules in
            // currentModules. The confirm handler reads that variable to turn the module position
            // back into an id.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skips the placeholder row shown when no drones are loaded, so the module list
                // keeps only "Kein Modul".
                if (drones.isNotEmpty() && position < drones.size) {
                    currentModules = drones[position].modules
                    
                    // Update modules dropdown
                    val moduleNames = mutableListOf<String>().apply {
                        // Position 0 always means no module. For example, a drone with modules A
                        // and B gives positions 1 and 2 for A and B.
                        add("Kein Modul") // Option for no module
                        addAll(currentModules.map { module -> module.name })
                    }
                    val moduleAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, moduleNames)
                    moduleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
                    spinnerModule.adapter = moduleAdapter
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        
        // Initial module setup
        val initialModuleAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, listOf("Kein Modul"))
        initialModuleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        // Until the drone listener fires, the module spinner offers only the no-module choice.
        spinnerModule.adapter = initialModuleAdapter
        
        // Type dropdown
        val spinnerType = dialogView.findViewById<Spinner>(R.id.spinner_type)
        // The position order matters: the confirm handler maps position 0 to "uebung" and anything
        // else to "einsatz".
        val types = listOf("Übung", "Einsatz")
        val typeAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, types)
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerType.adapter = typeAdapter
        
        // Mission dropdown
        val missionContainer = dialogView.findViewById<View>(R.id.mission_container)
        val spinnerMission = dialogView.findViewById<Spinner>(R.id.spinner_mission)
        // Position 0 is a placeholder, so a selection at position p maps to activeMissions[p - 1].
        // For example, position 2 gives the second loaded mission.
        val missionNames = mutableListOf<String>().apply {
            add("Kein Einsatz ausgewählt")
            addAll(activeMissions.map { it.name })
        }
        val missionAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, missionNames)
        missionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerMission.adapter = missionAdapter
        
        // Listener für Einsatzrahmen-Auswahl
        spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The mission selector is shown only for "Einsatz". With "Übung" it stays hidden,
                // and the confirm handler ignores any mission selection.
                val isEinsatz = types[position] == "Einsatz"
                missionContainer.visibility = if (isEinsatz) View.VISIBLE else View.GONE
                
                if (isEinsatz && missionNames.size > 1) {
                    // Switching to Einsatz preselects position 1, the first loaded mission,
                    // instead of the placeholder; without loaded missions the placeholder stays.
                    spinnerMission.setSelection(1)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        
        // Flugmodus dropdown
        val spinnerFlugmodus = dialogView.findViewById<Spinner>(R.id.spinner_flugmodus)
        // The chosen label itself is sent as the flight mode, read by spinner position.
        val flugmodi = listOf("VLoS", "EVLoS", "BVLoS")
        val flugmodusAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, flugmodi)
        flugmodusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerFlugmodus.adapter = flugmodusAdapter
        
        // Flugfreigabe dropdown
        val spinnerFlugfreigabe = dialogView.findViewById<Spinner>(R.id.spinner_flugfreigabe)
        // Labels and values share positions. For example, position 2 shows "§ 30 LuftVG" and sends
        // "par30_luftvg".
        val flugfreigabeLabels = listOf("Erteilt", "Nicht notwendig", "§ 30 LuftVG")
        val flugfreigabeValues = listOf("erteilt", "nicht_notwendig", "par30_luftvg")
        val flugfreigabeAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, flugfreigabeLabels)
        flugfreigabeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerFlugfreigabe.adapter = flugfreigabeAdapter
        
        // Pilot dropdown
        val spinnerPilot = dialogView.findViewById<Spinner>(R.id.spinner_pilot)
        // Same filter and order as the one the confirm handler uses again, so position i maps to
        // the i-th licensed member. The placeholder is added only when none exist, which leads to
        // a null pilot id.
        val pilotNames = teamMembers.filter { it.hatFuehrerschein }.map { it.name }.toMutableList()
        if (pilotNames.isEmpty()) {
            pilotNames.add("Keine Piloten verfügbar")
        }
        val pilotAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, pilotNames)
        pilotAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerPilot.adapter = pilotAdapter
        
        // Observer dropdown (same as pilots)
        val spinnerObserver = dialogView.findViewById<Spinner>(R.id.spinner_observer)
        // Uses the same licensed-member filter as the pilot list, so an observer index maps back
        // the same way.
        val observerNames = teamMembers.filter { it.hatFuehrerschein }.map { it.name }.toMutableList()
        if (observerNames.isEmpty()) {
            observerNames.add("Keine Beobachter verfügbar")
        }
        val observerAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, observerNames)
        observerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerObserver.adapter = observerAdapter
        
        // Wetterbedingungen dropdown
        val spinnerWetter = dialogView.findViewById<Spinner>(R.id.spinner_wetter)
        // Display labels; the confirm handler maps the chosen position onto wetterOptionsApi,
        // which must keep the same order of six.
        val wetterOptions = listOf("Wolkenlos", "Bewölkt", "Regen", "Nebel", "Gewitter", "Schnee")
        val wetterAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, wetterOptions)
        wetterAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerWetter.adapter = wetterAdapter
        
        // Load Weather Button
        val editTemperatur = dialogView.findViewById<EditText>(R.id.edit_temperatur)
        val editWind = dialogView.findViewById<EditText>(R.id.edit_wind)
        val spinnerWindrichtung = dialogView.findViewById<Spinner>(R.id.spinner_windrichtung)
        val btnLoadWeather = dialogView.findViewById<Button>(R.id.btn_load_weather)
        
        // Windrichtung dropdown
        val windrichtungen = listOf("N", "NO", "O", "SO", "S", "SW", "W", "NW")
        // The chosen direction label is sent as it is, looked up by spinner position in
        // windrichtungen.
        val windrichtungAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_dark, windrichtungen)
        windrichtungAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark)
        spinnerWindrichtung.adapter = windrichtungAdapter
        
        // GPS Button - nimmt Standort und füllt Koordinaten-Feld
        val editKoordinaten = dialogView.findViewById<EditText>(R.id.edit_koordinaten)
        val btnGps = dialogView.findViewById<Button>(R.id.btn_gps)
        
        // Fills the coordinates from the last known location and then loads the weather for that
        // point. Without fine-location permission it only asks for permission and shows a hint, so
        // the user has to tap again after granting it.
        btnGps.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                // LOCATION_PERMISSION_REQUEST identifies this request in the permission-result
                // callback.
                requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
                Toast.makeText(requireContext(), "Bitte GPS-Berechtigung erteilen", Toast.LENGTH_SHORT).show()
            } else {
                val locationManager = requireContext().getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager
                // Uses the last cached fix, trying GPS first and then the network provider. Both
                // can be null when no fix is cached, which leads to the "Kein GPS-Signal" message.
                val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) 
                    ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                
                if (location != null) {
                    // Locale.US forces a decimal point, so the text stays in the "lat, lon" form
                    // that the weather button splits on a comma. A decimal comma would split into
                    // four parts.
                    val koordinaten = "${String.format(Locale.US, "%.6f", location.latitude)}, ${String.format(Locale.US, "%.6f", location.longitude)}"
                    editKoordinaten.setText(koordinaten)
                    Toast.makeText(requireContext(), "GPS-Koordinaten übernommen", Toast.LENGTH_SHORT).show()
                    
                    // Wetter direkt bei GPS laden
                    loadWeatherData(location.latitude, location.longitude, spinnerWetter, editTemperatur, editWind, spinnerWindrichtung, windrichtungen)
                } else {
                    Toast.makeText(requireContext(), "Kein GPS-Signal verfügbar", Toast.LENGTH_SHORT).show()
                }
            }
        }
        
        // Load Weather Button - Liest Koordinaten aus Feld und lädt Wetterdaten
        btnLoadWeather.setOnClickListener {
            // With an empty field it falls back to the location, as the GPS button does, but
            // without asking for permission. With text in the field it parses that text as "lat,
            // lon".
            val koordinatenText = editKoordinaten.text.toString().trim()
            
            if (koordinatenText.isEmpty()) {
                // Wenn keine Koordinaten, versuche GPS
                if (ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    val locationManager = requireContext().getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager
                    val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) 
                        ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    
                    if (location != null) {
                        val koordinaten = "${String.format(Locale.US, "%.6f", location.latitude)}, ${String.format(Locale.US, "%.6f", location.longitude)}"
                        editKoordinaten.setText(koordinaten)
                        loadWeatherData(location.latitude, location.longitude, spinnerWetter, editTemperatur, editWind, spinnerWindrichtung, windrichtungen)
                    } else {
                        Toast.makeText(requireContext(), "Bitte erst Koordinaten eingeben oder GPS nutzen", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "Bitte erst Koordinaten eingeben oder GPS nutzen", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Parse Koordinaten aus Feld (Format: "lat, lon")
                val parts = koordinatenText.split(",").map { it.trim() }
                // Exactly one comma is required. For example, "48.1, 11.5" gives two parts, while
                // a value with decimal commas gives more and shows the format hint.
                if (parts.size == 2) {
                    try {
                        val lat = parts[0].toDouble()
                        val lon = parts[1].toDouble()
                        loadWeatherData(lat, lon, spinnerWetter, editTemperatur, editWind, spinnerWindrichtung, windrichtungen)
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "Ungültiges Koordinatenformat", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "Format: Latitude, Longitude", Toast.LENGTH_SHORT).show()
                }
            }
        }
        
        // Auto-set current time
        val editStartTime = dialogView.findViewById<EditText>(R.id.edit_start_time)
        val editEndTime = dialogView.findViewById<EditText>(R.id.edit_end_time)
        val editFlughoehe = dialogView.findViewById<EditText>(R.id.edit_flughoehe)
        val editFlugradius = dialogView.findViewById<EditText>(R.id.edit_flugradius)
        
        // The start time is prefilled with the current time as hours and minutes, while the
        // landing time is left for the user to type.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)
        val currentTime = timeFormat.format(Date())
        editStartTime.setText(currentTime)
        
        // Signature controls
        val signaturePilot = dialogView.findViewById<SignatureView>(R.id.signature_pilot)
        // Each small signature view can be cleared in place or filled from the fullscreen dialog.
        // The confirm handler reads these two views, not the fullscreen canvas.
        val signatureBeobachter = dialogView.findViewById<SignatureView>(R.id.signature_beobachter)
        val btnClearPilotSig = dialogView.findViewById<Button>(R.id.btn_clear_signature_pilot)
        val btnClearBeobachterSig = dialogView.findViewById<Button>(R.id.btn_clear_signature_beobachter)
        val btnExpandPilotSig = dialogView.findViewById<Button>(R.id.btn_expand_signature_pilot)
        val btnExpandBeobachterSig = dialogView.findViewById<Button>(R.id.btn_expand_signature_beobachter)
        
        // Clears only the inline pilot signature; the fullscreen dialog has its own canvas.
        btnClearPilotSig.setOnClickListener {
            signaturePilot.clear()
        }
        
        btnClearBeobachterSig.setOnClickListener {
            signatureBeobachter.clear()
        }
        
        // Expand buttons - open fullscreen signature dialog
        btnExpandPilotSig.setOnClickListener {
            // The fullscreen dialog copies its drawing into this view only when confirmed with a
            // signature present.
            showFullscreenSignatureDialog("Unterschrift Drohnensteuerer", signaturePilot)
        }
        
        btnExpandBeobachterSig.setOnClickListener {
            showFullscreenSignatureDialog("Unterschrift Beobachter", signatureBeobachter)
        }
        
        // All values are read at confirm time, so changes to the form up to that click count. The
        // signature check runs after the Base64 strings are read and stops the submit if either
        // view has no signature.
        AlertDialog.Builder(requireContext())
            .setTitle("Neuen Flugbuch-Eintrag erstellen")
            .setView(dialogView)
            .setPositiveButton("Erstellen") { _, _ ->
                // Get values from dropdowns
                val selectedDroneIndex = spinnerDrone.selectedItemPosition
                // The bounds check also covers the placeholder case: with no drones loaded,
                // position 0 is not a valid drones index and the id becomes null.
                val selectedDroneId = if (drones.isNotEmpty() && selectedDroneIndex < drones.size) {
                    drones[selectedDroneIndex].id
                } else null
                
                val selectedModuleIndex = spinnerModule.selectedItemPosition
                // Position 0 is "Kein Modul"; getOrNull also yields null when the position is
                // outside currentModules.
                val selectedModuleId = if (selectedModuleIndex > 0 && currentModules.isNotEmpty()) {
                    // Index 0 is "Kein Modul", so subtract 1
                    currentModules.getOrNull(selectedModuleIndex - 1)?.id
                } else null
                
                // Get Einsatzrahmen (übung/einsatz) from selection
                val einsatzrahmen = if (spinnerType.selectedItemPosition == 0) "uebung" else "einsatz"
                
                // Read by position from the same flugmodi list the spinner shows.
                val flugmodus = flugmodi[spinnerFlugmodus.selectedItemPosition]
                
                // Get Mission ID if Einsatz selected
                val selectedMissionId = if (einsatzrahmen == "einsatz" && 
                                            spinnerMission.selectedItemPosition > 0 && 
                                            activeMissions.isNotEmpty()) {
                    // Index 0 ist "Kein Einsatz ausgewählt", daher -1
                    activeMissions.getOrNull(spinnerMission.selectedItemPosition - 1)?.id
                } else null
                
                // Get member IDs for pilot and observer
                val selectedPilotIndex = spinnerPilot.selectedItemPosition
                val pilotsWithFuehrerschein = teamMembers.filter { it.hatFuehrerschein }
                // The filter is rebuilt here from teamMembers. With no licensed members the
                // spinner shows the placeholder at position 0, and the empty check turns that into
                // a null id.
                val pilotId = if (pilotsWithFuehrerschein.isNotEmpty() && selectedPilotIndex < pilotsWithFuehrerschein.size) {
                    pilotsWithFuehrerschein[selectedPilotIndex].id
                } else null
                
                val selectedObserverIndex = spinnerObserver.selectedItemPosition
                val observersWithFuehrerschein = teamMembers.filter { it.hatFuehrerschein }
                // Same mapping as for the pilot, applied to the observer spinner's position.
                val observerId = if (observersWithFuehrerschein.isNotEmpty() && selectedObserverIndex < observersWithFuehrerschein.size) {
                    observersWithFuehrerschein[selectedObserverIndex].id
                } else null
                
                // Get time values from EditText fields
                val startzeit = editStartTime.text.toString()
                val landezeit = editEndTime.text.toString()
                
                // Get other fields
                val koordinaten = editKoordinaten.text.toString()
                // Height and radius are optional: empty or non-integer text becomes null instead
                // of failing the submit.
                val flughoehe = editFlughoehe.text.toString().toIntOrNull()
                val flugradius = editFlugradius.text.toString().toIntOrNull()
                
                val wetterOptionsApi = listOf("wolkenlos", "bewoelkt", "regen", "nebel", "gewitter", "schnee")
                // Maps the chosen weather label to its code by position. For example, position 1,
                // "Bewölkt", sends "bewoelkt".
                val wetterbedingungen = wetterOptionsApi[spinnerWetter.selectedItemPosition]
                // Temperature accepts decimals, while wind speed below accepts only whole numbers;
                // anything else becomes null.
                val temperatur = editTemperatur.text.toString().toDoubleOrNull()
                val windgeschwindigkeit = editWind.text.toString().toIntOrNull()
                val windrichtungApi = windrichtungen[spinnerWindrichtung.selectedItemPosition]
                // Sends the code at the chosen position, not the visible label.
                val flugfreigabe = flugfreigabeValues[spinnerFlugfreigabe.selectedItemPosition]
                
                // Get signatures as Base64 from dedicated views
                val unterschriftPilot = signaturePilot.getSignatureBase64()
                val unterschriftBeobachter = signatureBeobachter.getSignatureBase64()
                
                // Validate signatures
                if (!signaturePilot.hasSignature() || !signatureBeobachter.hasSignature()) {
                    // The entry is not created; the check runs after the Base64 strings were read,
                    // but nothing is sent.
                    Toast.makeText(requireContext(), "Beide Unterschriften sind erforderlich", Toast.LENGTH_LONG).show()
                    return@setPositiveButton
                }
                
                // Create entry
                createFlugbuchEntry(
                    droneId = selectedDroneId,
                    moduleIds = if (selectedModuleId != null) listOf(selectedModuleId) else emptyList(),
                    einsatzrahmen = einsatzrahmen,
                    missionId = selectedMissionId,
                    flugmodus = flugmodus,
                    flugfreigabe = flugfreigabe,
                    pilotId = pilotId,
                    observerId = observerId,
                    startzeit = startzeit,
                    landezeit = landezeit,
                    koordinaten = koordinaten,
                    flughoehe = flughoehe,
                    flugradius = flugradius,
                    wetterbedingungen = wetterbedingungen,
                    temperatur = temperatur,
                    windgeschwindigkeit = windgeschwindigkeit,
                    windrichtung = windrichtungApi,
                    unterschriftPilot = unterschriftPilot,
                    unterschriftBeobachter = unterschriftBeobachter
                )
            }
            .setNegativeButton("Abbrechen", null)
            .show()
    }
    
    /**
     * Posts one new entry and reacts on the main thread. On success it shows the server's running
     * number and reloads the log; on a server error or an exception it shows a toast and hides the
     * progress bar. The progress bar stays visible on success because loadFlugbuch takes it over
     * and hides it when it ends.
     */
    private fun createFlugbuchEntry(
        droneId: Int?,
        moduleIds: List<Int>,
        einsatzrahmen: String,
        missionId: Int?,
        flugmodus: String,
        flugfreigabe: String,
        pilotId: Int?,
        observerId: Int?,
        startzeit: String,
        landezeit: String,
        koordinaten: String,
        flughoehe: Int?,
        flugradius: Int?,
        wetterbedingungen: String,
        temperatur: Double?,
        windgeschwindigkeit: Int?,
        windrichtung: String,
        unterschriftPilot: String,
        unterschriftBeobachter: String
    ) {
        progressBar.visibility = View.VISIBLE
        
        // Launched in the fragment scope, so leaving the view cancels the request along with the
        // other loads.
        scope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    // The local names map onto postFlugbuchEntry's parameters, e.g. startzeit to
                    // startTime and windgeschwindigkeit to wind.
                    postFlugbuchEntry(
                        einsatzrahmen = einsatzrahmen,
                        missionId = missionId,
                        droneId = droneId,
                        moduleIds = moduleIds,
                        startTime = startzeit,
                        endTime = landezeit,
                        flugmodus = flugmodus,
                        pilotId = pilotId,
                        observerId = observerId,
                        unterschriftPilot = unterschriftPilot,
                        unterschriftBeobachter = unterschriftBeobachter,
                        flugfreigabe = flugfreigabe,
                        koordinaten = koordinaten,
                        flughoehe = flughoehe,
                        flugradius = flugradius,
                        temperatur = temperatur,
                        wind = windgeschwindigkeit,
                        windrichtung = windrichtung,
                        wetter = wetterbedingungen
                    )
                }
                
                if (res.optBoolean("success", false)) {
                    // The number comes from the server response; 0 is shown if it is missing.
                    val nummer = res.optInt("laufende_nummer", 0)
                    Toast.makeText(
                        requireContext(),
                        "Eintrag #$nummer erstellt",
                        Toast.LENGTH_SHORT
                    ).show()
                    
                    // Reloading refills entries, the totals and the drone badges, so the new entry
                    // and its minutes appear.
                    loadFlugbuch() // Reload list
                } else {
                    val errorMsg = res.optString("error", "Unbekannter Fehler")
                    Toast.makeText(requireContext(), "Fehler: $errorMsg", Toast.LENGTH_LONG).show()
                    // Hidden here because no reload follows that would hide it.
                    progressBar.visibility = View.GONE
                }
            } catch (e: CancellationException) {
                throw e // Screen left while saving: no context for a message
            } catch (e: Exception) {
                android.util.Log.e("FlugbuchFragment", "Error creating entry: ${e.message}")
                // Network or parse exceptions end up here; cancellation is rethrown by the catch
                // above before this one can take it.
                Toast.makeText(requireContext(), "Fehler: ${e.message}", Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Request code passed with the location permission request so its result can be told
         * apart.
         */
        private const val LOCATION_PERMISSION_REQUEST = 1001
    }
    
    /**
     * Opens a fullscreen canvas for one signature. Only confirming with a drawn signature copies
     * it into targetSignatureView; closing or cancelling leaves the target's earlier signature
     * untouched.
     */
    private fun showFullscreenSignatureDialog(title: String, targetSignatureView: SignatureView) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_signature_fullscreen, null)
        
        // Dialog views
        val signatureTitle = dialogView.findViewById<TextView>(R.id.signature_title)
        val signatureCanvas = dialogView.findViewById<SignatureView>(R.id.signature_canvas)
        val btnClose = dialogView.findViewById<Button>(R.id.btn_close)
        val btnClear = dialogView.findViewById<Button>(R.id.btn_clear)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        val btnConfirm = dialogView.findViewById<Button>(R.id.btn_confirm)
        
        // Set title
        signatureTitle.text = title
        
        // Create fullscreen dialog
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // A fresh layout and canvas are used on each call, so the fullscreen canvas always starts
        // empty even when the target already holds a signature.
        dialog.setContentView(dialogView)
        // Back presses and touches outside cannot close it, so the dialog ends only through its
        // buttons.
        dialog.setCancelable(false)
        
        // Button listeners
        btnClose.setOnClickListener {
            // Dismisses without copying anything to the target.
            dialog.dismiss()
        }
        
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        
        btnClear.setOnClickListener {
            signatureCanvas.clear()
        }
        
        btnConfirm.setOnClickListener {
            // Keeps the dialog open with a hint until something has been drawn.
            if (signatureCanvas.hasSignature()) {
                // Copy signature to target
                targetSignatureView.copyFrom(signatureCanvas)
                // Dismissed only after the copy, so the target view holds the signature by the
                // time the form is visible again.
                dialog.dismiss()
            } else {
                Toast.makeText(requireContext(), "Bitte unterschreiben Sie zuerst", Toast.LENGTH_SHORT).show()
            }
        }
        
        dialog.show()
    }

     /**
      * Starts a coroutine in the fragment scope and forwards to the overload that takes the views
      * first and lat and lon by name. Because of the scope, the weather request is cancelled when
      * the view is destroyed.
      */
     private fun loadWeatherData(
          lat: Double,
          lon: Double,
          spinnerWetter: Spinner,
          editTemperatur: EditText,
          editWind: EditText,
          spinnerWindrichtung: Spinner,
          windrichtungen: List<String>
      ) {
        scope.launch {
            loadWeatherData(editTemperatur, editWind, windrichtungen, spinnerWindrichtung, spinnerWetter, lat = lat, lon = lon)
        }}

    /**
     * Cancels only the scope's children, not its Job. That way loads can still be launched on the
     * same scope when the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Any coroutine still running for the old view is stopped here, so it does not write into
        // detached views later.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Renders the shared entries list, one row per entry. It is an inner class so it can use
     * dpToPx from the fragment.
     */
    inner class FlugbuchAdapter(
        private val items: List<FlugbuchEntry>,
        private val onClick: (FlugbuchEntry) -> Unit
    ) : RecyclerView.Adapter<FlugbuchAdapter.ViewHolder>() {

        /**
         * Looks up the row's views once per holder, so binding only sets text and visibility.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nummer: TextView = view.findViewById(R.id.nummer)
            val datum: TextView = view.findViewById(R.id.datum)
            val einsatzrahmenText: TextView = view.findViewById(R.id.einsatzrahmen_text)
            val drohne: TextView = view.findViewById(R.id.drohne)
            val flugzeiten: TextView = view.findViewById(R.id.flugzeiten)
            val einsatzBadge: TextView = view.findViewById(R.id.einsatz_badge)
            val gesperrtBadge: TextView = view.findViewById(R.id.gesperrt_badge)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Attaches to the parent's layout parameters without adding the view, as RecyclerView
            // requires.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flugbuch, parent, false)
            return ViewHolder(view)
        }

        /**
         * Holders are reused for other rows, so every view is set in both branches, including the
         * badge background and the locked badge's visibility. Otherwise a recycled row would keep
         * the previous entry's state.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val entry = items[position]
            
            // Nummer (Eintrag-Nummer)
            holder.nummer.text = "#${entry.laufendeNummer}"
            
            // Datum formatieren (TT.MM.YYYY)
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN)
                val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
                // An unparseable or empty date throws, and the catch shows the raw text instead.
                val date = inputFormat.parse(entry.datum)
                holder.datum.text = outputFormat.format(date)
            } catch (e: Exception) {
                holder.datum.text = entry.datum
            }
            
            // Einsatzrahmen Name, sonst "Einsatz" oder "Übung"
            val einsatzrahmenDisplay = if (entry.einsatzrahmenName.isNotEmpty()) {
                entry.einsatzrahmenName
            } else {
                // Used only when the server sent no display name; any code other than "einsatz"
                // reads as "Übung".
                when(entry.einsatzrahmen) {
                    "einsatz" -> "Einsatz"
                    else -> "Übung"
                }
            }
            holder.einsatzrahmenText.text = einsatzrahmenDisplay
            
            // Drohne
            holder.drohne.text = entry.drohneName
            
            // Flugzeit (Start - Landung Zeiten)
            holder.flugzeiten.text = "Start: ${entry.startzeit} | Landung: ${entry.landezeit} | Flugzeit: ${entry.flugzeitMinuten} Min."
            
            // Einsatz Badge - Farbe basiert auf einsatzrahmen Type
            if (entry.einsatzrahmen == "einsatz") {
                holder.einsatzBadge.text = "Einsatz"
                // "Einsatz" rows use a drawable resource, while "Übung" rows below get a freshly
                // built green rounded rectangle with 4 dp corners.
                holder.einsatzBadge.setBackgroundResource(R.drawable.badge_einsatz)
            } else {
                holder.einsatzBadge.text = "Übung"
                // Für Übung wird eine grüne Farbe verwendet
                holder.einsatzBadge.background = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                    cornerRadius = dpToPx(4).toFloat()
                    setColor(Color.parseColor("#34c759"))
                }
            }
            
            // Shown only for locked entries; set in both cases because of holder reuse.
            holder.gesperrtBadge.visibility = if (entry.gesperrt) View.VISIBLE else View.GONE
            // The listener is replaced on every bind so that a reused holder reports its current
            // entry, not the one it was first bound to.
            holder.itemView.setOnClickListener { onClick(entry) }
        }

        /**
         * Reads the size of the shared list directly, so it matches the rows after each refill and
         * notifyDataSetChanged.
         */
        override fun getItemCount(): Int = items.size
    }
}
