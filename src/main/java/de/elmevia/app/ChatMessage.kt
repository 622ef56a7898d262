/*
 * Immutable chat entry; isFromMe defaults to false and imageUrl to null.
 */
package de.elmevia.app

data class ChatMessage(
    val id: Int,
    val user: String,
    val message: String,
    val timestamp: String,
    val isFromMe: Boolean = false,
    val imageUrl: String? = null
)
