package com.valvilio.tech.mobile.push.api

/**
 * Request to unregister device.
 */
internal class UnregisterDeviceRequest(client: PnpClient) : PnpBaseRequest(client)
