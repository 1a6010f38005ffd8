package com.valvilio.android.ads.runa.internal.domain.delegate

import android.view.View
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.DefaultAdAction
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCaseImpl
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.SendActionUseCase
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ViewabilityUseCaseImpl
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.ViewableProviderModel

/**
 * Provides the viewability map, the viewability channel per view and the shared send action.
 */
internal class AdActionRegistryImpl : AdActionDelegate {

    /**
     * Callers get this map itself, not a copy, so their changes affect every later caller.
     */
    private val registry = hashMapOf<String, ViewableProviderModel.ViewabilityData>()

    /**
     * View model per [com.valvilio.android.ads.runa.AdView] for view ability tracking.
     */
    override val viewModelMap: HashMap<String, ViewableProviderModel.ViewabilityData> get() = registry

    /**
     * This function used for passing the view into it to be observed by [EventChannel].
     * @param view The view that you observed by this [EventChannel].
     */
    override fun getAdActionFor(view: View): EventChannel<String> {
        // A new channel is made for each call, but all of them share ObserverUseCaseImpl.INSTANCE.
        return ViewabilityUseCaseImpl(view, ObserverUseCaseImpl)
    }

    /**
     * Every call returns the same DefaultAdAction object.
     */
    override val adAction: SendActionUseCase get() = DefaultAdAction
}
