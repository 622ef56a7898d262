/*
 * Plain value record of one named point with coordinates, notes and status.
 */
package de.elmevia.app

data class SuspectPoint(
    val id: Int,
    val assignmentId: Int,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val notes: String,
    val status: String,
)
