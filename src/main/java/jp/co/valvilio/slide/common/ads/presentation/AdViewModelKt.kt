package jp.co.valvilio.slide.common.ads.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import timber.log.Timber

/**
 * Maps a list of [SlideAdWithLocalEntity] to a list of [SlideAdModel], applying the locally stored click status.
 */
internal fun List<SlideAdWithLocalEntity>.toAdModelsWithLocalStatus(): ArrayList<SlideAdModel> {
    Timber.i("Pushing list of Ads with Local Status. Size = $size")

    // Output keeps input order, one model per entity, in a list presized to the input. Each
    // element is whatever updateUserAction returns.
    return mapTo(ArrayList(size)) { entity ->
        // Map the stored ad entity to its model
        val model = SlideAdModel.of(entity.slideAdEntity)
        var click = model.adStatus.userAction.click

        // If local entries exist for filler or normal ads, use them to overwrite
        val localStatus = if (model.adId.toString().startsWith("3") ||
            model.adId.toString().startsWith("6")
        ) {
            entity.slideAdLocalFillerEntity?.click
        } else {
            entity.slideAdLocalEntity?.click
        }

        localStatus?.let {
            Timber.i(
                "Ad [id=${model.adId} filterType=${model.adFilterType}] has click set in separate table=${it}."
            )
            click = it
        }

        // Update user status based on [click] variable.
        model.updateUserAction {
            copy(
                click = click
            )
        }
    }
}
