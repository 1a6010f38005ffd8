package unnamed

import com.inmobi.media.Fl

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/**
 * A deferred call to one of the [Fl.a] overloads with the given parser, [Fl] instance and arguments.
 *
 * @param xmlParser The XML parser.
 * @param xmlHandler The [Fl] instance passed along.
 * @param xmlFile The list argument passed along.
 * @param errorList The first extra argument.
 * @param targetDir The second extra argument.
 * @param tag The call type: 0 for the overload taking an object reference, 1 for the one taking two boolean references.
 */
class XmlParseCall private constructor(
    val tag: Int,
    val xmlParser: XmlPullParser,
    val xmlHandler: Fl,
    val xmlFile: ArrayList<Any?>,
    val errorList: Any,
    val targetDir: Any
) : () -> Any? {

    /**
     * Constructor for the overload taking an object reference and a second list.
     *
     * @param xmlParser The XML parser.
     * @param xmlHandler The [Fl] instance passed along.
     * @param xmlFile The first list argument.
     * @param errorList The object reference argument.
     * @param targetDir The second list argument.
     */
    constructor(
        xmlParser: XmlPullParser,
        xmlHandler: Fl,
        xmlFile: ArrayList<Any?>,
        errorList: Ref.ObjectRef<*>,
        targetDir: ArrayList<Any?>
    ) : this(0, xmlParser, xmlHandler, xmlFile, targetDir, errorList)

    /**
     * Constructor for the overload taking two boolean references.
     *
     * @param xmlParser The XML parser.
     * @param xmlHandler The [Fl] instance passed along.
     * @param errorList The first boolean reference.
     * @param targetDir The second boolean reference.
     * @param xmlFile The list argument.
     */
    constructor(
        xmlParser: XmlPullParser,
        xmlHandler: Fl,
        errorList: Ref.BooleanRef,
        targetDir: Ref.BooleanRef,
        xmlFile: ArrayList<Any?>
    ) : this(1, xmlParser, xmlHandler, xmlFile, errorList, targetDir)

    /**
     * Invokes the selected [Fl.a] overload.
     *
     * @return The result of the call.
     */
    override fun invoke(): Any? {
        // For tag 0, the constructor stores the second list in errorList and the object reference
        // in targetDir. For tag 1, the fields hold the two boolean references in constructor
        // order. Other tags behave like tag 1.
        return when (tag) {
            // The casts undo the tag 0 swap, so Fl.a gets the arguments in the order the
            // constructor took them: list, object reference, second list.
            0 -> Fl.a(xmlParser, xmlHandler, xmlFile, targetDir as Ref.ObjectRef<*>, errorList as ArrayList<Any?>)
            else -> Fl.a(xmlParser, xmlHandler, errorList as Ref.BooleanRef, targetDir as Ref.BooleanRef, xmlFile)
        }
    }
}
