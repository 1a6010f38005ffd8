package jp.co.valvilio.sps.web.api

/**
 * How a single lock-screen ad is chosen; sent as the deliveryType query value.
 */
enum class DeliveryType(val value: String) {
    Default("default"),
}
