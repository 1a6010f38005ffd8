/*
 * Gives the current wall-clock time, dropping the milliseconds: 1999 ms becomes 1 second.
 */
package jp.co.valvilio.sps.web.common.util

internal fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000
