/*
 * Holds one navigation entry: its destination, a resource id, and flags for a badge and a
 * new-feature animation. Equality is by value over those four fields.
 */
package jp.co.valvilio.slide.feature.home.ui

class NavItems {

    final val destination: Nav
    final val resId: Int
    final val showBadge: Boolean
    final val showNewFeatureAnimation: Boolean

    constructor(destination: Nav, resId: Int, showBadge: Boolean, showNewFeatureAnimation: Boolean) {
        this.destination = destination
        this.resId = resId
        this.showBadge = showBadge
        this.showNewFeatureAnimation = showNewFeatureAnimation
    }

    /**
     * Folds the four fields in declaration order with multiplier 31. These are the same fields
     * equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = destination.hashCode()
        result = result * 31 + resId.hashCode()
        result = result * 31 + showBadge.hashCode()
        return result * 31 + showNewFeatureAnimation.hashCode()
    }

    /**
     * Checks the fields in the same order as hashCode; destination is compared with Nav's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavItems) {
            return false
        }
        if (this.destination != other.destination) {
            return false
        }
        if (this.resId != other.resId) {
            return false
        }
        if (this.showBadge != other.showBadge) {
            return false
        }
        if (this.showNewFeatureAnimation != other.showNewFeatureAnimation) {
            return false
        }
        return true
    }

    /**
     * Produces NavItems(destination=..., resId=..., showBadge=..., showNewFeatureAnimation=...),
     * with destination rendered by its own toString.
     */
    override fun toString(): String {
        return "NavItems(destination=" + this.destination + ", resId=" + this.resId + ", showBadge=" + this.showBadge + ", showNewFeatureAnimation=" + this.showNewFeatureAnimation + ")"
    }
}
