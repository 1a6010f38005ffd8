/*
 * Implements AdListener2 around an AdHelper repository, adding no members.
 */
package quatevan.api

internal class TrackingUseCase(
    private val repository: AdHelper,
) : AdListener2 {

}
