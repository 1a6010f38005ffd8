// Stand-in for androidx.navigation.NavOptions and NavOptionsBuilder (androidx.navigation 2.8, not served
// by Maven Central): single-top and pop-up-to, the options the app sets on navigate.
package androidx.navigation

class NavOptions internal constructor(
    val launchSingleTop: Boolean,
    val popUpToRoute: String?,
    val popUpToId: Int,
    val popUpToInclusive: Boolean
) {
    fun shouldLaunchSingleTop(): Boolean = launchSingleTop

    class Builder {
        private var singleTop = false
        private var popUpToRoute: String? = null
        private var popUpToId = -1
        private var inclusive = false

        fun setLaunchSingleTop(singleTop: Boolean): Builder = apply { this.singleTop = singleTop }
        fun setPopUpTo(route: String?, inclusive: Boolean): Builder = apply { popUpToRoute = route; this.inclusive = inclusive }
        fun setPopUpTo(destinationId: Int, inclusive: Boolean): Builder = apply { popUpToId = destinationId; this.inclusive = inclusive }
        fun build(): NavOptions = NavOptions(singleTop, popUpToRoute, popUpToId, inclusive)
    }
}

class PopUpToBuilder {
    var inclusive: Boolean = false
}

class NavOptionsBuilder {
    private val builder = NavOptions.Builder()
    var launchSingleTop: Boolean = false

    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        builder.setPopUpTo(route, PopUpToBuilder().apply(popUpToBuilder).inclusive)
    }

    fun popUpTo(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        builder.setPopUpTo(id, PopUpToBuilder().apply(popUpToBuilder).inclusive)
    }

    internal fun build(): NavOptions = builder.setLaunchSingleTop(launchSingleTop).build()
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = NavOptionsBuilder().apply(optionsBuilder).build()
