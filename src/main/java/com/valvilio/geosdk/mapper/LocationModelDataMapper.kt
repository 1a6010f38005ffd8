/*
 * Holds one source string given at construction and declares no other members.
 */
package com.valvilio.geosdk.mapper

public class LocationModelDataMapper public constructor(private val source: String)
