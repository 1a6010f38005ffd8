/*
 * Defers a call to Fl.b for type 0 or Fl.a for other types, passing the captured parser, the Fl
 * instance and the shared isDocContainer flag, and returns that call's result.
 */
package unnamed

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseTask(val parser: XmlPullParser, val fl: Fl, val isDocContainer: Ref.BooleanRef, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return Fl.b(parser, fl, isDocContainer)
            }
            else -> {
                return Fl.a(parser, fl, isDocContainer)
            }
        }
    }
}
