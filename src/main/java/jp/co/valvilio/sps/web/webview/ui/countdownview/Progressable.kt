package jp.co.valvilio.sps.web.webview.ui.countdownview

/** Object which has progress */
interface Progressable {
    /**
     * Read and written by ProgressProperty during animation.
     */
    var progress: Float
}
