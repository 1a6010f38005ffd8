package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.model.AdType
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch





/**
 * Basic delegate properties and functions for an ad spot
 *
 * @property adSpotCode ad spot code
 * @property adSpotId ad spot id
 * @property adSpotSize desired {@link Size} for this ad
 * @property property additional ad request attributes that don't have a dedicated property should go in this Bundle
 * @property adSpotBranch ad spot branch
 * @property adStateListener ad state callbacks
 * @property motionInformer motion event informer for an adView
 * @property clickUrl click URL of the AdSpot
 * @property attributes xml attribute set
 */
internal interface AdSpotDelegate<T> {
    /**
     * T is whatever build returns. Every getter is non-null except attributes, the state listener
     * and the motion informer.
     */
    var adSpotCode: String
    var adSpotId: String
    var adSpotSize: Size
    /**
     * Request attributes that have no dedicated property live in this bundle; putProperty adds to
     * it.
     */
    var property: Bundle
    var attributes: AttributeSet?
    var adStateListener: AdStateListener?
    /**
     * The getter is typed Function1<MotionEvent, Unit>, while the setter accepts Function1<? super
     * MotionEvent, Unit>.
     */
    var motionInformer: ((MotionEvent) -> Unit)?
    var adSpotBranch: AdSpotBranch
    var listener: AdType
    var adSize: AdSize
    var clickUrl: String

    /**
     * Setters mirror the getters' nullability; passing null is allowed only where the getter is
     * nullable.
     */
    /**
     * The listener is non-null, unlike the optional AdStateListener.
     */

    /**
     * Puts an additional ad request property into the property bundle
     *
     * @param key name of the property
     * @param value value of the property
     *
     * @return [AdSpotDelegate]
     */
    fun putProperty(key: String, value: Any): AdSpotDelegate<T>

    /**
     * Changes desired ad size
     *
     * @param width desired ad width
     * @param height desired ad height
     *
     * @return [AdSpotDelegate]
     */
    fun withSize(width: Int, height: Int): AdSpotDelegate<T>

    /**
     * Sets additional ad request properties
     *
     * @param properties bundle of properties
     *
     * @return [AdSpotDelegate]
     */
    fun withProperties(properties: Bundle): AdSpotDelegate<T>

    /**
     * Builder pattern for binding
     */
    fun build(): T

    /**
     * Resets the delegate
     *
     * @return [AdSpotDelegate]
     */
    fun reset(): AdSpotDelegate<T>
}
