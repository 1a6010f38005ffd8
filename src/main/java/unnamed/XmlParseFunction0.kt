/*
 * Wraps a deferred call to one of two Fl.a overloads that take the parser, the target and two
 * Boolean refs in different orders. The constructor that is used sets kind, and invoke passes the
 * arguments back in that same order. The refs are shared, not copied, so any change Fl.a makes to
 * them is visible to whoever holds them.
 */
package unnamed

import com.inmobi.media.Fl

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/** Deferred call into [Fl] parsing with [parser]; the constructor's argument order selects the overload. */
class XmlParseFunction0 : () -> Any? {
    val parser: XmlPullParser

    val target: Fl

    val kind: Int

    val firstFlag: Ref.BooleanRef

    val secondFlag: Ref.BooleanRef

    constructor(parser: XmlPullParser, firstFlag: Ref.BooleanRef, target: Fl, secondFlag: Ref.BooleanRef) : super() {
        // Kind 0 matches this constructor's parameter order: parser, firstFlag, target,
        // secondFlag.
        this.kind = 0
        this.parser = parser
        this.firstFlag = firstFlag
        this.target = target
        this.secondFlag = secondFlag
    }

    constructor(parser: XmlPullParser, target: Fl, firstFlag: Ref.BooleanRef, secondFlag: Ref.BooleanRef) : super() {
        // Kind 1 matches this order instead: parser, target, firstFlag, secondFlag.
        this.kind = 1
        this.parser = parser
        this.target = target
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
    // Whatever Fl.a returns is passed back unchanged as the result of invoke.
    Fl.a(parser, firstFlag, target, secondFlag)
}
        else -> {
    Fl.a(parser, target, firstFlag, secondFlag)
}
    }
}
