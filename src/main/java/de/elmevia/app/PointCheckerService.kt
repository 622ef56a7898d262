/*
 * Runs a foreground service that polls the server every 30 seconds for the team's point list and
 * raises an alarm-style notification when that list grows. onCreate takes a long wake lock, reads
 * the team id from preferences, creates both notification channels and starts the foreground
 * notification before it posts the first check on the main-thread handler. Each check runs its
 * HTTP call on a new thread and compares the array length with the count it kept from the previous
 * check. When the count rises, notifyNewPoints vibrates, posts a full-screen alarm notification
 * and holds a short wake lock. onDestroy stops the loop and releases the long wake lock.
 */
package de.elmevia.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.core.app.NotificationCompat
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class PointCheckerService : Service() {

    companion object {
        private const val TAG = "PointCheckerService"
        private const val CHANNEL_ID = "point_checker_channel"
        private const val ALERT_CHANNEL_ID = "point_alert_channel"
        private const val NOTIFICATION_ID = 1002
        private const val CHECK_INTERVAL = 30000L // 30 Sekunden
        const val BASE_URL = "https://www.alert-app.example"
        
        /**
         * Uses startForegroundService, so the service must call startForeground soon after it is
         * created; onCreate does this before the first check.
         */
        fun startService(context: Context) {
            val intent = Intent(context, PointCheckerService::class.java)
            context.startForegroundService(intent)
        }
        
        fun stopService(context: Context) {
            val intent = Intent(context, PointCheckerService::class.java)
            context.stopService(intent)
        }
    }
    
    private lateinit var wakeLock: PowerManager.WakeLock
    
    /**
     * Builds a separate client from the shared Net.client configuration, setting 30-second connect
     * and read timeouts for the blocking poll request.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the array length from the previous successful check. The value -1 makes the first
     * response only set a baseline, so points that already exist never trigger an alert.
     */
    private var lastPointCount = -1 // -1: noch nicht abgefragt
    /**
     * Stays 0 when no team_id is stored. In that case checkForNewPoints returns at once, but the
     * loop keeps rescheduling itself.
     */
    private var teamId = 0
    
    /**
     * Runs on the main looper and reposts itself after every check, so checks repeat every
     * CHECK_INTERVAL until onDestroy removes the callback. The network work itself happens on the
     * thread that checkForNewPoints starts.
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            checkForNewPoints()
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "PointCheckerService created")
        
        // Wake lock für zuverlässige Hintergrund-Checks
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "ElmeVia::PointCheckerWakeLock"
        )
        // The timeout releases the lock by itself after 10 hours if onDestroy has not run first.
        wakeLock.acquire(10 * 60 * 60 * 1000L) // 10 Stunden
        
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        teamId = prefs.getInt("team_id", 0)
        
        createNotificationChannels()
        val notification = createNotification("Überwache neue Verdachtspunkte")
        // Must run in onCreate, before any check, to meet the startForegroundService deadline.
        startForeground(NOTIFICATION_ID, notification)
        
        // Starte regelmäßige Checks
        handler.post(checkRunnable)
    }

    /**
     * Creating a channel whose id already exists does not replace it, so later changes to these
     * settings do not reach installs that already have the channel.
     */
    private fun createNotificationChannels() {
        val notificationManager = getSystemService(NotificationManager::class.java)
        
        // Service-Channel (niedrige Priorität)
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "Verdachtspunkt-Überwachung",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Benachrichtigt bei neuen Verdachtspunkten"
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(serviceChannel)
        
        // Alert-Channel (höchste Priorität mit Vibration)
        val alertChannel = NotificationChannel(
            ALERT_CHANNEL_ID,
            "Verdachtspunkt-Alarm",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Dringende Benachrichtigungen über neue Verdachtspunkte"
            enableVibration(true)
            // The pattern alternates off and on durations in milliseconds: no delay, then three
            // 1-second pulses separated by 300 ms pauses.
            vibrationPattern = longArrayOf(0, 1000, 300, 1000, 300, 1000)
            setShowBadge(true)
            enableLights(true)
            setBypassDnd(true)
            setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
                AudioAttributes.Builder().apply {
                    setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    setUsage(AudioAttributes.USAGE_ALARM)
                }.build()
            )
        }
        notificationManager.createNotificationChannel(alertChannel)
    }

    private fun createNotification(text: String): Notification {
        val notificationIntent = Intent(this, TabContainerActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("ELMEVIA Punkt-Checker")
            .setContentText(text)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    private fun checkForNewPoints() {
        // Skips the request when no team is set, so no call is made with team_id=0.
        if (teamId == 0) return
        
        // Starts a new thread on each tick because execute() blocks, and a blocking call on the
        // main thread is not allowed for network access.
        Thread {
            try {
                val request = Request.Builder()
                    .url("$BASE_URL/api/mobile/points/?team_id=$teamId")
                    .get()
                    .build()
                
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // A missing body becomes an empty object, so optJSONArray returns null and
                        // the stored count stays as it was.
                        val json = response.body?.string() ?: "{}"
                        val jsonObject = JSONObject(json)
                        val pointsArray = jsonObject.optJSONArray("points")
                        
                        if (pointsArray != null) {
                            val currentCount = pointsArray.length()
                            
                            // Prüfe ob neue Punkte hinzugefügt wurden
                            if (lastPointCount >= 0 && currentCount > lastPointCount) {
                                val newPoints = currentCount - lastPointCount
                                notifyNewPoints(newPoints)
                            }
                            
                            lastPointCount = currentCount
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error checking points", e)
            }
        }.start()
    }

    /**
     * Called from the polling thread, not the main thread. Any exception is logged, so a failed
     * alert does not stop the polling loop.
     */
    private fun notifyNewPoints(count: Int) {
        Log.d(TAG, "=== NOTIFYING NEW POINTS: $count ===")
        
        // Keep the CPU awake while alerting
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val tempWakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
            "ElmeVia::AlertWakeLock"
        )
        tempWakeLock.acquire(15000) // 15 seconds
        
        try {
            val vibrator = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }
            
            // Lange Vibration (3x 2 Sekunden mit kurzen Pausen)
            val pattern = longArrayOf(0, 2000, 500, 2000, 500, 2000) // Total: 7 seconds
            
            // A repeat index of -1 plays the pattern once: 2 s on, 0.5 s off, 2 s on, 0.5 s off, 2
            // s on, which totals 7 seconds.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            
            Log.d(TAG, "Vibrating with VibrationEffect")
            
            val notificationManager = getSystemService(NotificationManager::class.java)
            
            // CRITICAL ALERT MIT FULL SCREEN INTENT
            val intent = Intent(this, TabContainerActivity::class.java)
            // The flags let the activity start from a service context and bring an existing
            // instance to the front.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            
            val notification = NotificationCompat.Builder(this, ALERT_CHANNEL_ID)
                .setContentTitle("\u26a0\ufe0f NEUE VERDACHTSPUNKTE!")
                .setContentText("$count neue Verdachtspunkte wurden hinzugefügt - SOFORT PRÜFEN!")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true) // CRITICAL!
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setVibrate(pattern)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(false)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .build()
            
            // The id is fixed, so each new alert replaces the previous one instead of stacking.
            notificationManager.notify(999999, notification)
            Log.d(TAG, "=== NOTIFICATION SENT WITH VIBRATION ===")
            
        } catch (e: Exception) {
            Log.e(TAG, "Error in notifyNewPoints", e)
        } finally {
            // Release wake lock after 10 seconds
            Handler(Looper.getMainLooper()).postDelayed({
                if (tempWakeLock.isHeld) {
                    tempWakeLock.release()
                    Log.d(TAG, "Wake lock released")
                }
            }, 10000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(checkRunnable)
        // Checking isHeld avoids a release error when the 10-hour timeout has already ended the
        // lock.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
        Log.d(TAG, "PointCheckerService destroyed")
    }
}
