/*
 * Device-registration request carrying only the credential fields set by its superclass.
 */
package com.valvilio.tech.mobile.push.api

internal class RegisterDeviceRequest(client: PnpClient) : PnpBaseRequest(client)
