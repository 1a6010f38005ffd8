// Stand-in for the material-icons icon ExpandMore (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ExpandMore: ImageVector by lazy {
    placeholderIcon("Filled.ExpandMore", floatArrayOf(6f, 8.6f, 12f, 14.6f, 18f, 8.6f, 19.4f, 10f, 12f, 17.4f, 4.6f, 10f))
}
