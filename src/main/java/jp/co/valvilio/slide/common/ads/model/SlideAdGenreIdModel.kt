/*
 * Holds a two-level ad genre id, a single int plus a list of ints, and converts it between the API
 * type, the database entities and an Android Parcel. The companion factories build models from API
 * or entity values, while toEntity and ofSlideAdGenreIdModelList go the other way. The Parcel
 * constructor reads back exactly what writeToParcel wrote.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGenreId
import jp.co.valvilio.slide.database.entity.SlideAdGenreIdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGenreIdListEntity

@Immutable
class SlideAdGenreIdModel @JvmOverloads constructor(
    val levelOne: Int = 0,
    val levelTwo: List<Int> = listOf()
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: levelOne, then a count, then that many
     * ints. For example, the ints 3, 2, 10, 20 give levelOne 3 and levelTwo [10, 20]. A count of
     * zero or less leaves levelTwo empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), mutableListOf<Int>().apply {
            val nLevelTwo = parcel.readInt()
            for (i in 0 until nLevelTwo) {
                this += parcel.readInt()
            }
        })

    /**
     * Compares levelOne first, then levelTwo element by element, so the same ints in a different
     * order make two models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideAdGenreIdModel) return false
        if (this.levelOne != other.levelOne) return false
        if (this.levelTwo != other.levelTwo) return false
        return true
    }

    /**
     * Combines the same two fields that equals uses, so equal models always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = levelOne.hashCode()
        result = 31 * result + levelTwo.hashCode()
        return result
    }

    override fun toString() = "SlideAdGenreIdModel(levelOne=$levelOne, levelTwo=$levelTwo)"

    override fun describeContents() = 0

    /**
     * Writes the list size before its elements so the Parcel constructor knows how many ints to
     * read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(levelOne)
        parcel.writeInt(levelTwo.size)
        levelTwo.forEach { parcel.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SlideAdGenreIdModel> {
                override fun createFromParcel(parcel: Parcel) = SlideAdGenreIdModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<SlideAdGenreIdModel>(size)
            }

        @JvmStatic
        fun ofSlideAdGenreIdList(slideAdGenreIdList: List<SlideAdGenreId>) =
            slideAdGenreIdList.map { ofSlideAdGenreId(it) }.toMutableList()

        /**
         * Maps each stored entity through of, keeping the list order.
         */
        @JvmStatic
        fun ofSlideAdGenreIdListEntity(slideAdGenreIdListEntity: SlideAdGenreIdListEntity) =
            slideAdGenreIdListEntity.adGenreId.map { of(it) }.toMutableList()

        @JvmStatic
        fun ofSlideAdGenreId(slideAdGenreId: SlideAdGenreId) = SlideAdGenreIdModel(
            levelOne = slideAdGenreId.levelOne,
            levelTwo = slideAdGenreId.levelTwo
        )

        @JvmStatic
        fun of(entity: SlideAdGenreIdEntity): SlideAdGenreIdModel =
            SlideAdGenreIdModel(
                levelOne = entity.levelOne,
                levelTwo = entity.levelTwo
            )

        @JvmStatic
        fun toEntity(model: SlideAdGenreIdModel): SlideAdGenreIdEntity =
            SlideAdGenreIdEntity().also { entity ->
                entity.levelOne = model.levelOne
                // Copies into a fresh mutable list, so later changes to the entity's list do not
                // reach the model's list.
                entity.levelTwo = model.levelTwo.toMutableList()
            }

        /**
         * Wraps the converted entities of all given models in one list entity; an empty input
         * gives an entity with an empty list.
         */
        @JvmStatic
        fun ofSlideAdGenreIdModelList(slideAdGenreIdModelList: List<SlideAdGenreIdModel>) =
            SlideAdGenreIdListEntity().also { entity ->
                entity.adGenreId =
                    slideAdGenreIdModelList.map { toEntity(it) }.toMutableList()
            }
    }
}
