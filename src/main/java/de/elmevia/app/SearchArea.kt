/*
 * Immutable value holding an id, name, colour string and list of coordinate pairs.
 */
package de.elmevia.app

data class SearchArea(
    val id: Int,
    val name: String,
    val coordinates: List<Pair<Double, Double>>,
    val color: String
)
