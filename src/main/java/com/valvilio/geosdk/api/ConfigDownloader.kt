package com.valvilio.geosdk.api

class ConfigDownloader(@JvmField val apiClient: ApiClient)
{
}
