// Stand-in for the material-icons icon ArrowDropUp (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowDropUp: ImageVector by lazy {
    placeholderIcon("Filled.ArrowDropUp", floatArrayOf(7f, 14f, 12f, 9f, 17f, 14f))
}
