package de.elmevia.app

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

/**
 * Listener for the mission type single select.
 * Shows the mission container only if 'Einsatz' is selected, otherwise hides it
 * and resets the mission selection.
 */
class MissionTypeListener(
    private val types: List<String>,
    private val missionContainer: View,
    private val spinnerMission: Spinner
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes types, so types must follow the spinner adapter's order.
        if (types[position] == "Einsatz") {
            missionContainer.visibility = View.VISIBLE
        } else {
            missionContainer.visibility = View.GONE
            // Clears any earlier mission choice so a hidden selection is not kept.
            spinnerMission.setSelection(0)
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
