/*
 * Shows a team chat. It reads the team and user identity from shared preferences, lists messages
 * in a RecyclerView and keeps them current by polling every 3 seconds for messages newer than the
 * highest id seen so far. Text is sent as JSON and images as a multipart form. After either send
 * succeeds, the input is cleared and a poll runs at once, so the new message arrives through the
 * same path as everyone else's. Images come from the gallery or the system camera and are scaled
 * down to at most 1920 px on the long side as JPEG. Network callbacks run off the main thread and
 * pass view changes back through runOnUiThread.
 */
package de.elmevia.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class ChatFragmentNative : Fragment() {
    
    private lateinit var messagesRecyclerView: RecyclerView
    private lateinit var messageInput: EditText
    private lateinit var sendButton: ImageButton
    private lateinit var attachButton: ImageButton
    private lateinit var emptyState: LinearLayout
    private lateinit var adapter: ChatAdapter
    
    // Chat-Anhang: Galerie oder Kamera
    private val bildAuswahl = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadImage(uri)
    }

    /**
     * Holds the file URI given to the camera, because the TakePicture result only reports success
     * or failure. The callback reads it back to upload that same file.
     */
    private var kameraUri: Uri? = null
    /**
     * The launchers are created as property initializers, so they are registered while the
     * fragment is being constructed, which the Activity Result API requires.
     */
    private val kameraAufnahme = registerForActivityResult(ActivityResultContracts.TakePicture()) { erfolg ->
        if (erfolg) kameraUri?.let { uploadImage(it) }
    }

    /**
     * A denied permission does not end the attach flow: the user is sent to the gallery picker
     * instead.
     */
    private val kameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { erlaubt ->
        if (erlaubt) kameraStarten()
        else { Toast.makeText(context, "Kamera-Berechtigung abgelehnt — öffne Galerie", Toast.LENGTH_SHORT).show(); bildAuswahl.launch("image/*") }
    }
    
        private val client: OkHttpClient = Net.client
    
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself after each poll, giving a fixed 3000 ms cycle on the main thread until
     * onDestroyView removes it.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            loadMessages()
            handler.postDelayed(this, 3000)
        }
    }
    
    /**
     * Filled from shared preferences in onViewCreated; the defaults shown apply when a key is
     * missing.
     */
    private var teamId = 0
    private var userId = 0
    private var currentUser = ""
    private var teamName = ""
    /**
     * Highest message id received so far, sent as since_id so each poll returns only newer
     * messages. Starting at 0 makes the first poll ask for everything.
     */
    private var lastMessageId = 0
    /**
     * Prevents overlapping loads from polling and from sends. It is set before a request is queued
     * and cleared first thing in either callback.
     */
    private var isLoading = false
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_chat_native, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        teamId = prefs.getInt("team_id", 0)
        userId = prefs.getInt("user_id", 0)
        currentUser = prefs.getString("username", "Unbekannt") ?: "Unbekannt"
        teamName = prefs.getString("team_name", "Team") ?: "Team"
        
        messagesRecyclerView = view.findViewById(R.id.messagesRecyclerView)
        messageInput = view.findViewById(R.id.messageInput)
        sendButton = view.findViewById(R.id.sendButton)
        attachButton = view.findViewById(R.id.attachButton)
        emptyState = view.findViewById(R.id.emptyState)
        
                // Item index 0 is the camera entry; any other choice opens the gallery with an
                // image MIME filter.
                attachButton.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Bild anhängen")
                .setItems(arrayOf("📷 Foto aufnehmen", "🖼️ Aus Galerie wählen")) { _, auswahl ->
                    if (auswahl == 0) kameraMitPermission() else bildAuswahl.launch("image/*")
                }
                .show()
        }
// Starts empty; messages reach the adapter only through loadMessages.
adapter = ChatAdapter(mutableListOf(), currentUser)
        messagesRecyclerView.adapter = adapter
        
        val layoutManager = LinearLayoutManager(context)
        // Anchors the list to the bottom, so the newest messages stay in view.
        layoutManager.stackFromEnd = true
        messagesRecyclerView.layoutManager = layoutManager
        
        sendButton.setOnClickListener { sendMessage() }
        
        // Any editor action, whatever its action id, sends the message and reports the event as
        // handled.
        messageInput.setOnEditorActionListener { _, _, _ ->
            sendMessage()
            true
        }
        
        updateEmptyState()
        // This call and the first pollRunnable run both fire at startup. The second returns at
        // once while the first request is still pending, because isLoading is set.
        loadMessages()
        
        handler.post(pollRunnable)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the polling loop; otherwise the runnable would keep firing after the views are
        // gone.
        handler.removeCallbacks(pollRunnable)
    }
    
/**
 * Opens the camera directly when CAMERA is already granted. Otherwise it asks for the permission,
 * and the kameraPermission callback continues.
 */
private fun kameraMitPermission() {
    val granted = ContextCompat.checkSelfPermission(
        requireContext(), android.Manifest.permission.CAMERA
    ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    if (granted) kameraStarten() else kameraPermission.launch(android.Manifest.permission.CAMERA)
}

    private fun updateEmptyState() {
        emptyState.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
    
    private fun loadMessages() {
        if (isLoading) return
        isLoading = true
        
        // since_id makes the request incremental: with lastMessageId 42 only messages after id 42
        // are returned.
        val url = "https://www.app-backend.example/api/mobile/chat/?team_id=$teamId&since_id=$lastMessageId"
        
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                isLoading = false
                // Reports a load failure only while the list is empty, so failing background polls
                // stay silent once messages are shown.
                activity?.runOnUiThread {
                    if (adapter.itemCount == 0) {
                        Toast.makeText(context, "Fehler beim Laden", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            
            override fun onResponse(call: Call, response: Response) {
                isLoading = false
                // isLoading is already cleared here, so the next tick can poll again even if this
                // response is dropped for a missing body or bad JSON.
                val body = response.body?.string() ?: return
                
                try {
                    val json = JSONObject(body)
                    if (json.getBoolean("success")) {
                        val messagesArray = json.getJSONArray("messages")
                        val newMessages = mutableListOf<ChatMessage>()
                        
                        for (i in 0 until messagesArray.length()) {
                            val msgObj = messagesArray.getJSONObject(i)
                            val relUrl = if (msgObj.isNull("image_url")) "" else msgObj.optString("image_url", "")
                            // isFromMe is true when the sender name equals the stored username.
                            val msg = ChatMessage(
                                id = msgObj.getInt("id"),
                                user = msgObj.getString("user"),
                                message = msgObj.getString("message"),
                                timestamp = msgObj.getString("timestamp"),
                                isFromMe = msgObj.getString("user") == currentUser,
                                imageUrl = if (relUrl.isEmpty()) null else "https://www.app-backend.example$relUrl"
                            )
                            newMessages.add(msg)
                            // Taking the maximum rather than the last id keeps since_id right even
                            // if messages arrive out of order.
                            lastMessageId = maxOf(lastMessageId, msg.id)
                        }
                        
                        if (newMessages.isNotEmpty()) {
                            activity?.runOnUiThread {
                                adapter.addMessages(newMessages)
                                updateEmptyState()
                                // Scrolls to the last item so newly fetched messages come into
                                // view.
                                messagesRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Parse errors are only logged; the next tick simply polls again.
                    e.printStackTrace()
                }
            }
        })
    }
    
    private fun sendMessage() {
        val message = messageInput.text.toString().trim()
        if (message.isEmpty()) return
        
        // Disabled while the request runs to avoid double sends; the failure, rejection and
        // parse-error branches below enable it again.
        sendButton.isEnabled = false
        
        val json = JSONObject().apply {
            put("team_id", teamId)
            put("user_id", userId)
            put("message", message)
        }
        
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        
        val request = Request.Builder()
            .url("https://www.app-backend.example/api/mobile/send-chat/")
            .post(body)
            .build()
        
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    sendButton.isEnabled = true
                    Toast.makeText(context, "Fehler beim Senden", Toast.LENGTH_SHORT).show()
                }
            }
            
            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string() ?: return
                try {
                    val json = JSONObject(body)
                    if (json.getBoolean("success")) {
                        activity?.runOnUiThread {
                            // The sent text is not added locally; loadMessages then fetches it
                            // from the server with its real id.
                            messageInput.text.clear()
                            sendButton.isEnabled = true
                            loadMessages()
                        }
                    } else {
                        activity?.runOnUiThread {
                            sendButton.isEnabled = true
                            Toast.makeText(context, "Senden fehlgeschlagen", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread { sendButton.isEnabled = true }
                    e.printStackTrace()
                }
            }
        })
    }

    /** Foto mit der System-Kamera aufnehmen; das Ergebnis wird danach hochgeladen. */
    private fun kameraStarten() {
        val ctx = context ?: return
        try {
            // Photos go into a chat folder in the app cache, named by the current time so each
            // shot gets its own file.
            val cacheDir = File(ctx.cacheDir, "chat").apply { mkdirs() }
            val datei = File(cacheDir, "kamera_${System.currentTimeMillis()}.jpg")
            kameraUri = FileProvider.getUriForFile(ctx, "de.elmevia.app.fileprovider", datei)
            kameraAufnahme.launch(kameraUri)
        } catch (e: Exception) {
            Toast.makeText(ctx, "Kamera nicht verfügbar (${e.javaClass.simpleName}) — öffne Galerie", Toast.LENGTH_LONG).show()
            bildAuswahl.launch("image/*")
        }
    }

    /** Skaliert ein Bild (Content-URI) auf max 1920px und liefert JPEG-Bytes. */
    private fun bildZuJpeg(uri: Uri): ByteArray? {
        val resolver = context?.contentResolver ?: return null
        return try {
            val grenzen = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This first pass decodes only the dimensions, so no pixel memory is allocated yet.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, grenzen) }
            // Content that cannot be decoded leaves the bounds unset or negative, so the method
            // returns null.
            if (grenzen.outWidth <= 0 || grenzen.outHeight <= 0) return null
            var sample = 1
            // Doubles the sample size while half the current result still reaches 1920 px.
            // Example: 4000x3000 gives sample 2 (4000/2=2000 ≥ 1920, 4000/4=1000 < 1920), which
            // decodes to about 2000x1500.
            while (maxOf(grenzen.outWidth, grenzen.outHeight) / (sample * 2) >= 1920) sample *= 2
            val optionen = BitmapFactory.Options().apply { inSampleSize = sample }
            var bild = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, optionen) } ?: return null
            // Power-of-two sampling only gets close to the target, so an exact scale finishes the
            // job: 2000x1500 with f=0.96 becomes 1920x1440.
            if (maxOf(bild.width, bild.height) > 1920) {
                val f = 1920f / maxOf(bild.width, bild.height)
                bild = Bitmap.createScaledBitmap(bild, (bild.width * f).toInt(), (bild.height * f).toInt(), true)
            }
            val out = ByteArrayOutputStream()
            // Re-encodes at JPEG quality 85, whatever the source format was.
            bild.compress(Bitmap.CompressFormat.JPEG, 85, out)
            out.toByteArray()
        } catch (e: Exception) { null }
    }

    private fun uploadImage(uri: Uri) {
        val ctx = context ?: return
        // Disabled until the upload settles; every path below enables it again.
        attachButton.isEnabled = false
        Toast.makeText(ctx, "Bild wird gesendet…", Toast.LENGTH_SHORT).show()
        // Decoding and compression run here, on the calling thread, before the request is queued.
        val bytes = bildZuJpeg(uri)
        if (bytes == null || bytes.isEmpty()) {
            attachButton.isEnabled = true
            Toast.makeText(ctx, "Bild konnte nicht gelesen werden", Toast.LENGTH_SHORT).show()
            return
        }
        // Whatever text is currently typed goes along as the caption; the input is cleared only
        // after a successful upload.
        val caption = messageInput.text.toString().trim()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("team_id", teamId.toString())
            .addFormDataPart("user_id", userId.toString())
            .addFormDataPart("message", caption)
            .addFormDataPart("bild", "bild.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        val request = Request.Builder()
            .url("https://www.app-backend.example/api/mobile/send-chat-image/")
            .post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread { attachButton.isEnabled = true; Toast.makeText(context, "Fehler beim Senden des Bildes", Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: Call, response: Response) {
                // A missing body is parsed as an empty object and unparsable JSON counts as false,
                // so anything other than success:true shows the failure toast.
                val erfolg = try { JSONObject(response.body?.string() ?: "{}").optBoolean("success", false) } catch (_: Exception) { false }
                activity?.runOnUiThread {
                    attachButton.isEnabled = true
                    if (erfolg) { messageInput.text.clear(); loadMessages() } else Toast.makeText(context, "Bild-Senden fehlgeschlagen", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
