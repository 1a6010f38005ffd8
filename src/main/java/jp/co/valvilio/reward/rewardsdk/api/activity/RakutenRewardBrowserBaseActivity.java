/*
 * Hosts a WebView page with two full-screen overlay views and switches between them as loads
 * succeed or fail. The URL comes from the launching intent's "weburl" extra, and webView must be
 * assigned before configureWebView, loadUrl or state save and restore run. DefaultWebViewClient
 * drives the shared state: its error callbacks stop loading, attach the overlay held in
 * loadingView through resetViews, report a JSON description to the SDK's web error listener and
 * set hasError, while a finished page with hasError false detaches both overlays. retryClick swaps
 * to the errorView overlay, clears hasError and reloads webUrl, and closeErrorView and
 * closeLoading both finish the activity.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.valvilio.reward.rewardsdk.api.RakutenReward;
import jp.co.valvilio.reward.rewardsdk.common.RequestHeaders;
import jp.co.valvilio.reward.rewardsdk.common.UrlUtils;
import jp.co.valvilio.reward.rewardsdk.common.WebErrorUtils;
import jp.co.valvilio.reward.rewardsdk.config.EventLogger;
import jp.co.valvilio.reward.rewardsdk.data.config.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.data.config.ServerEnvironment;
import jp.co.valvilio.reward.rewardsdk.util.view.ErrorView;
import jp.co.valvilio.reward.rewardsdk.util.view.LoadingView;
import jp.co.valvilio.reward.rewardsdk.util.view.RetryClickListener;
import jp.co.valvilio.reward.rewardsdk.util.view.ViewCloseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RakutenRewardBrowserBaseActivity extends DisplayActivity implements RetryClickListener, ViewCloseListener {
   public static final int NONE = 0;
   public String logTag = "RewardWebView";
   /**
    * Set by the error callbacks and cleared by retryClick or a sign-out page start; while it is
    * true, onPageFinished leaves the overlays in place.
    */
   public boolean hasError = false;
   /**
    * Attached by resetViews after a load error; retryClick, onPageFinished and onReceivedSslError
    * detach it, clear its listener and set this field back to null.
    */
   public LoadingView loadingView;
   /**
    * Attached by showErrorView on retry or on a sign-out page; resetViews, onPageFinished and
    * onReceivedSslError detach it and set this field back to null.
    */
   public ErrorView errorView;
   public WebView webView;
   /**
    * Read from the "weburl" intent extra in onCreate and loaded again by retryClick; it is null
    * when the extra is absent.
    */
   public String webUrl;

   /**
    * Detaches the errorView overlay, clearing its listener first, then attaches a loadingView
    * overlay only if none exists, so several errors during one load still add at most one.
    */
   public static void resetViews(RakutenRewardBrowserBaseActivity activity) {
      ErrorView errorView = activity.errorView;
      if(errorView != null) {
         errorView.listener = null;
         if(errorView.getParent() != null) {
            ((ViewGroup)errorView.getParent()).removeView(errorView);
         }
         activity.errorView = null;
      }

      if(activity.loadingView == null) {
         activity.loadingView = new LoadingView(activity, activity);
         activity.addContentView(activity.loadingView, new LinearLayout.LayoutParams(-1, -1));
      }

   }

   public final void loadUrl(String webUrl) {
      // Every load, including the reload from retryClick, sends the extra headers that
      // RequestHeaders builds for this activity.
      this.webView.loadUrl(webUrl, RequestHeaders.create(this));
   }

   public final void configureWebView() {
      // Third-party cookies are accepted for this WebView only, not for every WebView in the
      // process.
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);

      String defaultUserAgent = this.webView.getSettings().getUserAgentString();
      String customUserAgent = RakutenReward.getInstance().getCustomUserAgent();
      if(customUserAgent != null) {
         defaultUserAgent = customUserAgent;
      }

      // A custom agent, when set, replaces the WebView default as the base, and the SDK marker is
      // appended either way, giving "<base> RakutenRewardSDK/jp/<version>".
      this.webView.getSettings().setUserAgentString(defaultUserAgent + " RakutenRewardSDK/jp/" + RakutenReward.getInstance().getVersion());
      this.webView.getSettings().setJavaScriptEnabled(true);
      // HTTP subresources are never loaded inside HTTPS pages.
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

   }

   public void retryClick() {
      LoadingView loadingView = this.loadingView;
      if(loadingView != null) {
         loadingView.listener = null;
         if(loadingView.getParent() != null) {
            ((ViewGroup)loadingView.getParent()).removeView(loadingView);
         }
         this.loadingView = null;
      }

      // The overlays are swapped before hasError is cleared and the reload starts, so the new
      // load's onPageFinished can detach the errorView overlay.
      this.showErrorView();
      this.hasError = false;
      this.loadUrl(this.webUrl);
   }

   public final void showErrorView() {
      if(this.errorView == null) {
         this.errorView = new ErrorView(this, this);
         this.addContentView(this.errorView, new LinearLayout.LayoutParams(-1, -1));
      }

   }

   public void closeErrorView() {
      this.finish();
   }

   public void closeLoading() {
      this.finish();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent i = this.getIntent();
      this.webUrl = i.getStringExtra("weburl");
      // A window feature has to be requested before any content is added, so subclasses must call
      // setContentView only after this super.onCreate returns.
      this.requestWindowFeature(1);
   }

   public void onRestoreInstanceState(Bundle savedInstanceState) {
      // Both the framework state and the WebView history are skipped while the loadingView overlay
      // is showing, which is the case after an error that has not been retried.
      if(this.loadingView == null) {
         super.onRestoreInstanceState(savedInstanceState);
         this.webView.restoreState(savedInstanceState);
      }
   }

   public void onSaveInstanceState(Bundle outState) {
      if(this.loadingView == null) {
         super.onSaveInstanceState(outState);
         this.webView.saveState(outState);
      }
   }

   /**
    * Counts started minus finished page loads in pendingPageLoads and maps WebView callbacks onto
    * the activity's overlays and its hasError flag.
    */
   public class DefaultWebViewClient extends WebViewClient {
      /**
       * Never drops below zero: onPageFinished decrements only while it is positive, and the error
       * and sign-out paths reset it to NONE.
       */
      public int pendingPageLoads = 0;

      public void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
         // For example, two page starts followed by three finishes leave the count at 0, not -1.
         if(this.pendingPageLoads > 0) {
            --this.pendingPageLoads;
         }

         // A finish that follows a reported error leaves the overlay attached by resetViews on
         // screen.
         if(!RakutenRewardBrowserBaseActivity.this.hasError) {
            LoadingView loadingView = RakutenRewardBrowserBaseActivity.this.loadingView;
            if(loadingView != null) {
               loadingView.listener = null;
               if(loadingView.getParent() != null) {
                  ((ViewGroup)loadingView.getParent()).removeView(loadingView);
               }
               RakutenRewardBrowserBaseActivity.this.loadingView = null;
            }

            ErrorView errorView = RakutenRewardBrowserBaseActivity.this.errorView;
            if(errorView != null) {
               errorView.listener = null;
               if(errorView.getParent() != null) {
                  ((ViewGroup)errorView.getParent()).removeView(errorView);
               }
               RakutenRewardBrowserBaseActivity.this.errorView = null;
            }
         }

      }

      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         super.onPageStarted(view, url, favicon);
         // A URL containing the configured "rewardsignout" value clears the error state and shows
         // the errorView overlay; the count is reset first, so the increment below leaves it at
         // one.
         if(url.contains(RewardConfig.instance.get("rewardsignout"))) {
            this.pendingPageLoads = RakutenRewardBrowserBaseActivity.NONE;
            RakutenRewardBrowserBaseActivity.this.hasError = false;
            RakutenRewardBrowserBaseActivity.this.showErrorView();
         }

         ++this.pendingPageLoads;
      }

      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         super.onReceivedError(view, errorCode, description, failingUrl);
         // Loading stops before the overlays are swapped, so the failed page does not go on
         // loading behind them.
         view.stopLoading();
         RakutenRewardBrowserBaseActivity.resetViews(RakutenRewardBrowserBaseActivity.this);

         // A JSONException while building the report skips only the listener call; the counter
         // reset and hasError below still run.
         try {
            String error = WebErrorUtils.toErrorJson(errorCode, description, failingUrl);
            if(RakutenReward.getInstance().getWebErrorListener() != null) {
               RakutenReward.getInstance().getWebErrorListener().rewardWebLogError(error);
            }
         } catch (JSONException ex) {
            String error2 = RakutenRewardBrowserBaseActivity.this.logTag;
         }

         this.pendingPageLoads = RakutenRewardBrowserBaseActivity.NONE;
         RakutenRewardBrowserBaseActivity.this.hasError = true;
      }

      /**
       * Unlike the overload above, this one does not call super. It ignores requests with no URL,
       * excluded URLs and URLs containing the configured "rgcookie" value, and any other failing
       * request, subresources included, takes the full error path.
       */
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
         if(request != null && request.getUrl() != null) {
            if(!UrlUtils.isExcludedUrl(request.getUrl().toString()) && !request.getUrl().toString().contains(RewardConfig.instance.get("rgcookie"))) {
               view.stopLoading();
               RakutenRewardBrowserBaseActivity.resetViews(RakutenRewardBrowserBaseActivity.this);

               try {
                  String e = WebErrorUtils.toResourceErrorJson(request, error);
                  if(RakutenReward.getInstance().getWebErrorListener() != null) {
                     RakutenReward.getInstance().getWebErrorListener().rewardWebLogError(e);
                  }
               } catch (JSONException ex) {
                  String toastText = RakutenRewardBrowserBaseActivity.this.logTag;
               }

               this.pendingPageLoads = RakutenRewardBrowserBaseActivity.NONE;
               RakutenRewardBrowserBaseActivity.this.hasError = true;
            }
         }

      }

      public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
         super.onReceivedHttpError(webView, request, response);
         // A 404 is ignored entirely, while a null response passes this check and is reported
         // without a "code" field.
         if(response == null || response.getStatusCode() != 404) {
            RewardConfig config = RewardConfig.instance;
            // In the LOCAL environment, HTTP errors never change the page or the overlays.
            if(config.environment != ServerEnvironment.LOCAL) {
               // Excluded URLs, cookie requests and stylesheet or script failures do not show an error
               boolean isSafeUrl = false;
               String url = request.getUrl().toString();
               if(UrlUtils.isExcludedUrl(url) || url.contains(config.get("rgcookie"))) {
                  isSafeUrl = true;
               } else {
                  // Matching is case-insensitive: ".../Main.CSS" lowercases to end in ".css" and
                  // is skipped, while ".../page.html" goes on to show the error.
                  String lowerUrl = url.toLowerCase();
                  ArrayList<String> extensions = new ArrayList<>();
                  extensions.add(".css");
                  extensions.add(".js");
                  Iterator<String> iterator = extensions.iterator();
                  while(iterator.hasNext()) {
                     if(lowerUrl.endsWith(iterator.next())) {
                        isSafeUrl = true;
                        break;
                     }
                  }
               }

               if(!isSafeUrl) {
                  webView.stopLoading();
                  RakutenRewardBrowserBaseActivity.resetViews(RakutenRewardBrowserBaseActivity.this);

                  try {
                     JSONObject error = new JSONObject();
                     error.put("type", "onReceivedHttpError");
                     WebErrorUtils.putRequestInfo(request, error);
                     if(response != null) {
                        error.put("code", response.getStatusCode());
                     }

                     // Only HTTP errors are also sent to EventLogger, and this happens before the
                     // web error listener is called.
                     EventLogger.getInstance().logEvent(error);
                     String errorJson = error.toString();
                     if(RakutenReward.getInstance().getWebErrorListener() != null) {
                        RakutenReward.getInstance().getWebErrorListener().rewardWebLogError(errorJson);
                     }
                  } catch (JSONException ex) {
                     String tag = RakutenRewardBrowserBaseActivity.this.logTag;
                  }

                  this.pendingPageLoads = RakutenRewardBrowserBaseActivity.NONE;
                  RakutenRewardBrowserBaseActivity.this.hasError = true;
               }
            }
         }

      }

      /**
       * Resets the counter and defers to the default handling, which cancels the request. Both
       * overlays are then detached without setting hasError.
       */
      public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
         this.pendingPageLoads = RakutenRewardBrowserBaseActivity.NONE;
         super.onReceivedSslError(view, errorHandler, error);

         LoadingView loadingView = RakutenRewardBrowserBaseActivity.this.loadingView;
         if(loadingView != null) {
            loadingView.listener = null;
            if(loadingView.getParent() != null) {
               ((ViewGroup)loadingView.getParent()).removeView(loadingView);
            }
            RakutenRewardBrowserBaseActivity.this.loadingView = null;
         }

         ErrorView errorView = RakutenRewardBrowserBaseActivity.this.errorView;
         if(errorView != null) {
            errorView.listener = null;
            if(errorView.getParent() != null) {
               ((ViewGroup)errorView.getParent()).removeView(errorView);
            }
            RakutenRewardBrowserBaseActivity.this.errorView = null;
         }

      }
   }

   /**
    * Hands all three JavaScript dialog types to WebChromeClient's default handling unchanged.
    */
   public class DefaultChromeClient extends WebChromeClient {
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
         return super.onJsAlert(view, url, message, result);
      }

      public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
         return super.onJsConfirm(view, url, message, result);
      }

      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
         return super.onJsPrompt(view, url, message, defaultValue, result);
      }
   }
}
