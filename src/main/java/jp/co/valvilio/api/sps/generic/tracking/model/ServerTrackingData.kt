/*
 * Marks server tracking payload types; being sealed, every implementation must be declared in the
 * same package and module.
 */
package jp.co.valvilio.api.sps.generic.tracking.model

sealed interface ServerTrackingData
