package unnamed

import android.os.Bundle

import androidx.savedstate.SavedStateReader

// Returns true when the given key is absent from the bundle
class BundleKeyMissingPredicate(
    val kind: Int,
    val bundle: Bundle
) : Function1<String, Boolean> {
    /**
     * Both kinds run the same check, so kind never changes the result.
     */
    override fun invoke(key: String): Boolean = !when (kind) {
        0 -> SavedStateReader.a(bundle, key)
        else -> SavedStateReader.a(bundle, key)
    }
}
