package repository

import java.util.Base64

/**
 * A token is expired when it is missing or blank, or when it is a JWT whose `exp` (seconds) has
 * passed. Any other token does not expire.
 */
object TokenChecker {
    private val expClaim = Regex("\"exp\"\\s*:\\s*(-?\\d+(?:\\.\\d+)?)")

    fun isExpired(token: String?): Boolean {
        if (token.isNullOrBlank()) return true
        val parts = token.split(".")
        // Anything but three dot-separated parts is not a JWT and never expires.
        if (parts.size != 3) return false
        val payload = try {
            String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return false
        }
        val exp = expClaim.find(payload)?.groupValues?.get(1)?.toDoubleOrNull() ?: return false
        // exp is in seconds. For example, exp 1000 expires once the clock passes 1,000,000 ms.
        return exp * 1000 < System.currentTimeMillis()
    }
}
