package jp.co.valvilio.slide.common.ui

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Lambda

// Opens the URI of the first annotation with the given tag at the clicked offset.
internal class PopupDialogViewLinkClickHandler(val annotatedText: AnnotatedString, val linkTag: String, val uriHandler: UriHandler) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(position: Int) {
        // If no range is returned for this offset and linkTag, the click is ignored. When several
        // match, only the first is used.
        val amountindex = annotatedText.a(position, position, linkTag).firstOrNull() as AnnotatedString.Range<*>? ?: return
        // A matched range whose item is not a String throws ClassCastException here.
        uriHandler.a(amountindex.item as String)
    }
}
