/*
 * Runs a WebView action when run: mode 0 loads url, which must not be null, mode 1 calls o8.e, and
 * other modes call o8.d.
 */
package unnamed

import android.webkit.WebView
import com.applovin.impl.o8

class WebViewTask(val webView: WebView?, val mode: Int, val url: String?) : Runnable {
   override fun run() {
      when(mode)
      {
         0 -> {
            webView!!.loadUrl(url!!)
         }
         1 -> {
            o8.e(webView, url)
         }
         else -> {
            o8.d(webView, url)
         }
      }
   }

}
