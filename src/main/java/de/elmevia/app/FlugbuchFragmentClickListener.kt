/*
 * Forwards each click to a static FlugbuchFragment handler, together with the three text fields,
 * two spinners and item list captured at construction.
 */
package de.elmevia.app

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.json.JSONObject

class FlugbuchFragmentClickListener(private val firstText: EditText, private val fragment: FlugbuchFragment, private val firstSpinner: Spinner, private val secondText: EditText, private val thirdText: EditText, private val secondSpinner: Spinner, private val items: List<JSONObject>) : View.OnClickListener {
	/**
	 * The clicked view goes last, after the captured values in constructor order.
	 */
	override fun onClick(view: View) {
		// Call generated static function
		FlugbuchFragment.FlugbuchFragmentmtonSaveClicked(firstText, fragment, firstSpinner, secondText, thirdText, secondSpinner, items, view)
	}
}
