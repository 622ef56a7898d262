package de.elmevia.app

object TokenStore {
    @Volatile var token: String = ""
    // The JVM name keeps this apart from the property's own setter.
    @JvmName("updateToken") fun setToken(token: String) { this.token = token }
}
