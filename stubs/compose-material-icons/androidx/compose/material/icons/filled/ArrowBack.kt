// Stand-in for the material-icons icon ArrowBack (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowBack: ImageVector by lazy {
    placeholderIcon("Filled.ArrowBack", floatArrayOf(4f, 12f, 12f, 4f, 13.4f, 5.4f, 7.8f, 11f, 20f, 11f, 20f, 13f, 7.8f, 13f, 13.4f, 18.6f, 12f, 20f))
}
