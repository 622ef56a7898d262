package de.elmevia.app

object TokenStore {
    @Volatile var token: String = ""
}
