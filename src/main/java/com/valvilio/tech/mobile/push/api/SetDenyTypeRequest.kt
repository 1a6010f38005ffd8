/*
 * Deny-type update request; PnpClient adds its path and pushtype field.
 */
package com.valvilio.tech.mobile.push.api

internal class SetDenyTypeRequest(client: PnpClient) : PnpBaseRequest(client)
