package properties

import org.threeten.bp.format.DateTimeFormatter

/** Formats of visitor property values. */
object PropertyTypes {
    /** ISO local date-time: formats both ZonedDateTime and LocalDateTime. */
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
}
