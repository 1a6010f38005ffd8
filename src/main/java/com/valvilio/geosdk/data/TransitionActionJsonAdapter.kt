/*
 * Converts TransitionAction to and from a JSON object with the keys transitionType, actionDetail
 * and action, using one Moshi adapter per field. Reading collects each field into a local and
 * records in a bitmask whether transitionType appeared. It then calls either the plain constructor
 * or a reflectively found defaults constructor, which it caches for later reads. Writing always
 * emits all three keys in a fixed order.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransitionActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransitionAction>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0, 1 and 2 depend on
   * this order; keys not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transitionType",
      "actionDetail", "action")

  private val transitionTypeAdapter: JsonAdapter<IntArray> =
      moshi.adapter(IntArray::class.java, emptySet(), "transitionType")

  private val actionDetailAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java,
      setOf(JsonString()), "actionDetail")

  private val actionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "action")

  @Volatile
  private var cachedConstructor: Constructor<TransitionAction>? = null

  override fun fromJson(reader: JsonReader): TransitionAction {
    var transitionType: IntArray? = null
    var actionDetail: String? = null
    var action: String? = null
    // Each set bit marks a constructor parameter to take its default; starting at -1 sets every
    // bit, and only bit 0, for transitionType, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for transitionType fails here instead of reaching the non-null constructor
          // argument.
          transitionType = transitionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "transitionType", "transitionType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> actionDetail = actionDetailAdapter.fromJson(reader)
        2 -> {
          action = actionAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if transitionType was read, mask0 is 0xfffffffe and this branch runs; if the key
    // was absent, mask0 stays -1 and bit 0 makes the defaults constructor use transitionType's
    // default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TransitionAction(
        transitionType = transitionType as IntArray,
        actionDetail = actionDetail,
        action = action
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TransitionAction> = this.cachedConstructor ?:
          TransitionAction::class.java.getDeclaredConstructor(IntArray::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Concurrent first reads may each look the constructor up; whichever write lands last is
        // kept.
        this.cachedConstructor = it
      }
      return localConstructor.newInstance(
          transitionType,
          actionDetail,
          action,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TransitionAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transitionType")
    transitionTypeAdapter.toJson(writer, value.transitionType)
    writer.name("actionDetail")
    actionDetailAdapter.toJson(writer, value.actionDetail)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransitionAction)"
}
