/*
 * Starts TemplateScrollingActivity from a LauncherActivity, putting the entries of a held Bundle
 * into the launch Intent as extras. Both type branches build the same Intent and launch it, so
 * type has no effect on behavior.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import jp.co.valvilio.slide.debug.LauncherActivity;
import jp.co.valvilio.slide.debug.TemplateScrollingActivity;

public final class TemplateLaunchRunnable implements Runnable {
    public final int type;
    public final LauncherActivity activity;
    public final Bundle extras;

    public TemplateLaunchRunnable(LauncherActivity launcherActivity, Bundle bundle, int type) {
        this.type = type;
        this.activity = launcherActivity;
        this.extras = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle extras = this.extras;
        LauncherActivity activity = this.activity;
        switch (this.type) {
            case 0:
                Intent intent = new Intent(activity, TemplateScrollingActivity.class);
                intent.putExtras(extras);
                // The activity itself is the launch context, so no FLAG_ACTIVITY_NEW_TASK is
                // needed and the new screen opens in the launcher's task.
                activity.startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent(activity, TemplateScrollingActivity.class);
                intent2.putExtras(extras);
                activity.startActivity(intent2);
                return;
        }
    }
}
