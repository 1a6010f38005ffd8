// Stand-in for androidx.navigation.fragment.NavHostFragment (navigation-fragment 2.8, not served by Maven
// Central): hosts a graph of fragment destinations (app:navGraph in the layout, or create(graphResId)) in its
// child FragmentManager; navigating replaces the shown fragment and puts the step on the child back stack,
// which the system back button and popBackStack/navigateUp undo.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

open class NavHostFragment : Fragment() {
    private var graphId = 0
    private var defaultNavHost = false
    private var controller: FragmentNavController? = null

    val navController: NavHostController
        get() = controller ?: throw IllegalStateException("NavController is not available before onCreate()")

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        for (i in 0 until attrs.attributeCount) {
            when (attrs.getAttributeName(i)) {
                "navGraph" -> graphId = attrs.getAttributeResourceValue(i, 0)
                "defaultNavHost" -> defaultNavHost = attrs.getAttributeBooleanValue(i, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (defaultNavHost) parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (graphId == 0) graphId = arguments?.getInt(KEY_GRAPH_ID) ?: 0
        val nav = FragmentNavController(requireContext(), childFragmentManager) { id }
        controller = nav
        if (graphId != 0 && savedInstanceState == null) {
            nav.setGraph(nav.navInflater.inflate(graphId), arguments?.getBundle(KEY_START_DESTINATION_ARGS))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).also { it.id = id }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        (view.parent as? View)?.takeIf { it.id == view.id }?.let { Navigation.setViewNavController(it, navController) }
    }

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"

        @JvmStatic
        @JvmOverloads
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment = NavHostFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_GRAPH_ID, graphResId)
                if (startDestinationArgs != null) putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs)
            }
        }

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) return current.navController
                current.parentFragmentManager.primaryNavigationFragment?.let { if (it is NavHostFragment) return it.navController }
                current = current.parentFragment
            }
            val view = fragment.view ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
            return Navigation.findNavController(view)
        }
    }
}

/** The back stack of a NavHostFragment: one child-fragment transaction per step above the start destination. */
internal class FragmentNavController(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: () -> Int
) : NavHostController(context) {
    private var navGraph: NavGraph? = null
    private val fragmentStack = ArrayList<NavDestination>()

    init {
        // The system back button pops the child back stack directly; drop the destinations it took.
        fragmentManager.addOnBackStackChangedListener {
            while (fragmentStack.size > fragmentManager.backStackEntryCount + 1) fragmentStack.removeAt(fragmentStack.size - 1)
        }
    }

    override val currentDestination: NavDestination? get() = fragmentStack.lastOrNull()

    override fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        navGraph = graph
        fragmentStack.clear()
        repeat(fragmentManager.backStackEntryCount) { fragmentManager.popBackStack() }
        show(node(graph.startDestinationId), startDestinationArgs, addToBackStack = false)
    }

    private fun node(id: Int): NavDestination =
        navGraph?.findNode(id) ?: throw IllegalArgumentException("Navigation destination ${id} is unknown to this NavController")

    override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        val destination = node(resId)
        if (navOptions != null && navOptions.popUpToId != -1) popBackStack(navOptions.popUpToId, navOptions.popUpToInclusive)
        val singleTop = navOptions?.launchSingleTop == true && currentDestination?.id == resId
        show(destination, args, addToBackStack = !singleTop && fragmentStack.isNotEmpty())
    }

    private fun show(destination: NavDestination, args: Bundle?, addToBackStack: Boolean) {
        val className = destination.className ?: throw IllegalStateException("Destination ${destination.id} names no fragment class")
        val fragment = fragmentManager.fragmentFactory.instantiate(fragmentManager.javaClass.classLoader ?: javaClass.classLoader!!, className)
        fragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(containerId(), fragment)
            .setPrimaryNavigationFragment(fragment)
        if (addToBackStack) {
            transaction.addToBackStack(destination.id.toString())
            fragmentStack.add(destination)
        } else {
            if (fragmentStack.isNotEmpty()) fragmentStack.removeAt(fragmentStack.size - 1)
            fragmentStack.add(destination)
        }
        transaction.commit()
    }

    override fun popBackStack(): Boolean {
        if (fragmentManager.backStackEntryCount == 0) return false
        fragmentManager.popBackStack()
        fragmentStack.removeAt(fragmentStack.size - 1)
        return true
    }

    override fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        val index = fragmentStack.indexOfLast { it.id == destinationId }
        if (index < 0) return false
        val keep = if (inclusive) index else index + 1
        var popped = false
        while (fragmentStack.size > maxOf(keep, 1) && popBackStack()) popped = true
        return popped
    }

    override fun navigateUp(): Boolean = popBackStack()
}
