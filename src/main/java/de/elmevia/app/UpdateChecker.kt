package de.elmevia.app

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * App-Selbst-Update über das Backend.
 *
 * Fragt den Versions-Endpoint ab. Liegt der auf dem Server veröffentlichte
 * `version_code` über dem installierten, wird ein nativer Dialog gezeigt;
 * "Aktualisieren" lädt die APK von der vom Server gelieferten `url` und
 * reicht sie an den Android-Installer weiter (FileProvider).
 */
object UpdateChecker {

    // Liefert { success, version_code, min_version_code, version_name, changelog, url }.
    private const val VERSION_URL = "https://www.update-server.example/api/app/version/"

    // Optionaler Update-Dialog wird pro App-Start nur EINMAL gezeigt.
    private var optionalGezeigt = false

    /**
     * Prüft im Hintergrund, ob ein neueres Release auf dem Server liegt,
     * und zeigt ggf. einen Update-Dialog auf dem Main-Thread.
     * Verbindungs- und JSON-Fehler werden still ignoriert.
     */
    fun pruefen(activity: Activity) {
        Net.client.newCall(Request.Builder().url(VERSION_URL).get().build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) { /* offline → ignorieren */ }
                override fun onResponse(call: Call, response: Response) {
                    val body = response.body?.string() ?: return
                    try {
                        val j = JSONObject(body)
                        if (!j.optBoolean("success", false)) return
                        val neu    = j.optInt("version_code", 0)          // code der NEUESTEN Version
                        val min    = j.optInt("min_version_code", 0)      // unterste noch erlaubte Version
                        val name   = j.optString("version_name", "")
                        val notes  = j.optString("changelog", "")
                        val dlUrl  = j.optString("url", "")
                        val aktuell = eigeneVersion(activity)
                        activity.runOnUiThread {
                            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                            when {
                                // Installierte Version liegt UNTER der Untergrenze → PFLICHT:
                                // App kann nicht mehr benutzt werden, nur Update (kein "Später").
                                aktuell < min -> pflichtDialog(activity, name, notes, dlUrl)
                                // Neueres Release liegt vor → optionaler Hinweis (einmal pro Start).
                                neu > aktuell && !optionalGezeigt -> {
                                    optionalGezeigt = true
                                    optionalDialog(activity, name, notes, dlUrl)
                                }
                                else -> { /* schon aktuell/ok → stilles No-op */ }
                            }
                        }
                    } catch (_: Exception) { /* ungültiges JSON → ignorieren */ }
                }
            })
    }

    /** Versionscode der gerade laufenden App. */
    private fun eigeneVersion(ctx: Context): Int {
        return try {
            val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode.toInt() else @Suppress("DEPRECATION") pi.versionCode
        } catch (_: Exception) { Int.MAX_VALUE } // unbekannt → nie Update anbieten
    }

    /** Optionaler Dialog ("Aktualisieren" / "Später"). */
    private fun optionalDialog(activity: Activity, name: String, notes: String, dlUrl: String) {
        AlertDialog.Builder(activity)
            .setTitle("Neue Version $name verfügbar")
            .setMessage(if (notes.isNotEmpty()) notes else "Ein Update für HELIXA steht bereit.")
            .setPositiveButton("Aktualisieren") { _, _ -> updateStarten(activity, dlUrl) { optionalGezeigt = false; pruefen(activity) } }
            .setNegativeButton("Später", null)
            .show()
    }

    /** PFLICHT-Dialog: nicht schließbar, KEIN "Später" – App ist sonst unbenutzbar. */
    private fun pflichtDialog(activity: Activity, name: String, notes: String, dlUrl: String) {
        val dlg = AlertDialog.Builder(activity)
            .setTitle("Update erforderlich")
            .setMessage(
                "Diese App-Version ist zu alt und kann nicht mehr verwendet werden.\n\n" +
                "Bitte jetzt auf Version $name aktualisieren." +
                (if (notes.isNotEmpty()) "\n\n" + notes else "")
            )
            .setCancelable(false)
            .setPositiveButton("Jetzt aktualisieren", null)   // null → Klick wird unten separat gebunden
            .create()
        dlg.setOnShowListener {
            dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                updateStarten(activity, dlUrl) {}   // Dialog bleibt offen: dort geht der neue Versuch
            }
        }
        dlg.show()
    }

    /** Lädt die APK und öffnet sie im Android-Installer. Kein Download-Ziel → Abbruch. [erneut] ermöglicht nach einem Fehlschlag einen neuen Versuch. */
    private fun updateStarten(activity: Activity, dlUrl: String, erneut: () -> Unit) {
        if (dlUrl.isEmpty()) return
        // „Unbekannte Quellen installieren" erlaubt? Sonst Hinweis und Einstellungen öffnen.
        if (!activity.packageManager.canRequestPackageInstalls()) {
            Toast.makeText(activity,
                "Bitte HELIXA das Installieren erlauben und danach erneut auf Aktualisieren tippen",
                Toast.LENGTH_LONG).show()
            activity.startActivity(Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${activity.packageName}")))
            // Neuen Versuch ermöglichen.
            erneut()
            return
        }

        // Einfacher, nicht abbrechbarer Fortschrittsdialog.
        val fortschritt = AlertDialog.Builder(activity)
            .setTitle("Update wird heruntergeladen…")
            .setView(ProgressBar(activity).apply { setPadding(0, 40, 0, 40) })
            .setCancelable(false)
            .create()
        fortschritt.show()

        Net.client.newCall(Request.Builder().url(dlUrl).get().build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    activity.runOnUiThread {
                        fortschritt.dismiss()
                        Toast.makeText(activity, "Download fehlgeschlagen — bitte erneut versuchen", Toast.LENGTH_LONG).show()
                        // Neuen Versuch ermöglichen.
                        erneut()
                    }
                }
                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (!response.isSuccessful) { response.close(); throw IOException("HTTP ${response.code}") }
                        val dir = java.io.File(activity.cacheDir, "update").apply { mkdirs() }
                        val datei = java.io.File(dir, "HELIXA-update.apk")
                        response.body!!.byteStream().use { input ->
                            java.io.FileOutputStream(datei).use { out -> input.copyTo(out) }
                        }
                        activity.runOnUiThread {
                            fortschritt.dismiss()
                            installerOeffnen(activity, datei)
                        }
                    } catch (e: Exception) {
                        activity.runOnUiThread {
                            fortschritt.dismiss()
                            Toast.makeText(activity, "Download fehlgeschlagen — bitte erneut versuchen", Toast.LENGTH_LONG).show()
                            erneut()   // neuen Versuch ermöglichen
                        }
                    }
                }
            })
    }

    /** Reicht die heruntergeladene APK per FileProvider an den Android-Paketinstaller. */
    private fun installerOeffnen(activity: Activity, datei: java.io.File) {
        try {
            val uri = FileProvider.getUriForFile(
                activity, "de.elmevia.app.fileprovider", datei)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Installer braucht Lesezugriff
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, "Installer konnte nicht geöffnet werden", Toast.LENGTH_LONG).show()
        }
    }
}
