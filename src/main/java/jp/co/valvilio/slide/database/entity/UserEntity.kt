/*
 * Bundles the per-user sub-entities under one entityId. Every field has a non-null Kotlin type and
 * starts as a new default instance, so a fresh UserEntity is fully populated and callers replace
 * parts by assigning new objects.
 */
package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import androidx.annotation.Nullable

class UserEntity {
    @NonNull
    var entityId: Int = 0
    @NonNull
    var ichibaEasyIdEntity: IchibaEasyIdEntity = IchibaEasyIdEntity()
    @Nullable
    var ichibaMemberNameEntity: IchibaMemberNameEntity = IchibaMemberNameEntity()
    @NonNull
    var ichibaMemberPointsEntity: IchibaMemberPointsEntity = IchibaMemberPointsEntity()
    @NonNull
    var slidePointsInfoEntity: SlidePointsInfoEntity = SlidePointsInfoEntity()
    @NonNull
    var slideLuckyCoinStatusResponseEntity: SlideLuckyCoinStatusResponseEntity =
        SlideLuckyCoinStatusResponseEntity()
    @NonNull
    var rpCookieEntity: RpCookieEntity = RpCookieEntity()

    companion object
}
