/*
 * Binds an SdkActivity to its layout. Some views go into the activity's fields, and five buttons
 * get click listeners that call the login, logout, ping, mock and feedback methods. Those five are
 * kept here for unbind. Every lookup throws if its view is missing, typed lookups also throw on
 * the wrong class, and unbind works only once.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class SdkActivity_ViewBinding implements Unbinder {
  public SdkActivity target;

  public View loginView;

  public View logoutView;

  public View pingView;

  public View mockView;

  public View feedbackView;

  public SdkActivity_ViewBinding(final SdkActivity target, View source) {
    this.target = target;

    View view;
    // Login and logout views are both fields and click targets: they are looked up once, then
    // castView checks the Button type before the same view gets its listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginButtonView' and method 'onLoginClick'");
    target.mLoginButtonView = Utils.castView(view, R.id.login_btn, "field 'mLoginButtonView'", Button.class);
    loginView = view;
    view.setOnClickListener(new SdkActivity_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'mLogoutButtonView' and method 'onLogoutClick'");
    target.mLogoutButtonView = Utils.castView(view, R.id.logout_btn, "field 'mLogoutButtonView'", Button.class);
    logoutView = view;
    view.setOnClickListener(new SdkActivity_ViewBinding$2(target));
    // The status text and the points button are stored as fields only and get no listener.
    target.mLoginStatusView = Utils.findRequiredViewAsType(source, R.id.login_status, "field 'mLoginStatusView'", TextView.class);
    // These views are only checked for presence and type; the activity keeps no field for them.
    Utils.findRequiredViewAsType(source, R.id.push_register_btn, "field 'mPushRegisterButtonView'", Button.class);
    Utils.findRequiredViewAsType(source, R.id.push_unregister_btn, "field 'mPushUnregisterButtonView'", Button.class);
    Utils.findRequiredViewAsType(source, R.id.push_status, "field 'mPushStatusView'", TextView.class);
    target.mPointsButtonView = Utils.findRequiredViewAsType(source, R.id.points_btn, "field 'mPointsButtonView'", Button.class);
    view = Utils.findRequiredView(source, R.id.ping_btn, "method 'onPingClick'");
    pingView = view;
    view.setOnClickListener(new SdkActivity_ViewBinding$3(target));
    view = Utils.findRequiredView(source, R.id.mock_btn, "method 'onMockClick'");
    mockView = view;
    view.setOnClickListener(new SdkActivity_ViewBinding$4(target));
    view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onFeedbackButtonClick'");
    feedbackView = view;
    view.setOnClickListener(new SdkActivity_ViewBinding$5(target));
  }

  @Override
  public final void unbind() {
    SdkActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views stored on the activity are cleared; the three checked-only views were
    // never stored.
    target.mLoginButtonView = null;
    target.mLogoutButtonView = null;
    target.mLoginStatusView = null;
    target.mPointsButtonView = null;

    // Removing the listeners drops their references to the activity held in val$target.
    loginView.setOnClickListener(null);
    loginView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    pingView.setOnClickListener(null);
    pingView = null;
    mockView.setOnClickListener(null);
    mockView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
