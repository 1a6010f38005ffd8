/*
 * Bundles an ad with optional local, engagement and filler records.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdWithLocalEntity {
    var slideAdLocalEntity: SlideAdLocalEntity? = null
    /**
     * Always non-null, unlike the three nullable companions.
     */
    var slideAdEntity: SlideAdEntity = SlideAdEntity()
    var slideAdLocalEngageEntity: SlideAdLocalEngageEntity? = null
    var slideAdLocalFillerEntity: SlideAdLocalFillerEntity? = null
}
