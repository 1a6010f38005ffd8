package com.valvilio.gap.ads.mission_core.api

/**
 * Abstract with no fields or methods; it only serves as a common supertype.
 */
sealed class BaseApi
