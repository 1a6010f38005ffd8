/*
 * Builder-style helpers for SlideAdModel: build runs a configuration block on a fresh Builder and
 * returns the built model, and copy first loads a fresh Builder with the eighteen properties it
 * lists from an existing model and then runs the block, so the block only needs to set what should
 * change.
 */
@file:JvmName("SlideAdModelKt")

package jp.co.valvilio.slide.common.ads.model

fun build(block: SlideAdModel.Builder.() -> Unit): SlideAdModel {
    val builder = SlideAdModel.Builder()
    return builder.apply(block).build()
}

fun SlideAdModel.copy(block: SlideAdModel.Builder.() -> Unit): SlideAdModel {
    val builder = SlideAdModel.Builder()
    builder.adId = adId
    builder.adFilterType = adFilterType
    builder.position = position
    builder.viewingRank = viewingRank
    builder.adDetail = adDetail
    builder.adImageSet = adImageSet
    builder.adStatus = adStatus
    builder.adRppData = adRppData
    builder.fallback = fallback
    builder.localAdType = localAdType
    builder.adTimestamp = adTimestamp
    builder.localAdClientId = localAdClientId
    builder.localAdWidth = localAdWidth
    builder.localAdHeight = localAdHeight
    builder.localAdCardUi = localAdCardUi
    builder.localAdWebViewData = localAdWebViewData
    builder.genericId = genericId
    builder.genericServerTracking = genericServerTracking
    // The block runs after the copying, so any property it assigns overrides the copied value; for
    // example, a block that only sets position leaves the other seventeen listed values as they
    // were on the source model.
    return builder.apply(block).build()
}

/** The name the screens call [build] by. */
fun buildSlideAdModel(block: SlideAdModel.Builder.() -> Unit): SlideAdModel = build(block)
