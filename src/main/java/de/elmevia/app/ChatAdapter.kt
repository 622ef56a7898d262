package de.elmevia.app

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.elmevia.app.databinding.ItemMessageBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Rows of the team chat (item_message). Own messages (isFromMe) sit on the right in blue, the
 * others on the left in grey. A message's image is fetched from its imageUrl through Net.client.
 * currentUser is the logged-in name; ChatFragmentNative already marks own messages by isFromMe.
 */
class ChatAdapter(
    private val messages: MutableList<ChatMessage>,
    currentUser: String
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    private val handler = Handler(Looper.getMainLooper())

    class ViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        val b = holder.binding

        b.senderName.text = if (message.isFromMe) "Du" else message.user
        b.messageText.text = message.message
        b.messageText.visibility = if (message.message.isEmpty()) View.GONE else View.VISIBLE

        // Server time "yyyy-MM-ddTHH:mm:ss..." shown as HH:mm
        b.messageTime.text = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            outputFormat.format(inputFormat.parse(message.timestamp.substring(0, 19))!!)
        } catch (e: Exception) {
            ""
        }

        // Own messages right and blue, others left and grey
        b.messageContainer.gravity = if (message.isFromMe) Gravity.END else Gravity.START
        b.messageBubble.background = GradientDrawable().apply {
            cornerRadius = 12 * b.root.resources.displayMetrics.density
            setColor(if (message.isFromMe) Color.parseColor("#0066ff") else ContextCompat.getColor(b.root.context, R.color.elmevia_surface))
        }

        val url = message.imageUrl
        // The tag tells a late image apart from the one a recycled row shows now.
        b.messageImage.tag = url
        b.messageImage.setImageDrawable(null)
        if (url == null) {
            b.messageImage.visibility = View.GONE
        } else {
            b.messageImage.visibility = View.VISIBLE
            loadImage(b, url)
        }
    }

    private fun loadImage(b: ItemMessageBinding, url: String) {
        Net.client.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { if (b.messageImage.tag == url) b.messageImage.visibility = View.GONE }
            }

            override fun onResponse(call: Call, response: Response) {
                // Decoded on OkHttp's thread, set on the main thread
                val bitmap = response.use { r ->
                    if (r.isSuccessful) r.body?.byteStream()?.let { BitmapFactory.decodeStream(it) } else null
                }
                handler.post {
                    if (b.messageImage.tag != url) return@post
                    if (bitmap != null) b.messageImage.setImageBitmap(bitmap) else b.messageImage.visibility = View.GONE
                }
            }
        })
    }

    override fun getItemCount(): Int = messages.size

    /** Appends the messages of one poll; the fragment asks only for ids newer than its last one. */
    fun addMessages(newMessages: List<ChatMessage>) {
        val start = messages.size
        messages.addAll(newMessages)
        notifyItemRangeInserted(start, newMessages.size)
    }
}
