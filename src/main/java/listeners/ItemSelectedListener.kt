package listeners

/** Told which option position the respondent chose. */
interface ItemSelectedListener {
    /**
     * The position is a plain Int; implementations own any range check.
     */
    fun onItemSelected(position: Int)
}
