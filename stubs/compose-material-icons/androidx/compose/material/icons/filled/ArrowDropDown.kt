// Stand-in for the material-icons icon ArrowDropDown (filled set; not served by Maven Central): a plain placeholder shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowDropDown: ImageVector by lazy {
    placeholderIcon("Filled.ArrowDropDown", floatArrayOf(7f, 10f, 17f, 10f, 12f, 15f))
}
