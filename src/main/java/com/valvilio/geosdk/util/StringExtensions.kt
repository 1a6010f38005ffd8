/*
 * Declares an empty StringExtensions object that holds no members or state.
 */
package com.valvilio.geosdk.util

object StringExtensions
