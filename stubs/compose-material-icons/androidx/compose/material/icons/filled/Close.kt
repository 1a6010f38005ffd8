// Stand-in for the material-icons icon Close (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Close: ImageVector by lazy {
    placeholderIcon("Filled.Close", floatArrayOf(5f, 6.4f, 6.4f, 5f, 19f, 17.6f, 17.6f, 19f), floatArrayOf(17.6f, 5f, 19f, 6.4f, 6.4f, 19f, 5f, 17.6f))
}
