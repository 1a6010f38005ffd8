/*
 * Supplies one lazily computed part of a PluginGeneratedSerialDescriptor as a Function0, chosen by
 * kind. Kind 0 yields the child serializers, kind 1 the type-parameter descriptors, and any other
 * kind the result of a helper given the descriptor and its type-parameter descriptors. Kinds 0 and
 * 1 both start from the value read from the descriptor's b field, which may be null. Each invoke
 * computes its result again.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorFunction implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorFunction(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.kind = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                GeneratedSerializer generatedSerializer = this.descriptor.b;
                KSerializer[] serializers;
                // A missing serializer and a null childSerializers result both fall through to the
                // shared PluginHelperInterfacesKt.a value. This branch therefore never returns
                // null itself.
                if (generatedSerializer != null) {
                    serializers = generatedSerializer.childSerializers();
                    if (serializers != null) {
                        return serializers;
                    }
                }
                return PluginHelperInterfacesKt.a;
            }
            case 1: {
                GeneratedSerializer generatedSerializer = this.descriptor.b;
                KSerializer[] serializers;
                ArrayList list;
                // Each type-parameter serializer is mapped to its descriptor, in order. For a
                // serializer with two type parameters, the list gets two descriptors.
                if (generatedSerializer != null && (serializers = generatedSerializer.typeParametersSerializers()) != null) {
                    list = new ArrayList<>(serializers.length);
                    for (KSerializer serializer : serializers) {
                        list.add(serializer.getDescriptor());
                    }
                } else {
                    // With no serializer or no type-parameter array, null rather than an empty
                    // list is passed to Platform_commonKt.b.
                    list = null;
                }
                return Platform_commonKt.b(list);
            }
            default: {
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
                // The type-parameter descriptors come from the descriptor's own accessor, which
                // may itself depend on the kind 1 computation.
                return PluginGeneratedSerialDescriptorKt.a(pluginGeneratedSerialDescriptor,
                        pluginGeneratedSerialDescriptor.getTypeParameterDescriptors$kotlinx_serialization_core());
            }
        }
    }
}
