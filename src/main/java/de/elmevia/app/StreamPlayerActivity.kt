/*
 * Shows the stream at the "hls_url" extra full screen, with the "name" extra as a white title over
 * the video. The layout is built in code: a black FrameLayout whose video fills it and whose title
 * sits at the top start. A MediaController anchored to the video gives the playback controls. A
 * playback error becomes a toast rather than the platform's own error dialog, and onDestroy stops
 * playback.
 */
package de.elmevia.app

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays one live stream (extras "hls_url" and "name") full screen with the platform's VideoView.
 * Back closes it.
 */
class StreamPlayerActivity : AppCompatActivity() {

    /**
     * Set in onCreate and read again in onDestroy.
     */
    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings; an empty URL still goes to setVideoURI as it is.
        val hlsUrl = intent.getStringExtra("hls_url") ?: ""
        val name = intent.getStringExtra("name") ?: ""

        supportActionBar?.hide()
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        videoView = VideoView(this)
        val titel = TextView(this).apply {
            text = name
            textSize = 18f
            setTextColor(Color.WHITE)
            // The padding is in raw pixels and is not scaled by density.
            setPadding(32, 32, 32, 32)
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(videoView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
            // The title is added after the video, so it is drawn above the video.
            addView(titel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        })

        val controller = MediaController(this)
        // With the anchor set, the controller bar is placed over the video view.
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // the completion listener is not called.
        videoView.setOnErrorListener { _, _, _ ->
            Toast.makeText(this, "Stream $name kann nicht abgespielt werden", Toast.LENGTH_LONG).show()
            true
        }
        videoView.setVideoURI(Uri.parse(hlsUrl))
        videoView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopPlayback stops the stream and releases its media player.
        videoView.stopPlayback()
    }
}
