package jp.co.valvilio.slide.feature.announcements.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.shorts.ui.component.AutoResizingText
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf

/** A compose-material screen pair navigated with type-safe routes, the announcement carried by AnnouncementType. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementRouteNavigationTest {
    @Serializable
    data object List

    @Serializable
    data class Details(val announcement: Announcement)

    private val announcement = Announcement(7, "Maintenance & news / 100%", "2024-05-01", "https://example.com/a?b=c", false)

    private lateinit var navController: NavHostController

    private fun launch(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme(colors = lightColors(primary = Color(0xFFBF0000))) {
                navController = rememberNavController()
                NavHost(navController = navController, startDestination = List) {
                    composable<List> {
                        Scaffold(topBar = { TopAppBar(title = { Text("Announcements") }) }) {
                            Button(onClick = { navController.navigate(Details(announcement)) }) { Text("Open") }
                        }
                    }
                    composable<Details>(typeMap = mapOf(typeOf<Announcement>() to AnnouncementType)) { entry ->
                        val shown = entry.toRoute<Details>().announcement
                        Scaffold(topBar = {
                            TopAppBar(
                                title = { AutoResizingText(androidx.compose.ui.Modifier, shown.title, TextStyle.Default) },
                                actions = {
                                    IconButton(onClick = { navController.popBackStack() }) {
                                        Icon(Icons.Filled.Close, contentDescription = "Close")
                                    }
                                }
                            )
                        }) { Text(shown.url) }
                    }
                }
            }
        }
        settle()
        return activity
    }

    private fun settle() {
        repeat(120) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }
    }

    private fun root(activity: ComponentActivity): SemanticsNode {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun SemanticsNode.all(): kotlin.collections.List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun texts(activity: ComponentActivity) =
        root(activity).all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: ComponentActivity, match: (SemanticsNode) -> Boolean) {
        val node = root(activity).all().first { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun SemanticsNode.hasText(t: String) = all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } }

    @Test
    fun opensTheAnnouncementFromItsRouteAndClosesBackToTheList() {
        val activity = launch()
        assertTrue(texts(activity).containsAll(listOf("Announcements", "Open")))

        click(activity) { it.hasText("Open") }
        val details: NavBackStackEntry = navController.currentBackStackEntry!!
        assertEquals(announcement, details.toRoute<Details>().announcement)
        assertTrue(texts(activity).containsAll(listOf(announcement.title, announcement.url)))
        assertFalse(texts(activity).contains("Open"))

        click(activity) { n -> n.all().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true } }
        assertEquals(Lifecycle.State.DESTROYED, details.lifecycle.currentState)
        assertEquals(setOf("Announcements", "Open"), texts(activity).toSet())
        assertFalse(navController.popBackStack())
    }
}
