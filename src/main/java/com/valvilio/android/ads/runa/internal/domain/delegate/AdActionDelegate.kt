package com.valvilio.android.ads.runa.internal.domain.delegate

import android.view.View
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.SendActionUseCase
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.ViewableProviderModel
import java.util.HashMap





/**
 * Every accessor returns non-null; getAdActionFor gives a string event channel for the given view.
 */
internal interface AdActionDelegate {

    fun getAdActionFor(view: View): EventChannel<String>
    /**
     * Viewability data is keyed by string.
     */
    val viewModelMap: HashMap<String, ViewableProviderModel.ViewabilityData>
    val adAction: SendActionUseCase
}
