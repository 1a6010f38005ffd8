/*
 * Base screen that installs a shared layout in onCreate and lets subclasses inflate their own
 * content into its view stub.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.valvilio.sdtd.user.R;

abstract class BaseActivity extends AppCompatActivity {

  public BaseActivity() { }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user__base_activity);
  }

  public void setMainView(int layoutRes) {
    ViewStub mainView = findViewById(R.id.user__main_view_stub);
    mainView.setLayoutResource(layoutRes);
    // Call this only after onCreate and only once, because an inflated ViewStub removes itself
    // from the hierarchy.
    mainView.inflate();
  }
}
