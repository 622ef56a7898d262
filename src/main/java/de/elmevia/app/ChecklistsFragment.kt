/*
 * Shows the user's checklists under two tabs, drone/IT and vehicle. Both kinds are fetched
 * together in one GET request and kept in two separate lists. onViewCreated reads the stored
 * token, wires the tabs and the new-checklist button, and starts loadChecklists. The response is
 * parsed on the OkHttp callback thread and copied into the tab lists on the UI thread, after which
 * updateList hands the current tab's list to the adapter. Tapping a row opens a detail screen, and
 * the new-checklist dialog opens one of two form activities whose RESULT_OK answer triggers a full
 * reload.
 */
package de.elmevia.app

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class ChecklistsFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tabDrone: TextView
    private lateinit var tabVehicle: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: LinearLayout
    private lateinit var btnNewChecklist: Button
    private lateinit var adapter: ChecklistAdapter
    
    private val client: OkHttpClient = Net.client
    /**
     * Read once in onViewCreated. When it is null or empty, loadChecklists sends the stored user
     * id in the query string instead of an Authorization header; the value is also passed to every
     * activity this fragment starts.
     */
    private var authToken: String? = null
    /**
     * updateTabUI and updateList compare only against "drone", so any other value selects the
     * vehicle tab.
     */
    private var currentTab = "drone" // "drone" or "vehicle"
    
    // Separate Listen für jeden Tab
    private val droneChecklists = mutableListOf<ChecklistItem>()
    /**
     * Both lists are refilled in place and never replaced, so the reference the adapter holds
     * stays the one that gets updated.
     */
    private val vehicleChecklists = mutableListOf<ChecklistItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_checklists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.checklistsRecyclerView)
        tabDrone = view.findViewById(R.id.tabDrone)
        tabVehicle = view.findViewById(R.id.tabVehicle)
        progressBar = view.findViewById(R.id.progressBar)
        emptyView = view.findViewById(R.id.emptyView)
        btnNewChecklist = view.findViewById(R.id.btnNewChecklist)

        val sp = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        // The token is read only here, so a token stored later is not seen until the view is
        // created again.
        authToken = sp.getString("auth_token", null)

        // The adapter starts on droneChecklists to match the default tab, holding the same list
        // object rather than a copy.
        adapter = ChecklistAdapter(droneChecklists) { item -> showChecklistDetail(item) }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Switching tabs restyles both tabs and swaps the adapter's list without any network
        // request, so it only shows data from the last load.
        tabDrone.setOnClickListener {
            currentTab = "drone"
            updateTabUI()
            updateList()
        }
        tabVehicle.setOnClickListener {
            currentTab = "vehicle"
            updateTabUI()
            updateList()
        }

        btnNewChecklist.setOnClickListener {
            showNewChecklistDialog()
        }

        // Runs on every view creation, so each new view of this fragment starts with a fresh
        // request.
        loadChecklists()
    }

    private fun updateTabUI() {
        if (currentTab == "drone") {
            tabDrone.setBackgroundResource(R.drawable.tab_selected)
            tabDrone.setTextColor(resources.getColor(R.color.white, null))
            tabVehicle.setBackgroundResource(R.drawable.tab_unselected)
            tabVehicle.setTextColor(resources.getColor(R.color.elmevia_text_secondary, null))
        } else {
            tabVehicle.setBackgroundResource(R.drawable.tab_selected)
            tabVehicle.setTextColor(resources.getColor(R.color.white, null))
            tabDrone.setBackgroundResource(R.drawable.tab_unselected)
            tabDrone.setTextColor(resources.getColor(R.color.elmevia_text_secondary, null))
        }
    }

    private fun updateList() {
        val list = if (currentTab == "drone") droneChecklists else vehicleChecklists
        adapter.updateList(list)
        
        // The empty state hides the RecyclerView entirely; after a load with three drone items and
        // no vehicle items, the vehicle tab shows only emptyView.
        if (list.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun loadChecklists() {
        progressBar.visibility = View.VISIBLE
        
        val sp = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        // 0 is used when no user id has been stored.
        val userId = sp.getInt("user_id", 0)
        
        // Without a token the user id travels in the query string; with one it is left out and the
        // token goes into the header below.
        val url = if (authToken.isNullOrEmpty()) {
            "https://www.checkapp.example/api/checklists/?user_id=$userId"
        } else {
            "https://www.checkapp.example/api/checklists/"
        }

        val reqBuilder = Request.Builder().url(url).get()
        if (!authToken.isNullOrEmpty()) {
            reqBuilder.addHeader("Authorization", "Token $authToken")
        }
        
        // enqueue delivers its callbacks on a background thread, so every view change is posted
        // through activity?.runOnUiThread; once the fragment is detached, activity is null and the
        // update is dropped.
        client.newCall(reqBuilder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ChecklistsFragment", "Error loading checklists: ${e.message}")
                activity?.runOnUiThread {
                    progressBar.visibility = View.GONE
                    Toast.makeText(requireContext(), "Fehler beim Laden der Checklisten", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // The spinner is hidden before the status check, so it disappears for error codes
                // too; a non-2xx response is only logged and shows no toast.
                activity?.runOnUiThread { progressBar.visibility = View.GONE }
                if (!response.isSuccessful) {
                    Log.e("ChecklistsFragment", "Error: ${response.code}")
                    response.close()
                    return
                }
                try {
                    // A missing body becomes an empty object, which yields two empty lists rather
                    // than an error.
                    val body = response.body?.string() ?: "{}"
                    val json = JSONObject(body)
                    
                    // Drohnen-Checklisten
                    val drones = mutableListOf<ChecklistItem>()
                    // optJSONArray gives null for an absent key, leaving that tab empty, while
                    // getInt, getString and getBoolean throw on a missing field in any entry. That
                    // aborts parsing of both lists and leaves the shown lists unchanged.
                    val droneArray = json.optJSONArray("drone_checklists")
                    if (droneArray != null) {
                        for (i in 0 until droneArray.length()) {
                            val item = droneArray.getJSONObject(i)
                            // The type string is forwarded to the detail screen together with the
                            // id, marking which kind of checklist the id belongs to.
                            drones.add(ChecklistItem(
                                id = item.getInt("id"),
                                type = "drone_it",
                                durchfuehrender = item.getString("durchfuehrender"),
                                datum = item.getString("datum"),
                                checkTyp = item.getString("check_typ"),
                                maengelmeldung = item.getBoolean("maengelmeldung")
                            ))
                        }
                    }
                    
                    // Fahrzeug-Checklisten
                    val vehicles = mutableListOf<ChecklistItem>()
                    val vehicleArray = json.optJSONArray("vehicle_checklists")
                    if (vehicleArray != null) {
                        for (i in 0 until vehicleArray.length()) {
                            val item = vehicleArray.getJSONObject(i)
                            // optInt returns 0 for a missing kilometerstand or kraftstofftank, so
                            // vehicle items built here never hold null in those fields.
                            vehicles.add(ChecklistItem(
                                id = item.getInt("id"),
                                type = "vehicle",
                                durchfuehrender = item.getString("durchfuehrender"),
                                datum = item.getString("datum"),
                                checkTyp = item.getString("check_typ"),
                                maengelmeldung = item.getBoolean("maengelmeldung"),
                                kilometerstand = item.optInt("kilometerstand"),
                                kraftstofftank = item.optInt("kraftstofftank")
                            ))
                        }
                    }
                    
                    // The lists are parsed on the OkHttp callback thread and take the place of the
                    // shown ones on the UI thread, where the adapter reads them.
                    activity?.runOnUiThread {
                        // Refilling the same list objects the adapter already holds means
                        // updateList only has to point the adapter at the current one and notify
                        // it.
                        droneChecklists.clear(); droneChecklists.addAll(drones)
                        vehicleChecklists.clear(); vehicleChecklists.addAll(vehicles)
                        updateList()
                    }
                } catch (e: Exception) { 
                    // A parse failure is only logged, with no toast, and the previously shown data
                    // stays.
                    Log.e("ChecklistsFragment", "Parse error: ${e.message}") 
                }
            }
        })
    }

    private fun showChecklistDetail(item: ChecklistItem) {
        val intent = Intent(requireContext(), ChecklistDetailActivity::class.java).apply {
            putExtra("checklist_id", item.id)
            putExtra("checklist_type", item.type)
            putExtra("auth_token", authToken)
        }
        startActivity(intent)
    }

    private fun showNewChecklistDialog() {
        // The array order defines the indices handled below: 0 opens the drone form, 1 the vehicle
        // form.
        val options = arrayOf("Drohne & IT-Technik", "Fahrzeug & Geräte")
        
        AlertDialog.Builder(requireContext(), R.style.DarkDialog)
            .setTitle("Neue Checkliste erstellen")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> openDroneChecklistForm()
                    1 -> openVehicleChecklistForm()
                }
            }
            .setNegativeButton("Abbrechen", null)
            .show()
    }

    private fun openDroneChecklistForm() {
        val intent = Intent(requireContext(), DroneChecklistFormActivity::class.java).apply {
            putExtra("auth_token", authToken)
        }
        // onActivityResult does not check the request code, so RESULT_OK from either form leads to
        // the same reload.
        startActivityForResult(intent, 100)
    }

    private fun openVehicleChecklistForm() {
        val intent = Intent(requireContext(), VehicleChecklistFormActivity::class.java).apply {
            putExtra("auth_token", authToken)
        }
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed form returns another result code and leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            loadChecklists() // Reload checklists
        }
    }

    // Data classes
    data class ChecklistItem(
        val id: Int,
        val type: String, // "drone_it" or "vehicle"
        val durchfuehrender: String,
        val datum: String,
        val checkTyp: String,
        val maengelmeldung: Boolean,
        val kilometerstand: Int? = null,
        val kraftstofftank: Int? = null
    )

    // Adapter
    inner class ChecklistAdapter(
        private var items: List<ChecklistItem>,
        private val onItemClick: (ChecklistItem) -> Unit
    ) : RecyclerView.Adapter<ChecklistAdapter.ViewHolder>() {

        /**
         * Looks up the row views once per holder so onBindViewHolder can reuse them when rows are
         * recycled.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvDate: TextView = view.findViewById(R.id.tvDate)
            val tvUser: TextView = view.findViewById(R.id.tvUser)
            val tvType: TextView = view.findViewById(R.id.tvType)
            val tvWarning: TextView = view.findViewById(R.id.tvWarning)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checklist, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // Any parse failure, including a null result, falls back to showing the raw datum
            // string.
            holder.tvDate.text = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                val outputSdf = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                // Only the text before the first "+" is parsed, which drops a positive offset, so
                // the time is shown as written rather than converted. DateFormat.parse(String)
                // does not need to consume the whole text, so trailing parts after the seconds are
                // ignored as well.
                val date = sdf.parse(item.datum.split("+")[0])
                outputSdf.format(date!!)
            } catch (e: Exception) {
                item.datum
            }
            holder.tvUser.text = item.durchfuehrender
            // Any checkTyp other than "routine" gets the event-driven label, including unknown or
            // empty values.
            holder.tvType.text = if (item.checkTyp == "routine") "Routinecheck" else "Anlassbezogener Check"
            holder.tvWarning.visibility = if (item.maengelmeldung) View.VISIBLE else View.GONE
            // The listener is set again on every bind so that a recycled holder opens the item it
            // now shows.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }

        override fun getItemCount() = items.size

        fun updateList(newItems: List<ChecklistItem>) {
            items = newItems
            // No diff is computed, so every visible row is rebound after each tab switch or
            // reload.
            notifyDataSetChanged()
        }
    }
}
