/*
 * An internal singleton object with no members declared.
 */
package com.galmedex

internal object DefaultHolder {
}
