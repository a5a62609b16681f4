/*
 * Runs a live survey response over a websocket. startResponse stores the SessionCallback and
 * points the shared WebSocketManager at this object, so that incoming frames reach onMessage.
 * onMessage decodes question frames and passes text messages and survey events to the callback.
 * Answers are sent back as "response.answer" frames by sendAnswer, and quitResponse can send
 * "response.quit". Those outgoing frames carry the liveId of SessionStore.pendingEvent, and they
 * are only built when the pending event has a non-blank liveId and responseId. Callbacks reach no
 * one until startResponse has run.
 */
package repository

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import app.renlera.sdk.repository.model.JsonSendLiveAnswer
import app.renlera.sdk.repository.model.JsonSendLivePayload
import app.renlera.sdk.repository.model.JsonSendLiveResponse
import app.renlera.sdk.repository.websocket.SendMessage
import callbacks.ChoiceOption
import callbacks.SessionCallback
import callbacks.SurveyEvent
import com.squareup.moshi.JsonAdapter
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime
import responses.LiveResponseRepository
import session.SessionStore
import websocket.WebSocketManager
import websocket.WebSocketMessageListener

/**
 * Because there is a single instance, there is only one listener field, and each startResponse
 * call replaces the listener of the one before.
 */
@Singleton
class LiveResponseRepositoryImpl @Inject constructor(
    private val webSocket: WebSocketManager,
    private val moshiMessageAdapterLive: JsonAdapter<JsonLiveResponseMessage>,
    @Named("MoshiSendLiveAdapter")
    private val moshiSendLiveAdapter: JsonAdapter<JsonSendLive>,
    private val cacheRepository: SessionStore,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val clock: Clock
) : LiveResponseRepository, WebSocketMessageListener {

    /**
     * This is null until startResponse runs, so all callbacks are skipped before then, and neither
     * quitResponse nor disconnect clears it.
     */
    private var liveMessageListener: SessionCallback? = null

    /**
     * The listener and messageListener are set before reconnect so that frames arriving after
     * reconnecting are routed here, and the token is set first because the start message reads it
     * back from webSocket.token.
     */
    override fun startResponse(responseId: String, token: String, liveMessageListener: SessionCallback) {
        this.liveMessageListener = liveMessageListener
        webSocket.messageListener = this
        webSocket.token = token
        webSocket.responseId = responseId
        webSocket.reconnect()
        webSocket.logger.log("WEBSOCKET", "SEND START")
        val socket = webSocket.openSocket()
        val sendMessage = SendMessage(webSocket.token, "response.start", null)
        val jsonAdapter = webSocket.moshi.adapter(SendMessage::class.java)
        socket.send(jsonAdapter.toJson(sendMessage))
    }

    /**
     * The quit frame is only sent when sendQuit is true, a pending event has a non-blank liveId
     * and responseId, and a socket exists; in that frame the token field carries the liveId.
     */
    override fun quitResponse(sendQuit: Boolean) {
        if (sendQuit) {
            val responseCache = cacheRepository.pendingEvent
            if (responseCache != null && !responseCache.liveId.isNullOrBlank() && !responseCache.responseId.isNullOrBlank()) {
                val sendLive = JsonSendLive(
                    token = responseCache.liveId!!,
                    type = "response.quit",
                    payload = null
                )
                val messageText = moshiSendLiveAdapter.toJson(sendLive)
                webSocket.logger.log("WEBSOCKET SEND", messageText)
                if (webSocket.socket != null) {
                    webSocket.openSocket().send(messageText)
                }
            }
        }
        // This runs even when sendQuit is false, and it blocks the calling thread for three
        // seconds before cancelling the socket.
        if (webSocket.socket != null) {
            Thread.sleep(3000)
            webSocket.openSocket().cancel()
        }
    }

    /**
     * Blocks the calling thread for two seconds before reconnecting.
     */
    override fun disconnect() {
        Thread.sleep(2000)
        webSocket.reconnect()
    }

    /**
     * The text is sent in the choiceId slot, and the answer is dropped silently when there is no
     * usable pending event.
     */
    override fun submitAnswer(questionId: String, actionId: String, text: String) {
        sendAnswer(callToActionId = actionId, questionId = questionId, choiceId = text)
    }

    /**
     * A connection is reported to the listener through onStop.
     */
    override fun onConnected() {
        liveMessageListener?.onStop()
    }

    /**
     * Every frame first triggers onDismiss. The raw text is then matched by substring in the order
     * question, start, end, and only the first match runs, so a frame matching none produces only
     * onDismiss.
     */
    override fun onMessage(message: String) {
        liveMessageListener?.onDismiss()
        when {
            message.contains("response.question") -> {
                // If decoding yields null, nothing happens beyond onDismiss. The call to action is
                // tried as input, then choices, then scores, then type "none", and only the first
                // one present is emitted.
                moshiMessageAdapterLive.fromJson(message)?.also { liveMessage ->
                    val callToAction = liveMessage.payload.question.callToAction
                    //If Input
                    callToAction.input?.also { input ->
                        showMessages(liveMessage)
                        liveMessageListener?.onSurveyShown(
                            SurveyEvent.TextInput(
                                questionId = liveMessage.payload.question.id,
                                callToActionId = input.id,
                                type = input.type,
                                validation = input.payload.validation,
                                isHidden = false,
                                text = null
                            )
                        )
                        // Because also is inline, this return leaves onMessage itself, so the
                        // choice and score branches are skipped.
                        return
                    }
                    //If Choice
                    callToAction.choices?.also { list ->
                        showMessages(liveMessage)
                        liveMessageListener?.onSurveyShown(
                            SurveyEvent.Choice(
                                questionId = liveMessage.payload.question.id,
                                type = callToAction.type,
                                options = list.map { option ->
                                    ChoiceOption(option.id, option.payload.emoji, option.payload.label)
                                },
                                isHidden = false
                            )
                        )
                        return
                    }
                    //If Score
                    callToAction.scores?.also { scores ->
                        showMessages(liveMessage)
                        // Scores put payload.value into the same ChoiceOption slot that choices
                        // fill with the label.
                        liveMessageListener?.onSurveyShown(
                            SurveyEvent.Score(
                                questionId = liveMessage.payload.question.id,
                                type = callToAction.type,
                                options = scores.map { option ->
                                    ChoiceOption(option.id, option.payload.emoji, option.payload.value)
                                },
                                isHidden = false
                            )
                        )
                        return
                    }
                    //If none
                    if (callToAction.type == "none") {
                        showMessages(liveMessage)
                        sendAnswer(callToActionId = null, questionId = liveMessage.payload.question.id, choiceId = null)
                        return
                    }
                }
            }
            message.contains("response.start") -> {
                liveMessageListener?.onStart()
            }
            message.contains("response.end") -> {
                liveMessageListener?.onResume()
            }
        }
    }

    /**
     * Each question message becomes a Message event and is emitted in order. If queuedEvents is
     * non-empty, each one is preceded by 500 ms of sleep, onPause and 1000 ms more, so three
     * messages block for 4.5 seconds.
     */
    private fun showMessages(liveMessage: JsonLiveResponseMessage) {
        val messages = liveMessage.payload.question.messages.map { message ->
            SurveyEvent.Message(
                messageId = message.id,
                type = message.type,
                text = message.text
            )
        }
        // This is read once before the loop, so queue changes during the loop have no effect.
        val sendPause = cacheRepository.queuedEvents.isNotEmpty()
        messages.forEach { message ->
            if(sendPause) {
                Thread.sleep(500)
                liveMessageListener?.onPause()
                Thread.sleep(1000)
            }
            liveMessageListener?.onSurveyShown(message)
        }
    }

    /**
     * Returns silently without a usable pending event. A null or empty callToActionId gives an
     * empty responses list, and otherwise there is one "string" response holding choiceId. Each
     * call gets a fresh random id and a respondedAt time taken from the injected clock.
     */
    private fun sendAnswer(callToActionId: String?, questionId: String, choiceId: String?) {
        val responseCache = cacheRepository.pendingEvent
        if(responseCache == null || responseCache.liveId.isNullOrBlank() || responseCache.responseId.isNullOrBlank()) return
        val answers = if (callToActionId.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(
                JsonSendLiveResponse(
                    callToActionId,
                    "string",
                    choiceId
                )
            )
        }
        val sendLive = JsonSendLive(
            responseCache.liveId!!,
            "response.answer",
            JsonSendLivePayload(
                JsonSendLiveAnswer(
                    id = UUID.randomUUID().toString(),
                    questionId=questionId,
                    responses = answers,
                    respondedAt = ZonedDateTime.now(clock)
                )
            )
        )
        val messageText = moshiSendLiveAdapter.toJson(sendLive)
        // The frame is logged even when no socket exists and nothing is sent.
        webSocket.logger.log("WEBSOCKET SEND", messageText)
        if (webSocket.socket != null) {
            webSocket.openSocket().send(messageText)
        }
    }
}
