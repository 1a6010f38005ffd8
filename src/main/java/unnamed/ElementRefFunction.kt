package unnamed

import android.os.Bundle

import androidx.savedstate.SavedStateReader

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonElement

class ElementRefFunction(
  val ref: Ref.ObjectRef<Any?>,
  val kind: Int,
) : Function1<Any?, Any?>{
  override fun invoke(first: Any?): Any? {
    // A nonzero kind stores the element and returns Unit. Kind 0 only reads the ref, which must
    // then hold a Bundle or null.
    if (this.kind != 0) {
      this.ref.element = (first as JsonElement)
    } else {
      // True when there is no saved bundle or the bundle lacks the key
      val key = first as String
      val element = this.ref.element
      return if (element != null) {
        !SavedStateReader.a(element as Bundle, key)
      } else {
        true
      }
    }

    return Unit
  }
}
