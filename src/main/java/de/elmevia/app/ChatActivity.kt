/*
 * Shows a team chat screen that polls a web service for new messages and posts outgoing ones.
 * onCreate reads the user and team from shared preferences, wires the views and starts a
 * main-thread Handler loop that calls loadMessages every 3 seconds; onResume restarts that loop
 * and onPause stops it. Each network call runs on its own new Thread through an OkHttp client, and
 * every view change is sent back through runOnUiThread. lastMessageId is the shared cursor:
 * fetches ask only for messages after it, and the UI thread raises it as bubbles are added, so
 * each message id is appended once.
 */
package de.elmevia.app

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ChatActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ChatActivity"
        private const val BASE_URL = "https://www.chat-service.example"
    }

    private lateinit var messagesContainer: LinearLayout
    private lateinit var messagesScrollView: ScrollView
    private lateinit var messageInput: EditText
    private lateinit var sendButton: Button
    private lateinit var statusText: TextView
    private lateinit var teamNameText: TextView

    /**
     * Copies the shared Net.client with 30-second connect and read timeouts; newBuilder keeps the
     * base client's connection pool and other settings.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * The user and team values fall back to 0 or empty when preferences lack them, and are then
     * sent to the server unchanged.
     */
    private var userId: Int = 0
    private var teamId: Int = 0
    private var teamName: String = ""
    private var username: String = ""
    /**
     * Highest message id shown so far; it starts at 0, so the first fetch asks with since_id=0.
     */
    private var lastMessageId: Int = 0

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reposts itself after each run, so the loop keeps going until removeCallbacks is
     * called. loadMessages returns at once because it only starts a thread, so the 3 seconds are
     * counted between request starts, and a slow request can overlap the next one.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            loadMessages()
            handler.postDelayed(this, 3000) // Refresh every 3 seconds
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        // Get user and team info from SharedPreferences
        val prefs = getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        userId = prefs.getInt("user_id", 0)
        teamId = prefs.getInt("team_id", 0)
        teamName = prefs.getString("team_name", "") ?: ""
        username = prefs.getString("username", "") ?: ""

        // Initialize views
        messagesContainer = findViewById(R.id.messagesContainer)
        messagesScrollView = findViewById(R.id.messagesScrollView)
        messageInput = findViewById(R.id.messageInput)
        sendButton = findViewById(R.id.sendButton)
        statusText = findViewById(R.id.statusText)
        teamNameText = findViewById(R.id.teamNameText)

        teamNameText.text = "\uD83D\uDCAC $teamName Chat"

        // Setup back button
        findViewById<Button>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // Setup send button
        sendButton.setOnClickListener {
            sendMessage()
        }

        // Setup quick message buttons
        setupQuickMessages()

        // Load initial messages
        loadMessages()
        
        // Mark messages as read
        markMessagesAsRead()
        
        // Start auto-refresh
        handler.post(refreshRunnable)
    }

    private fun setupQuickMessages() {
        // Fixed German quick replies, each turned into a button below.
        val quickMessages = listOf(
            "Bin am Punkt angekommen",
            "Brauche Unterst\u00fctzung",
            "Punkt abgesucht, nichts gefunden",
            "Person gefunden!",
            "Mache Pause"
        )

        val quickContainer = findViewById<LinearLayout>(R.id.quickMessagesContainer)
        // Clearing first means calling this again replaces the buttons instead of adding
        // duplicates.
        quickContainer.removeAllViews()

        quickMessages.forEach { message ->
            val button = Button(this)
            button.text = message
            button.textSize = 12f
            button.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            button.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark))
            // These padding and margin values are raw pixels, not dp.
            button.setPadding(16, 8, 16, 8)
            
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 8, 0)
            button.layoutParams = params

            // A tap overwrites whatever is in the input and sends through the same path as typed
            // text, so the empty check, input clearing and button disabling all apply.
            button.setOnClickListener {
                messageInput.setText(message)
                sendMessage()
            }

            quickContainer.addView(button)
        }
    }

    private fun loadMessages() {
        Thread {
            try {
                // Both query values are ints, so no URL encoding is needed.
                val request = Request.Builder()
                    .url("$BASE_URL/api/mobile/chat/?team_id=$teamId&since_id=$lastMessageId")
                    .get()
                    .build()

                client.newCall(request).execute().use { response ->
                    val responseBody = response.body?.string() ?: "{}"
                    // A body that is not JSON throws here and lands in the catch, which shows
                    // Offline.
                    val json = JSONObject(responseBody)

                    // When success is false the status text is not touched, so it keeps its last
                    // value.
                    if (json.optBoolean("success", false)) {
                        val messages = json.optJSONArray("messages")
                        
                        // Views and lastMessageId are changed only inside these main-thread
                        // blocks, so overlapping polls are applied one after another.
                        runOnUiThread {
                            statusText.text = "Online"
                            statusText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_light))
                            
                            if (messages != null && messages.length() > 0) {
                                for (i in 0 until messages.length()) {
                                    val msg = messages.getJSONObject(i)
                                    val msgId = msg.getInt("id")
                                    val msgUser = msg.getString("user")
                                    val msgText = msg.getString("message")
                                    val msgTime = msg.getString("timestamp")

                                    // This check drops messages already shown. If two overlapping
                                    // polls both ask since 5 and get 6 and 7, the first adds them
                                    // and moves the cursor to 7, and the second skips both. It
                                    // also expects ascending ids: a 6 arriving after a 7 would be
                                    // skipped.
                                    if (msgId > lastMessageId) {
                                        addMessageToUI(msgId, msgUser, msgText, msgTime)
                                        lastMessageId = msgId
                                    }
                                }
                                // Scrolls only when the response held at least one message, so an
                                // empty poll leaves the user's scroll position alone.
                                scrollToBottom()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Network errors, timeouts and JSON parse errors all end here and show Offline.
                Log.e(TAG, "Error loading messages: ${e.message}")
                runOnUiThread {
                    statusText.text = "Offline"
                    statusText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
                }
            }
        }.start()
    }

    private fun addMessageToUI(id: Int, user: String, message: String, timestamp: String) {
        // Own messages are found by comparing the sender name with the stored username. Such a
        // message is then labelled "Du" below.
        val isOwnMessage = user == username

        // Inflating with the container as parent but attachToRoot false gives the view the
        // container's layout params. It is added at the end of this method.
        val messageView = LayoutInflater.from(this).inflate(
            R.layout.item_chat_message,
            messagesContainer,
            false
        )

        val bubbleLayout = messageView.findViewById<MaterialCardView>(R.id.messageBubble)
        val userText = messageView.findViewById<TextView>(R.id.messageUser)
        val contentText = messageView.findViewById<TextView>(R.id.messageContent)
        val timeText = messageView.findViewById<TextView>(R.id.messageTime)

        userText.text = user
        contentText.text = message
        
        // Format timestamp as HH:mm
        try {
            // Only the first 19 characters, yyyy-MM-ddTHH:mm:ss, are parsed, so any fraction or
            // zone suffix is cut off. Parse and format use the same default time zone, so the
            // shown HH:mm keeps the clock digits from the string. A shorter string makes substring
            // throw, and the time is left blank.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val date = inputFormat.parse(timestamp.substring(0, 19))!!
            timeText.text = outputFormat.format(date)
        } catch (e: Exception) {
            timeText.text = ""
        }

        // Style based on message type
        val params = bubbleLayout.layoutParams as LinearLayout.LayoutParams
        if (isOwnMessage) {
            // Own messages: right aligned, blue background
            params.gravity = Gravity.END
            bubbleLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark))
            userText.text = "Du"
        } else {
            // Other messages: left aligned, gray background
            params.gravity = Gravity.START
            bubbleLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.darker_gray))
        }
        // The params are set again so the changed gravity takes effect.
        bubbleLayout.layoutParams = params

        messagesContainer.addView(messageView)
    }

    private fun scrollToBottom() {
        // Posting delays the scroll until the newly added bubbles are laid out; scrolling at once
        // would stop at the old bottom.
        messagesScrollView.post {
            messagesScrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

    private fun sendMessage() {
        // Whitespace-only input counts as empty and is rejected with a toast.
        val message = messageInput.text.toString().trim()
        
        if (message.isEmpty()) {
            Toast.makeText(this, "Nachricht eingeben", Toast.LENGTH_SHORT).show()
            return
        }

        // The input is cleared and the button disabled before the request, which blocks repeat
        // taps. Both are restored on any failure.
        messageInput.setText("")
        sendButton.isEnabled = false

        Thread {
            try {
                // Message body as JSON with the stored user and team ids.
                val json = JSONObject().apply {
                    put("user_id", userId)
                    put("team_id", teamId)
                    put("message", message)
                }

                val request = Request.Builder()
                    .url("$BASE_URL/api/mobile/send-chat/")
                    .post(json.toString().toRequestBody("application/json".toMediaType()))
                    .build()

                client.newCall(request).execute().use { response ->
                    val responseBody = response.body?.string() ?: "{}"
                    val jsonResponse = JSONObject(responseBody)

                    runOnUiThread {
                        sendButton.isEnabled = true
                        
                        // The sent message is not added locally; loadMessages fetches it from the
                        // server along with anything newer than the cursor.
                        if (jsonResponse.optBoolean("success", false)) {
                            // Message sent successfully, reload to show it
                            loadMessages()
                        } else {
                            // "Fehler" is shown when the server reports failure without an error
                            // text.
                            val error = jsonResponse.optString("error", "Fehler")
                            // The text is put back so the user can retry without typing it again.
                            messageInput.setText(message)
                            Toast.makeText(this, "Fehler: $error", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error sending message: ${e.message}")
                runOnUiThread {
                    sendButton.isEnabled = true
                    messageInput.setText(message)
                    Toast.makeText(this, "Senden fehlgeschlagen", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Runs in the background without waiting for a result. The outcome is only logged and never
     * shown in the UI.
     */
    private fun markMessagesAsRead() {
        Thread {
            try {
                val json = JSONObject().apply {
                    put("user_id", userId)
                    put("team_id", teamId)
                }

                val request = Request.Builder()
                    .url("$BASE_URL/api/mobile/chat/mark-read/")
                    .post(json.toString().toRequestBody("application/json".toMediaType()))
                    .build()

                // A non-2xx response is ignored without a log line, and the body is not read.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Log.d(TAG, "Messages marked as read")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error marking messages as read: ${e.message}")
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Avoid running two refresh loops at once
        handler.removeCallbacks(refreshRunnable)
        handler.post(refreshRunnable)
        markMessagesAsRead() // Mark as read when user returns to chat
    }

    override fun onPause() {
        super.onPause()
        // Only stops future polls; a request thread already running still finishes and may update
        // views.
        handler.removeCallbacks(refreshRunnable)
    }
}
