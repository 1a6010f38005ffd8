/*
 * Supplies two debug actions on a BackdoorHelper as a Kotlin Function0, chosen by kind.
 */
package unnamed;

import jp.co.valvilio.slide.debug.BackdoorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackdoorConfigFunction implements Function0 {
  public final int kind;
  public final BackdoorHelper helper;

  public BackdoorConfigFunction(BackdoorHelper backdoorHelper, int kind) {
    this.kind = kind;
    this.helper = backdoorHelper;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // Reads the TOTP secret through the config holder, then the remote config, then the app
        // configs, and returns it as the result.
        return this.helper.getAppConfigHolder().getRemoteConfig().getAppConfigs().getTotpSecret();
      // Any kind other than 0 only shows the toast and returns Unit; nothing here reloads the
      // config.
      default:
        this.helper.showToast("remote config refreshed");
        return Unit.INSTANCE;
    }
  }
}
