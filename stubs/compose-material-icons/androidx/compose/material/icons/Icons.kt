// Stand-in for androidx.compose.material.icons.Icons (compose material-icons, not served by Maven Central):
// the icon sets the app names; each icon is a plain placeholder shape (see PlaceholderIcon.kt).
package androidx.compose.material.icons

object Icons {
    val Default = Filled

    object Filled
    object Outlined
    object AutoMirrored {
        val Default = Filled
        object Filled
    }
}
