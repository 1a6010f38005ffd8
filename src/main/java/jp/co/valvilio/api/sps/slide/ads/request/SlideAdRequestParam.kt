package jp.co.valvilio.api.sps.slide.ads.request

/**
 * The SlideAdRequestParam, provides a builder pattern for building an ad request.
 */
interface SlideAdRequestParam<T> {

    /**
     * Implement this method to set latitude.
     *
     * @param lat latitude
     * @return your builder object, used for chaining
     */
    fun setLatitude(lat: Float): T

    /**
     * Implement this method to set longitude.
     *
     * @param lng longitude
     * @return your builder object, used for chaining
     */
    fun setLongitude(lng: Float): T

    /**
     * Implement this method to set TrackID
     *
     * @param trackId tracking identifier
     * @return your builder object, used for chaining
     * */
    fun setTrackId(trackId: String?): T

    /**
     * Implement this method to set GenericId
     *
     * @param genericId generic identifier
     * @return your builder object, used for chaining
     */
    fun setGenericId(genericId: String?): T

    /**
     * Implement this method to set GenericServerTracking
     *
     * @param genericServerTracking generic server tracking value
     * @return your builder object, used for chaining
     */
    fun setGenericServerTracking(genericServerTracking: String?): T

    /**
     * Implement this method to set Position
     *
     * @param position position of the ad
     * @return your builder object, used for chaining
     */
    fun setPosition(position: Int): T

    /**
     * Implement this method to build the request.
     */
    fun build(): Any
}
