package com.valvilio.tech.mobile.push.model

/**
 * Register device parameter.
 */
data class RegisterDeviceParam(val options: String?, val previousDeviceId: String?) {

    /**
     * Register device parameter builder.
     */
    class Builder {
        /**
         * Both values are optional and default to null.
         */
        var options: String? = null
        var previousDeviceId: String? = null
    }

    companion object {
        /**
         * The builder to instantiate [RegisterDeviceParam] object.
         *
         * @return Instance of [RegisterDeviceParam.Builder] class.
         */
        fun builder(): Builder {
            // Each call returns a new, independent Builder.
            return Builder()
        }
    }
}
