/*
 * Supplies a shared Announcement callback whose invoke ignores its argument and returns Unit.
 */
package jp.co.valvilio.slide.feature.announcements.screen

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

object AnnouncementNoOpLambda :
    Function1<Announcement, Unit> {
    public override fun invoke(p1: Announcement) = Unit
}
