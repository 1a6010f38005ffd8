// Stand-in for the material-icons icon MoreVert (outlined set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Outlined.MoreVert: ImageVector by lazy {
    placeholderIcon("Outlined.MoreVert", floatArrayOf(10f, 4f, 14f, 4f, 14f, 8f, 10f, 8f), floatArrayOf(10f, 10f, 14f, 10f, 14f, 14f, 10f, 14f), floatArrayOf(10f, 16f, 14f, 16f, 14f, 20f, 10f, 20f))
}
