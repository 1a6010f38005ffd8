package com.valvilio.tech.mobile.analytics

class SdkNotInitializedException(message: String) : IllegalStateException(message)
