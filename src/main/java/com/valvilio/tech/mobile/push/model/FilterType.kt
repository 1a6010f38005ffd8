/*
 * Maps the integer push-type filter flags to enum values: 1 means deny and 0 means accept.
 */
package com.valvilio.tech.mobile.push.model

enum class FilterType(val value: Int) {
    DENY(1), ACCEPT(0);

    companion object {
        /**
         * Any other integer throws IllegalArgumentException.
         */
        fun fromInteger(value: Int): FilterType {
            values().forEach { op ->
                if (op.value == value) return op
            }
            throw IllegalArgumentException("expected 1(denied) or 0(acceptable). but given $value")
        }
    }
}
