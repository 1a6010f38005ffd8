// Stand-in for androidx.navigation.NavGraph and NavInflater (androidx.navigation 2.8, not served by Maven
// Central): a graph of fragment destinations read from a res/navigation XML file (<navigation
// app:startDestination> holding <fragment android:id android:name android:label>; nested actions and
// arguments are not read).
package androidx.navigation

import android.content.Context
import org.xmlpull.v1.XmlPullParser

class NavGraph(id: Int) : NavDestination(null, id) {
    internal val nodes = LinkedHashMap<Int, NavDestination>()
    var startDestinationId: Int = 0
        private set

    fun setStartDestination(startDestId: Int) {
        startDestinationId = startDestId
    }

    fun addDestination(node: NavDestination) {
        nodes[node.id] = node
    }

    fun findNode(resId: Int): NavDestination? = if (resId == id) this else nodes[resId]
}

class NavInflater(private val context: Context) {
    fun inflate(graphResId: Int): NavGraph {
        val parser = context.resources.getXml(graphResId)
        var graph: NavGraph? = null
        var depth = 0
        parser.use {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        depth++
                        val attrs = (0 until parser.attributeCount).associate { parser.getAttributeName(it) to it }
                        fun ref(name: String) = attrs[name]?.let { parser.getAttributeResourceValue(it, 0) } ?: 0
                        fun text(name: String) = attrs[name]?.let { parser.getAttributeValue(it) }
                        if (depth == 1 && parser.name == "navigation") {
                            graph = NavGraph(ref("id")).also { it.setStartDestination(ref("startDestination")) }
                        } else if (depth == 2) {
                            graph!!.addDestination(NavDestination(null, ref("id")).also {
                                it.className = text("name")?.let { name -> if (name.startsWith(".")) context.packageName + name else name }
                                it.label = text("label")
                            })
                        }
                    }
                    XmlPullParser.END_TAG -> depth--
                }
            }
        }
        return graph ?: throw IllegalArgumentException("Navigation graph ${context.resources.getResourceName(graphResId)} has no <navigation> root")
    }
}
