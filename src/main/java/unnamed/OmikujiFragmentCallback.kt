package unnamed

/**
 * Callback for OmikujiFragment.
 *
 * Selector values:
 *  0 = close click: forwards the value to the view model and dismisses the fragment
 *  other = passes the error to the fragment's error handler
 */
class OmikujiFragmentCallback(
    val fragment: jp.co.valvilio.slide.feature.omikuji.OmikujiFragment,
    val selector: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (selector) {
            0 -> {
                // A null source is accepted and passed to the view model as is.
                val source = arg as String?
                val f = fragment
                f.viewModel.onCloseClick.invoke(source)
                // dismiss() runs only after the view model has received the close click.
                f.dismiss()
            }
            else -> fragment.omikujiErrorHandler.handle(arg as jp.co.valvilio.slide.feature.omikuji.common.OmikujiError)
        }
    }
}
