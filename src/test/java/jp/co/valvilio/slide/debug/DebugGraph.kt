package jp.co.valvilio.slide.debug

import javax.inject.Provider
import jp.co.valvilio.slide.SlideApp

/** A singleton of the app's own graph (SlideApp's generated component), by its provider field. */
@Suppress("UNCHECKED_CAST")
internal fun <T> singleton(app: SlideApp, provider: String): T = app.generatedComponent().let { component ->
    (component.javaClass.getField(provider).apply { isAccessible = true }.get(component) as Provider<*>).get() as T
}

/** A new object for one binding of the graph, built by its own SwitchingProvider case (as on first injection). */
@Suppress("UNCHECKED_CAST")
internal fun <T> built(app: SlideApp, id: Int): T = app.generatedComponent().let { component ->
    val switching = Class.forName(component.javaClass.name + "\$SwitchingProvider")
        .getConstructor(component.javaClass, Int::class.javaPrimitiveType).apply { isAccessible = true }
    (switching.newInstance(component, id) as Provider<*>).get() as T
}
