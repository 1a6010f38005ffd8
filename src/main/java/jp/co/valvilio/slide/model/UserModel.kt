/*
 * Bundles an entity id with six nested models; each starts as a freshly constructed default
 * instance, and their non-null types keep any of them from being null.
 */
package jp.co.valvilio.slide.model

class UserModel {
	var entityId: Int = 0
	var ichibaEasyIdModel = IchibaEasyIdModel()
	var ichibaMemberNameModel = IchibaMemberNameModel()
	var ichibaMemberPointsModel = IchibaMemberPointsModel()
	var slidePointsInfoModel = SlidePointsInfoModel()
	var slideLuckyCoinStatusResponseModel = SlideLuckyCoinStatusResponseModel()
	var rpCookieModel = RpCookieModel()

	companion object
}
