@file:JvmName("InlineClassCalls")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints

/**
 * Java-callable forms of the Compose and Kotlin members that take or return a value class
 * (Color, Constraints, TextRange, UInt): their JVM names are mangled, so the Java helpers
 * (PathAndStringHelpers, ToggleStateAction) reach them through these.
 */
fun colorHashCode(color: Long): Int = Color(color.toULong()).hashCode()

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

@JvmName("uintBits")
fun uintBits(value: UInt?): Int = value!!.toInt()

/** TextFieldValue(text) with the default (collapsed at 0) selection and no composition. */
fun textFieldValue(text: String): TextFieldValue = TextFieldValue(text)
