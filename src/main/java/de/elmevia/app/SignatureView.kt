package de.elmevia.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * A signature field: draws what the finger writes. The drawing leaves as a base64 PNG (without a
 * data: prefix), black strokes on white.
 */
class SignatureView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val path = Path()
    private var hatUnterschrift = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    init {
        // White paper unless the layout gives the field its own background
        if (background == null) setBackgroundColor(Color.WHITE)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a surrounding ScrollView from taking the stroke.
                parent?.requestDisallowInterceptTouchEvent(true)
                path.moveTo(event.x, event.y)
                path.lineTo(event.x, event.y)
                hatUnterschrift = true
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        return true
    }

    fun clear() {
        path.reset()
        hatUnterschrift = false
        invalidate()
    }

    fun hasSignature(): Boolean = hatUnterschrift

    /** The drawing as a base64 PNG; "" without a signature. */
    fun getSignatureBase64(): String {
        if (!hatUnterschrift) return ""
        val grenzen = RectF()
        path.computeBounds(grenzen, true)
        // A view not laid out yet still gets a picture that holds the whole drawing.
        val breite = maxOf(width, (grenzen.right + paint.strokeWidth).toInt(), 1)
        val hoehe = maxOf(height, (grenzen.bottom + paint.strokeWidth).toInt(), 1)
        val bild = Bitmap.createBitmap(breite, hoehe, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bild)
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, paint)
        val out = ByteArrayOutputStream()
        bild.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** Takes over the drawing of another field, scaled to fit this one. */
    fun copyFrom(other: SignatureView) {
        path.set(other.path)
        if (other.width > 0 && other.height > 0 && width > 0 && height > 0) {
            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(0f, 0f, other.width.toFloat(), other.height.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
            path.transform(matrix)
        }
        hatUnterschrift = other.hatUnterschrift
        invalidate()
    }
}
