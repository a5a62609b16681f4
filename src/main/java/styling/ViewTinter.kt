package styling

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints a drawable with a colour given as a string such as "#3F51B5". */
object ViewTinter {
    fun tint(context: Context, drawable: Drawable, color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read as a
        // colour.
        DrawableCompat.setTint(drawable, Color.parseColor(color))
    }
}
