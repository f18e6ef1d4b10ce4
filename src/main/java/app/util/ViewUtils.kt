package app.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager

/**
 * Only page selection is forwarded, and the scroll callbacks are ignored.
 */
fun ViewPager.setOnPageSelected (onSelect: (Int) -> Unit) {
    //LA FUNCIÓN REGISTRA UNA INSTANCIA ANÓNIMA DE LA INTERFAZ ONPAGECHANGELISTENER
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* Do nothing */}
        override fun onPageScrollStateChanged(state: Int) { /* Do nothing */}
        override fun onPageSelected(position: Int) {
            onSelect.invoke(position)
        }
    })
}

fun View.hide () {
    visibility = View.GONE
}

fun View.invisible () {
    visibility = View.INVISIBLE
}

fun View.show () {
    visibility = View.VISIBLE
}

/**
 * This replaces any listener already set on the view.
 */
fun View.applyInsetPadding(){
    //APLICAMOS A LA VISTA UN PADDING SUPERIOR IGUAL AL INSET SUPERIOR RECIBIDO
    ViewCompat.setOnApplyWindowInsetsListener(this){ view, windowInsets ->
        applyTopInsetPadding(view, windowInsets)
    }
}

//FUNCIÓN QUE SE EJECUTA AL RECIBIR LOS INSETS DE LA VENTANA
fun applyTopInsetPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Overwrites all existing padding: left, right and bottom become 0, and top takes the inset's
    // top.
    val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    v.setPadding(0, typeInsets.top, 0, 0)
    //DEVOLVEMOS LOS INSETS SIN CONSUMIR
    return insets
}

/** The view helpers above for callers that name the holder. */
object ViewUtils {
    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun dpToPx(dp: Float): Float = app.util.dpToPx(dp)
}
