/*
 * A sealed hierarchy of ad states in which only the Idle singleton is declared.
 */
package com.galmedex

internal sealed class AdState {
    object Idle : AdState()
}
