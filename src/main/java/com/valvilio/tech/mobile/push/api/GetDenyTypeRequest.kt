/*
 * Request type for the deny-type lookup; every parameter comes from the base class.
 */
package com.valvilio.tech.mobile.push.api

internal class GetDenyTypeRequest(client: PnpClient) : PnpBaseRequest(client)
