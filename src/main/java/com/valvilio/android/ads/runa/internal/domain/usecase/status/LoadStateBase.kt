/*
 * A sealed set of three singleton states, active, idle and closed, that can be matched
 * exhaustively and passed wherever a State is expected.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.State

internal sealed class LoadStateBase : State {

    object ActiveState : LoadStateBase()

    object IdleState : LoadStateBase()

    object ClosedState : LoadStateBase()
}
