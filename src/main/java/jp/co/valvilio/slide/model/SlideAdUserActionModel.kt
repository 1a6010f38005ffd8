package jp.co.valvilio.slide.model

class SlideAdUserActionModel {
	/**
	 * All flags start false, meaning no action is recorded until one is set.
	 */
	var delivery: Boolean = false
	var impression: Boolean = false
	var click: Boolean = false
	var engagement: Boolean = false
	var favorite: Boolean = false

	companion object
}
