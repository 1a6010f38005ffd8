/*
 * Empty Dagger module that only includes AnnouncementsDataModule's bindings.
 */
package jp.co.valvilio.slide.data.announcements.data.di;

@dagger.Module(includes = {AnnouncementsDataModule.class})
public final class HiltWrapper_AnnouncementsDataModule {
}
