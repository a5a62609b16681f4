package app.renlera.sdk.repository.model

/** A "response.question" frame received on the live WebSocket. */
data class JsonLiveResponseMessage(val payload: JsonLiveResponsePayload)

data class JsonLiveResponsePayload(val question: JsonLiveResponseQuestion)

/**
 * A frame without a "messages" key parses with an empty list through the default value.
 */
data class JsonLiveResponseQuestion(
    val id: String,
    val messages: List<JsonLiveResponseQuestionMessage> = emptyList(),
    val callToAction: JsonLiveResponseCallToAction
)

data class JsonLiveResponseQuestionMessage(val id: String, val type: String, val text: String?)

/**
 * Only the part matching the type is expected; the test's "choices" action fills choices and
 * leaves input and scores null.
 */
data class JsonLiveResponseCallToAction(
    val type: String,
    val input: JsonLiveResponseInput?,
    val choices: List<JsonLiveResponseChoice>?,
    val scores: List<JsonLiveResponseScore>?
)

data class JsonLiveResponseInput(val id: String, val type: String, val payload: JsonLiveResponseInputPayload)

data class JsonLiveResponseInputPayload(val validation: String?)

data class JsonLiveResponseChoice(val id: String, val payload: JsonLiveResponseChoicePayload)

/**
 * The label is required: a choice without one fails parsing, while a missing emoji parses as null.
 */
data class JsonLiveResponseChoicePayload(val emoji: String?, val label: String)

data class JsonLiveResponseScore(val id: String, val payload: JsonLiveResponseScorePayload)

data class JsonLiveResponseScorePayload(val emoji: String?, val value: String)
