package listeners

/** Told the text that the respondent submitted. */
interface InputListener {
    /**
     * Kotlin types the text as non-null, so implementations need no null check.
     */
    fun onSubmit(text: String)
}
