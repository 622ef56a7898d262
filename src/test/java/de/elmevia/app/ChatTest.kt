/*
 * Drives both chat screens against the backend of BackendTest the way a user would. It types text
 * and taps send, picks camera or gallery from the attach dialog, and answers permission requests
 * and picker results through Robolectric shadows. After each action it checks the rows shown and
 * what the backend recorded. The newer chat lives in the drawer of TabContainerActivity and shows
 * its rows in a RecyclerView of ChatAdapter holders. The older ChatActivity adds plain child views
 * to a LinearLayout. poll moves the main looper's clock forward, so reloads scheduled on a timer
 * run after the test has changed backend data.
 */
package de.elmevia.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest : BackendTest() {
    /**
     * Looks the other user up by username in the backend's user list; first throws if that user is
     * missing.
     */
    private val ben get() = backend.users.first { it.username == "ben" }

    /**
     * idleFor advances the paused main looper by 3 s and runs the tasks that fall due in that
     * time, such as a scheduled reload.
     */
    private fun poll() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /** Opens the chat as the app does: the drawer entry of the main screen. */
    private fun openDrawerChat(): TabContainerActivity {
        val activity = Robolectric.buildActivity(TabContainerActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_item_chat).performClick()
        // Runs the work that the drawer click posted, so the chat screen exists before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.messagesRecyclerView)

    private fun Activity.rows(): List<ChatAdapter.ViewHolder> {
        val list = list()
        // Robolectric does not lay out views by itself. A list measured and laid out at 1080×4000
        // px creates a holder for each row that fits. A row outside that area would give null, and
        // the cast would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as ChatAdapter.ViewHolder }
    }

    private fun Activity.send(text: String) {
        findViewById<EditText>(R.id.messageInput).setText(text)
        findViewById<View>(R.id.sendButton).performClick()
    }

    private fun jpeg(width: Int, height: Int): File = File.createTempFile("bild", ".jpg").also {
        // The BufferedImage starts all black; only its size matters to the tests.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }

    /** Taps the attach button and picks entry [index] of its dialog (0 camera, 1 gallery). */
    private fun Activity.attach(index: Int) {
        findViewById<View>(R.id.attachButton).performClick()
        // The latest dialog is the attach choice; its entry is clicked through the ListView with a
        // view taken from its adapter.
        val listView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        listView.performItemClick(listView.adapter.getView(index, null, listView), index, index.toLong())
        // Lets the click handler run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerChatShowsPollsAndSendsTeamMessages() {
        loginAs("anna")
        val activity = openDrawerChat()
        // The first load shows exactly one message.
        waitUntil { activity.list().adapter!!.itemCount == 1 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyState).visibility)

        // One message goes to team 22 and one to team 1. Only the team-22 message may appear, so
        // the count goes from 1 to 2.
        backend.addChatMessage(22, ben, "Bin unterwegs", "2025-05-03T09:30:00", null)
        backend.addChatMessage(1, ben, "Anderer Trupp", "2025-05-03T09:31:00", null)
        poll()
        waitUntil { activity.list().adapter!!.itemCount == 2 }

        activity.send("Sektor B frei")
        waitUntil { activity.list().adapter!!.itemCount == 3 }
        // A successful send empties the input.
        assertEquals("", activity.findViewById<EditText>(R.id.messageInput).text.toString())
        // The stored message carries team 22 and user id 1, the logged-in user.
        with(backend.chatMessages.last()) { assertEquals(listOf(22, 1, "Sektor B frei"), listOf(teamId, userId, message)) }

        // Each load asked only for newer ids: every message once, own ones on the right.
        val rows = activity.rows()
        assertEquals(listOf("Drohnentrupp einsatzbereit", "Bin unterwegs", "Sektor B frei"), rows.map { it.binding.messageText.text.toString() })
        assertEquals("09:30", rows[1].binding.messageTime.text.toString())
        assertEquals("ben", rows[1].binding.senderName.text.toString())
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only START and
        // END are compared: END marks the user's own messages.
        assertEquals(listOf(Gravity.END, Gravity.START, Gravity.END), rows.map { it.binding.messageContainer.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK })
    }

    @Test
    fun emptyStateStaysUntilAMessageAndAnEmptyFieldSendsNothing() {
        loginAs("anna")
        // team_id 2 selects a team with no messages, so the empty state shows from the start.
        prefs().edit().putInt("team_id", 2).commit()
        val activity = openDrawerChat()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)

        // A text of only spaces sends nothing: the button stays enabled, and the backend ends up
        // with only "Hallo" for team 2.
        activity.send("   ")
        assertTrue(activity.findViewById<View>(R.id.sendButton).isEnabled)
        activity.send("Hallo")
        waitUntil { activity.findViewById<View>(R.id.emptyState).visibility == View.GONE }
        assertEquals(listOf("Hallo"), backend.chatMessages.filter { it.teamId == 2 }.map { it.message })
    }

    @Test
    fun galleryImageIsScaledSentWithCaptionAndShown() {
        loginAs("anna")
        val activity = openDrawerChat()
        waitUntil { activity.list().adapter!!.itemCount == 1 }
        activity.findViewById<EditText>(R.id.messageInput).setText("Fundstück")
        // Entry 1 is the gallery.
        activity.attach(1)

        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The picker's answer is a file Uri for a 3000×1500 JPEG.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg(3000, 1500))))
        waitUntil { activity.list().adapter!!.itemCount == 2 }

        val sent = backend.chatMessages.last()
        assertEquals("Fundstück", sent.message)
        // A 3000 px wide picture arrives 1920 px wide. The camera test keeps 640 px, so smaller
        // pictures are not enlarged.
        assertEquals(1920, ImageIO.read(ByteArrayInputStream(backend.chatImages[sent.id])).width)
        // The text goes out as the image caption, so the field is emptied.
        assertEquals("", activity.findViewById<EditText>(R.id.messageInput).text.toString())
        val image = activity.rows()[1].binding.messageImage
        // The image loads asynchronously, so the test waits for a drawable.
        waitUntil { image.drawable != null }
        assertEquals(View.VISIBLE, image.visibility)
    }

    /** Taps "Foto aufnehmen" in the drawer chat and answers the camera permission request with [answer]. */
    private fun cameraPermissionAnswered(answer: Int): TabContainerActivity {
        loginAs("anna")
        val activity = openDrawerChat()
        activity.attach(0)
        // The shadow records the request code and the permissions asked for, so the answer can be
        // sent back under the same code.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // A grant is also recorded in the application, so any permission check the app makes
        // afterwards sees it.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun cameraAsksForThePermissionAndSendsThePicture() {
        val activity = cameraPermissionAnswered(PackageManager.PERMISSION_GRANTED)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // The camera intent carries its output address as EXTRA_OUTPUT, using the app's
        // FileProvider authority.
        val uri = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("de.elmevia.app.fileprovider", uri.authority)
        // The camera writes its picture to the file behind the FileProvider address.
        jpeg(640, 480).copyTo(File(activity.cacheDir, "chat/" + uri.lastPathSegment), overwrite = true)
        // A camera result comes with no data; the picture is taken from the EXTRA_OUTPUT file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        waitUntil { backend.chatImages.isNotEmpty() }
        // A 640 px wide picture is sent at its own width.
        assertEquals(640, ImageIO.read(ByteArrayInputStream(backend.chatImages.values.first())).width)
    }

    @Test
    fun cameraRefusedOpensTheGallery() {
        val activity = cameraPermissionAnswered(PackageManager.PERMISSION_DENIED)
        // When the camera permission is refused, the app shows a toast and falls back to the
        // gallery picker.
        assertEquals("Kamera-Berechtigung abgelehnt — öffne Galerie", ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun drawerChatReportsRefusedAndFailedCalls() {
        loginAs("anna")
        // user_id 99 is unknown to the backend, so the send is refused with a reply. After
        // backend.stop the call fails outright, and a different toast tells the two cases apart.
        prefs().edit().putInt("team_id", 2).putInt("user_id", 99).commit()
        val activity = openDrawerChat()
        activity.send("Hallo")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Senden fehlgeschlagen" }

        backend.stop()
        activity.send("Hallo")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fehler beim Senden" }
        // The send button is enabled again after a failure.
        assertTrue(activity.findViewById<View>(R.id.sendButton).isEnabled)
        poll()
        // A poll after the stop shows the loading error.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fehler beim Laden" }
    }

    // ChatActivity, the older chat screen

    private fun ChatActivity.rows() = findViewById<LinearLayout>(R.id.messagesContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
    /**
     * Reads the text of the child TextView with that id inside a row.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun chatActivityShowsSendsQuickMessagesAndMarksRead() {
        loginAs("anna")
        backend.addChatMessage(22, ben, "Bin unterwegs", "2025-05-03T09:30:00", null)
        // The controller is kept so the test can pause and resume the activity later.
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val activity = controller.get()
        // Opening the screen shows two rows and makes two mark-read calls. The last call reports
        // user 1, team 22 and message id 3.
        waitUntil { activity.rows().size == 2 && backend.markReads.size == 2 }
        assertEquals(listOf(1, 22, 3), backend.markReads.last().let { listOf(it.userId, it.teamId, it.lastMessageId) })
        assertEquals("Online", activity.findViewById<TextView>(R.id.statusText).text.toString())
        // Only the end of the title is checked; whatever precedes it is not compared.
        assertTrue(activity.findViewById<TextView>(R.id.teamNameText).text.endsWith("Drohnentrupp-1 Chat"))
        // The user's own messages are labelled "Du".
        assertEquals(listOf("Du", "ben"), activity.rows().map { it.text(R.id.messageUser) })
        assertEquals("09:30", activity.rows()[1].text(R.id.messageTime))
        // In this screen the gravity sits on the bubble's LayoutParams, not on a container.
        assertEquals(listOf(Gravity.END, Gravity.START), activity.rows().map { (it.findViewById<View>(R.id.messageBubble).layoutParams as LinearLayout.LayoutParams).gravity })

        val quick = activity.findViewById<LinearLayout>(R.id.quickMessagesContainer)
        // There are five quick-message buttons; the fourth one sends "Person gefunden!".
        assertEquals(5, quick.childCount)
        quick.getChildAt(3).performClick()
        waitUntil { activity.rows().size == 3 }
        assertEquals("Person gefunden!", activity.rows()[2].text(R.id.messageContent))

        backend.addChatMessage(22, ben, "Komme", "2025-05-03T09:40:00", null)
        poll()
        waitUntil { activity.rows().size == 4 }

        // Pausing and resuming the screen makes one more mark-read call.
        controller.pause().resume()
        waitUntil { backend.markReads.size == 3 }
    }

    @Test
    fun chatActivityRefusesAnEmptyFieldAndReportsFailures() {
        loginAs("anna")
        // With user id 99, the backend refuses the send, and the app reports an unknown user or
        // team.
        prefs().edit().putInt("user_id", 99).commit()
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // An empty field shows a toast and sends nothing.
        activity.findViewById<Button>(R.id.sendButton).performClick()
        assertEquals("Nachricht eingeben", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.messageInput).setText("Hallo")
        activity.findViewById<Button>(R.id.sendButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fehler: Unbekannter Benutzer oder Trupp" }

        backend.stop()
        activity.findViewById<EditText>(R.id.messageInput).setText("Hallo")
        activity.findViewById<Button>(R.id.sendButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Senden fehlgeschlagen" }
        poll()
        // With the backend stopped, a poll switches the status text to Offline.
        waitUntil { activity.findViewById<TextView>(R.id.statusText).text.toString() == "Offline" }
        // Neither the refused send nor the failed send left a message in the backend.
        assertFalse(backend.chatMessages.any { it.message == "Hallo" })
    }
}
