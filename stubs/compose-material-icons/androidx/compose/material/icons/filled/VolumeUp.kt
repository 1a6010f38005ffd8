// Stand-in for the material-icons icon VolumeUp (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.VolumeUp: ImageVector by lazy {
    placeholderIcon("Filled.VolumeUp", floatArrayOf(3f, 9f, 7f, 9f, 12f, 4f, 12f, 20f, 7f, 15f, 3f, 15f), floatArrayOf(14f, 7f, 16f, 7f, 16f, 17f, 14f, 17f), floatArrayOf(18f, 4f, 20f, 4f, 20f, 20f, 18f, 20f))
}
