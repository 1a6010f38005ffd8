package unnamed

import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.component.`SpsWebViewScaffoldKt$SpsWebViewScaffold_1YH7lEI$lambda$2$lambda$1$$inlined$onDispose$1`

// sourceIndexValue 0 gives the dispose result, any other value gives the web view.
class WebViewProvider(private val it: SpsWebView, private val sourceIndexValue: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        return when (sourceIndexValue) {
            // Index 0 builds a new dispose result on every call. Any other index returns the same
            // web view each time.
            0 -> `SpsWebViewScaffoldKt$SpsWebViewScaffold_1YH7lEI$lambda$2$lambda$1$$inlined$onDispose$1`()
            else -> it
        }
    }
}
