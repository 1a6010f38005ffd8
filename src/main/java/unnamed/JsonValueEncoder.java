/*
 * Serves as a Firebase ValueEncoder for one of two value types, chosen by kind. Kind 0 treats the
 * value as a String; any other kind treats it as a Boolean. Both forward the value and the encoder
 * context to a static JsonDataEncoderBuilder method.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonValueEncoder implements ValueEncoder {
    public final int kind;

    public JsonValueEncoder(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object obj2) {
        // Registering an instance for the wrong value type fails with ClassCastException on the
        // first encode.
        switch (kind) {
            case 0:
                JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
                return;
            default:
                JsonDataEncoderBuilder.a((Boolean) obj, (ValueEncoderContext) obj2);
                return;
        }
    }
}
