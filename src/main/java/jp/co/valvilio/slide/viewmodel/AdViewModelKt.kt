/*
 * Converts joined ad rows into SlideAdModel objects, carrying over only the locally stored click
 * and leaving engagement and favorite state alone. @file:JvmName exposes the function to Java as a
 * static method of AdViewModelKt.
 */
@file:JvmName("AdViewModelKt")

package jp.co.valvilio.slide.viewmodel

import java.util.ArrayList

import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

import timber.log.Timber

/**
 * Converts to full adModel list.
 */
fun toAdModelsWithLocalStatus(list: List<SlideAdWithLocalEntity>): ArrayList<SlideAdModel> {
    Timber.a.a("Pushing list of Ads with Local Status. Size = ${list.size}")
    // Presized to the input; an empty input gives an empty list, never null.
    val adModels = ArrayList<SlideAdModel>(list.size)

    list.forEach { item ->

        val adModel = SlideAdModel.fromEntity(item.slideAdEntity)
        // Filler ad IDs start with 3 and keep their click in the filler table
        val click: Boolean? = if (adModel.adId.toString().startsWith("3")) {
            item.slideAdLocalFillerEntity?.click
        } else {
            item.slideAdLocalEntity?.click
        }

        // Only a non-null click from the chosen table overwrites the entity's click.
        if (click != null) {
            Timber.a.a("Ad [id=${adModel.adId} filterType=${adModel.adFilterType}] has click set in separate table=$click.")
            adModel.adStatus.userAction.click = click
        }
        adModels.add(adModel)
    }

    return adModels
}
