/*
 * Models the kinds of targeting check as a closed set of seven subtypes, so any exhaustive when
 * over a target, like the one in the rules interactor, must cover them all. Moshi picks the
 * subtype through the adapter factory below.
 */
package targeting

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/** What a targeting rule checks; read from JSON by its "type" label. */
sealed class RuleTarget {
    class AlwaysPass : RuleTarget()
    data class DeviceManufacturer(val operator: Operator, val values: List<String>) : RuleTarget()
    data class DeviceModel(val operator: Operator, val values: List<String>) : RuleTarget()
    data class StringMatch(val operator: Operator, val values: List<String>) : RuleTarget()
    data class LocalDateTime(val seconds: Long) : RuleTarget()
    data class ZonedDateTime(val seconds: Long) : RuleTarget()
    data class MobileNetwork(val networks: List<NetworkType>) : RuleTarget()

    companion object {
        /**
         * A type label not registered here fails to parse, because no default subtype is set. A
         * new subtype needs a label here and a branch in every exhaustive when.
         */
        val jsonAdapterFactory: PolymorphicJsonAdapterFactory<RuleTarget> =
            PolymorphicJsonAdapterFactory.of(RuleTarget::class.java, "type")
                .withSubtype(AlwaysPass::class.java, "always_pass")
                .withSubtype(DeviceManufacturer::class.java, "device_manufacturer")
                .withSubtype(DeviceModel::class.java, "device_model")
                .withSubtype(StringMatch::class.java, "string_match")
                .withSubtype(LocalDateTime::class.java, "local_date_time")
                .withSubtype(ZonedDateTime::class.java, "zoned_date_time")
                .withSubtype(MobileNetwork::class.java, "mobile_network")
    }
}
