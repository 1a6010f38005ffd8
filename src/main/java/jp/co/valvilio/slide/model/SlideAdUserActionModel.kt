/*
 * Five user-action flags, all false by default, plus a copy that builds a new instance so callers
 * can change one flag and leave the original alone.
 */
package jp.co.valvilio.slide.model

class SlideAdUserActionModel {
	var delivery: Boolean = false
	var impression: Boolean = false
	var click: Boolean = false
	var engagement: Boolean = false
	var favorite: Boolean = false

	/** A changed copy, as the view models write `updateUserAction { copy(favorite = true) }`. */
	fun copy(
		delivery: Boolean = this.delivery,
		impression: Boolean = this.impression,
		click: Boolean = this.click,
		engagement: Boolean = this.engagement,
		favorite: Boolean = this.favorite,
	): SlideAdUserActionModel = SlideAdUserActionModel().also {
		// Each parameter defaults to this object's current value, so flags not named carry over
		// unchanged.
		it.delivery = delivery
		it.impression = impression
		it.click = click
		it.engagement = engagement
		it.favorite = favorite
	}

	companion object
}
