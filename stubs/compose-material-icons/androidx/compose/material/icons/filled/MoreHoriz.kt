// Stand-in for the material-icons icon MoreHoriz (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.MoreHoriz: ImageVector by lazy {
    placeholderIcon("Filled.MoreHoriz", floatArrayOf(4f, 10f, 8f, 10f, 8f, 14f, 4f, 14f), floatArrayOf(10f, 10f, 14f, 10f, 14f, 14f, 10f, 14f), floatArrayOf(16f, 10f, 20f, 10f, 20f, 14f, 16f, 14f))
}
