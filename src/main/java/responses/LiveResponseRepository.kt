package responses

import callbacks.SessionCallback

/** Runs a survey live over the WebSocket. */
interface LiveResponseRepository {
    fun startResponse(responseId: String, token: String, liveMessageListener: SessionCallback)
    fun quitResponse(sendQuit: Boolean)
    fun disconnect()
    /**
     * Each answer carries its question id, action id and text.
     */
    fun submitAnswer(questionId: String, actionId: String, text: String)
}
