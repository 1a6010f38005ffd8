/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valvilio.geosdk.api

class GeofenceFetcher
