package targeting

/** Networks a survey may be shown on. */
enum class NetworkType { MOBILE }
