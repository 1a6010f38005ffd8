/*
 * Converts a user record between its UserEntity form and this model, part by part. Each part is a
 * separate sub-model, and each has its own of and toEntity conversions. of and toEntity hand every
 * entity field to the matching sub-model's conversion, then put the results together. The two
 * methods must cover the same parts, or a part is lost on a round trip.
 */
package jp.co.valvilio.slide.common.user.model

import jp.co.valvilio.slide.database.entity.UserEntity

class UserModel {

    var entityId = 0
    /**
     * Each part starts as a new default instance, so a freshly built UserModel holds no null parts
     * before of replaces them.
     */
    var ichibaEasyIdModel = IchibaEasyIdModel()
    var ichibaMemberNameModel = IchibaMemberNameModel()
    var ichibaMemberPointsModel = IchibaMemberPointsModel()
    var slidePointsInfoModel = SlidePointsInfoModel()
    var slideLuckyCoinStatusResponseModel = SlideLuckyCoinStatusResponseModel()
    var rpCookieModel = RpCookieModel()

    companion object {
        @JvmStatic
        fun of(entity: UserEntity): UserModel {
            val model = UserModel()
            // The entityId is carried over unchanged; the other parts are built by their own of
            // methods.
            model.entityId = entity.entityId
            model.ichibaEasyIdModel = IchibaEasyIdModel.of(entity.ichibaEasyIdEntity)
            model.ichibaMemberNameModel = IchibaMemberNameModel.of(entity.ichibaMemberNameEntity)
            model.ichibaMemberPointsModel =
                IchibaMemberPointsModel.of(entity.ichibaMemberPointsEntity)
            model.slidePointsInfoModel = SlidePointsInfoModel.of(entity.slidePointsInfoEntity)
            model.slideLuckyCoinStatusResponseModel =
                SlideLuckyCoinStatusResponseModel.of(entity.slideLuckyCoinStatusResponseEntity)
            model.rpCookieModel = RpCookieModel.of(entity.rpCookieEntity)
            return model
        }

        @JvmStatic
        fun toEntity(model: UserModel): UserEntity {
            val entity = UserEntity()
            // Every field set by of needs its mirror here.
            entity.entityId = model.entityId
            entity.ichibaEasyIdEntity = IchibaEasyIdModel.toEntity(model.ichibaEasyIdModel)
            entity.ichibaMemberNameEntity =
                IchibaMemberNameModel.toEntity(model.ichibaMemberNameModel)
            entity.ichibaMemberPointsEntity =
                IchibaMemberPointsModel.toEntity(model.ichibaMemberPointsModel)
            entity.slidePointsInfoEntity = SlidePointsInfoModel.toEntity(model.slidePointsInfoModel)
            entity.slideLuckyCoinStatusResponseEntity =
                SlideLuckyCoinStatusResponseModel.toEntity(model.slideLuckyCoinStatusResponseModel)
            entity.rpCookieEntity = RpCookieModel.toEntity(model.rpCookieModel)
            return entity
        }
    }
}
