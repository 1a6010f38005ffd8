/*
 * LiveData observer for the main activity that routes each new value to one of three static
 * handlers by type code. The value is cast per branch: Boolean for type 0, UserModel for type 1,
 * and the account status data model for any other value.
 */
package unnamed;

import androidx.lifecycle.Observer;

import jp.co.valvilio.slide.MainActivity;
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel;
import jp.co.valvilio.slide.common.user.model.UserModel;

public final class MainActivityObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MainActivity.onPointUserChanged(this.activity, (Boolean) obj);
                return;
            case 1:
                MainActivity.onUserModelChanged(this.activity, (UserModel) obj);
                return;
            default:
                MainActivity.onAccountStatusChanged(this.activity, (SlideUserAccountStatusDataModel) obj);
                return;
        }
    }
}
