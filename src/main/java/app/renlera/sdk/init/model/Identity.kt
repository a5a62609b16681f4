package app.renlera.sdk.init.model

/** The visitor's identity as the backend knows it. */
data class Identity(val id: String?)
