package jp.co.valvilio.slide.testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Every Compose semantics node (unmerged) of the Compose roots under [root]. */
fun composeNodes(root: View): List<SemanticsNode> {
    fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    return roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** The texts shown under [root]. */
fun composeTexts(root: View): List<String> = composeNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks the innermost clickable node that shows [text]. */
fun clickText(root: View, text: String) {
    val node = composeNodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        .minByOrNull { it.texts().size } ?: throw AssertionError("no clickable '$text' in ${composeTexts(root)}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the first text field under [root], once one is laid out (up to 10 s). */
fun typeText(root: View, text: String) {
    val end = System.currentTimeMillis() + 10_000
    var field = composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
    while (field == null) {
        if (System.currentTimeMillis() > end) throw AssertionError("no text field in ${composeTexts(root)}")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        field = composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
    }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Scrolls every scrollable list under [root] down by [px] (a lazy list composes only what is on screen). */
fun scrollListsDown(root: View, px: Float = 5000f) {
    composeNodes(root).mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }.forEach { it(0f, px) }
}

/** Runs the main looper (frames paused: a bounded time per step) until [text] is on screen under [root], up to 10 s. */
fun awaitText(root: () -> View, text: String) {
    val end = System.currentTimeMillis() + 10_000
    while (text !in composeTexts(root())) {
        if (System.currentTimeMillis() > end) throw AssertionError("'$text' never shown; on screen: ${composeTexts(root())}")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
