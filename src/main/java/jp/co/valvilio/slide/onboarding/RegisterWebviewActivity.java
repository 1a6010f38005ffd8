/*
 * Shows an account sign-up or update web page and reports the outcome to its caller through the
 * activity result. The caller's requestCode extra picks the start page. setupWebview runs before
 * loadUrl so the request-watching client is already in place. When a request matches either
 * completion page, the result becomes OK and the activity finishes. Back steps through page
 * history before finishing with the cancelled result.
 */
package jp.co.valvilio.slide.onboarding;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.BaseTrackingActivity;

public class RegisterWebviewActivity extends BaseTrackingActivity {

  /**
   * Result returned when the user leaves with Back after the history runs out.
   */
  public static final int defaultResultCode = RESULT_CANCELED;
  @BindView(R.id.webview) public WebView mWebView;

  @Override
  public void onBackPressed() {
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      setResult(defaultResultCode);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_webview);
    ButterKnife.bind(this);

    setupWebview();
    final String url;
    int requestCode = getIntent().getIntExtra("requestCode", -1);

    // Only 1001 and 1002 select a page; any other value throws, including -1 when the extra is
    // absent.
    if (requestCode == 1001) {
      url = "https://grp01.id.accounts.example/rms/nid/mregistfwd";
    } else if (requestCode == 1002) {
      url = "https://member.id.accounts.example/rms/nid/upkfwd";
    } else {
      throw new IllegalArgumentException("Unknown request code '" + Integer.toString(requestCode)
          + "'");
    }

    mWebView.loadUrl(url);
  }

  public void setupWebview() {
    // The pages need JavaScript and DOM storage turned on.
    mWebView.getSettings().setDomStorageEnabled(true);
    mWebView.getSettings().setJavaScriptEnabled(true);

    WebViewClient client = new WebViewClient() {
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();

        Uri registerDoneUri = Uri.parse("https://grp01.id.accounts.example/rms/nid/mregist3");
        Uri registerUri = Uri.parse("https://member.id.accounts.example/rms/nid/upk4");
        // Uri equality compares the whole string, so a completion URL carrying any query part does
        // not match.
        if (url.equals(registerDoneUri) || url.equals(registerUri)) {
          setResult(RESULT_OK);
          finish();
        }
        // Let the WebView load the request itself.
        return null;
      }
    };

    mWebView.setWebViewClient(client);
  }
}
