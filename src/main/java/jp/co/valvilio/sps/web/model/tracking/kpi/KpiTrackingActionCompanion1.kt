/*
 * Builds the KpiTrackingAction enum serializer when invoked; suppressing visibility checks permits
 * calling the library-internal createMarkedEnumSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.valvilio.sps.web.model.tracking.kpi

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer

// Builds the serializer for KpiTrackingAction, mapping each entry to its serial name.
private object KpiTrackingActionSerializerFactory : Lambda<KSerializer<KpiTrackingAction>>(0), Function0<KSerializer<KpiTrackingAction>>  {
    override fun invoke(): KSerializer<KpiTrackingAction> {
        // Names match values() by position, so the first entry serializes as "clk"; reordering the
        // enum remaps every name.
        return createMarkedEnumSerializer("jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction", KpiTrackingAction.values(), arrayOf("clk", "egg", "imp", "read", "rdr", "pte"), arrayOf(null, null, null, null, null, null));
    }
}
