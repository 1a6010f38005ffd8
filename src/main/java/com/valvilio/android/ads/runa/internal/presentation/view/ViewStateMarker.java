package com.valvilio.android.ads.runa.internal.presentation.view;

import java.io.Serializable;

/**
 * Marker interface for observable states to ensure that they are serializable.
 */
public interface ViewStateMarker extends Serializable {

}
