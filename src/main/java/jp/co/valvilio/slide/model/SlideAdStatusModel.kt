/*
 * Groups an ad's limit, acquired count and rate with newly built counter and user-action models,
 * so neither starts null.
 */
package jp.co.valvilio.slide.model

class SlideAdStatusModel {
	var limit: Int = 0
	var acquired: Int = 0
	var rate: Float = 0.0f
	var globalCounter: SlideAdGlobalCounterModel = SlideAdGlobalCounterModel()
	var userAction: SlideAdUserActionModel = SlideAdUserActionModel()

	companion object
}
