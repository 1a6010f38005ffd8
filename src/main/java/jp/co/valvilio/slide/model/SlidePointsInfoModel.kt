/*
 * Converts a points-info object into a mutable model, copying the earned, target, monthly and
 * weekly totals and recording when the conversion happened.
 */
package jp.co.valvilio.slide.model

import java.util.Date

import jp.co.valvilio.api.slide.model.SlidePointsInfo

class SlidePointsInfoModel {
	var earnedPoints: Long = 0
	var targetPoints: Long = 0
	var thisMonthTotalPoints: Long = 0
	var thisWeekTotalPoints: Long = 0
	var slidePointsInfoTimestamp: Date = Date(0)

	companion object {
		@JvmStatic
		fun fromPointsInfo(slidePointsInfo: SlidePointsInfo): SlidePointsInfoModel {
			val slidePointsInfoModel = SlidePointsInfoModel()
			with(slidePointsInfoModel) {
				earnedPoints = slidePointsInfo.earnedPoints
				targetPoints = slidePointsInfo.targetPoints
				thisMonthTotalPoints = slidePointsInfo.thisMonthPoints
				thisWeekTotalPoints = slidePointsInfo.thisWeekPoints
				// Stamped with the current device time, not a value from the source; models that
				// were never converted keep the Date(0) epoch.
				slidePointsInfoTimestamp = Date()
			}
			return slidePointsInfoModel
		}
	}
}
