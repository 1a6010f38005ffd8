/*
 * Runs one XML parsing step lazily as a Function0. It stores an XmlPullParser and a holder object,
 * and invoke passes both to one of eight static Fl methods chosen by kind, returning that method's
 * result. The parser is shared rather than copied, so each call continues from the parser's
 * current position.
 */
package unnamed;

import com.inmobi.media.Fl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserFunction implements Function0 {
    public final int kind;
    public final Fl holder;
    public final XmlPullParser parser;

    public XmlParserFunction(XmlPullParser xmlPullParser, Fl fl, int i) {
        this.kind = i;
        this.parser = xmlPullParser;
        this.holder = fl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 6 each map to a distinct method. The kind order does not follow the method
        // names, for example 0 calls c and 1 calls a.
        switch (kind) {
            case 0:
                return Fl.c(this.parser, this.holder);
            case 1:
                return Fl.a(this.parser, this.holder);
            case 2:
                return Fl.d(this.parser, this.holder);
            case 3:
                return Fl.g(this.parser, this.holder);
            case 4:
                return Fl.e(this.parser, this.holder);
            case 5:
                return Fl.f(this.parser, this.holder);
            case 6:
                return Fl.b(this.parser, this.holder);
            // Any kind above 6 calls h.
            default:
                return Fl.h(this.parser, this.holder);
        }
    }
}
