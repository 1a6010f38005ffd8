package com.valvilio.tech.mobile.analytics

class TrackerNotInitializedException(message: String) : IllegalStateException(message)
