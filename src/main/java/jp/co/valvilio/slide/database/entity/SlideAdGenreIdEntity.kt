/*
 * Pairs one top-level genre id with its second-level ids for Gson mapping.
 */
package jp.co.valvilio.slide.database.entity

import com.google.gson.annotations.SerializedName

class SlideAdGenreIdEntity {
    @SerializedName("levelOne")
    var levelOne = 0

    @SerializedName("levelTwo")
    var levelTwo : List<Int> = ArrayList()
}
