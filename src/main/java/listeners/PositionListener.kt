package listeners

/** A widget that shows the item at a tapped position as the chosen one. */
interface PositionListener {
    /**
     * Receives the tapped position; the widget decides how to mark it chosen.
     */
    fun showItem(position: Int)
}
