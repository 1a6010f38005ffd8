package co.jp.valvilio.slide.core.user.client

/**
 * Interface of an interactor to provide app client data.
 */
interface ClientDataRepository {
    /**
     * Client data including advertising id and other IDs.
     */
    val clientData: ClientData
}
