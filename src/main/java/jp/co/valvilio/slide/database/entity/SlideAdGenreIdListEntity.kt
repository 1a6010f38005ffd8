/*
 * Wraps the list of genre entries; a new instance starts with an empty list.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdGenreIdListEntity {
    var adGenreId : List<SlideAdGenreIdEntity> = ArrayList()
}
