// Stand-in for androidx.compose.material.ExperimentalMaterialApi (compose material 1.x, not served by Maven Central).
package androidx.compose.material

@RequiresOptIn(message = "This material API is experimental and is likely to change or to be removed in the future.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi
