/*
 * Base activity that registers a context-available listener at construction, so dependency
 * injection runs as soon as a context exists.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import jp.co.valvilio.slide.BaseAuthActivity;

abstract class Hilt_AnnouncementActivity extends BaseAuthActivity {

    public Hilt_AnnouncementActivity() {
        this.addOnContextAvailableListener(new Hilt_AnnouncementActivity$1(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag turns repeated calls into no-ops, so AnnouncementActivity is injected only
        // once.
        if (!this.injected) {
            this.injected = true;
            ((AnnouncementActivity_GeneratedInjector) this.generatedComponent()).inject((AnnouncementActivity) this);
        }
    }
}
