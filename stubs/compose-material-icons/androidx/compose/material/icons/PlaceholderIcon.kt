// Part of the compose material-icons stand-in: builds a 24x24 placeholder icon from straight-line
// polygons, filled with black so the caller's tint colours it.
package androidx.compose.material.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

fun placeholderIcon(name: String, vararg polygons: FloatArray): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .apply {
            path(fill = SolidColor(Color.Black)) {
                for (p in polygons) polygon(p)
            }
        }.build()

private fun PathBuilder.polygon(points: FloatArray) {
    moveTo(points[0], points[1])
    var i = 2
    while (i < points.size) { lineTo(points[i], points[i + 1]); i += 2 }
    close()
}
