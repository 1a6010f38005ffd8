// Stand-in for the material-icons icon ExpandLess (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ExpandLess: ImageVector by lazy {
    placeholderIcon("Filled.ExpandLess", floatArrayOf(4.6f, 14f, 12f, 6.6f, 19.4f, 14f, 18f, 15.4f, 12f, 9.4f, 6f, 15.4f))
}
