package com.valvilio.android.ads.runa.internal.domain.usecase.mediation;

/**
 * Marker interface for mediation components
 */
public interface MediationMarker {
}
