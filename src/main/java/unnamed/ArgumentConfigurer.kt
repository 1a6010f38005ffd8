// Needed to reach NavArgumentBuilder's module-internal unknownDefaultValuePresent.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.serialization.a
import androidx.navigation.serialization.f
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.sps.web.extension.ScreenAdModel
import jp.co.valvilio.sps.web.model.ads.GenericAd
import kotlinx.serialization.KSerializer

// sourceIndexValue selects which of the two bodies runs.
class ArgumentConfigurer(
    private val position: Int,
    private val sourceIndexValue: Int,
    private val builderLambda: Any,
    private val typeMapValue: Any,
    private val nameValue: Any
) : Function1<Any?, Any?> {
    /**
     * Index 0 sets up a navigation argument from one element of a serializer's descriptor, and any
     * other index builds a SlideAdModel. The constructor values are typed Any and are cast
     * differently in each branch, so a mismatched set fails with ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        when (sourceIndexValue) {
            0 -> {
                val builderLambdaConverted = builderLambda as KSerializer<*>

                val typeMapConverted = typeMapValue as Map<*, *>
                val nameConverted = nameValue as String
                val builder = argument as NavArgumentBuilder

                // position selects the property of the serialized class whose type, nullability
                // and optionality are read below.
                val elementDescriptor = builderLambdaConverted.descriptor.getElementDescriptor(position)
                val isNullable = elementDescriptor.a()
                val navType = a(elementDescriptor, typeMapConverted)
                // When a returns null, no type can be set, so the error is thrown before the
                // builder is touched. Its message is built from the argument name, the element's
                // serial name, the class's serial name and the map.
                if (navType == null) {
                    throw IllegalArgumentException(
                        f(
                            nameConverted,
                            elementDescriptor.serialName,
                            builderLambdaConverted.descriptor.serialName,
                            typeMapConverted.toString()
                        )
                    )
                }
                builder.type = navType
                builder.nullable = isNullable
                val hasDefaultValue =
                    builderLambdaConverted.descriptor.isElementOptional(position)
                // isElementOptional is true when the property has a default value in the class.
                // The descriptor can't supply that value, so the builder is only marked as having
                // a default that is unknown; a required property leaves the flag unchanged.
                if (hasDefaultValue) {
                    builder.unknownDefaultValuePresent = true
                }
                return Unit
            }
            else -> {
                // The stored values and the builder are passed straight through, with position as
                // the second argument, and fromScreenAd's result is returned.
                return SlideAdModel.Companion.fromScreenAd(
                    builderLambda as ScreenAdModel,
                    position,
                    typeMapValue as AdFilterType,
                    nameValue as GenericAd,
                    argument as SlideAdModel.Builder
                )
            }
        }
    }
}
