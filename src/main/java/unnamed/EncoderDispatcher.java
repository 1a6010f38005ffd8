/*
 * Adapts two static encoders to the ObjectEncoder interface: kind 0 hands the value and its
 * context to JsonDataEncoderBuilder.b, and any other kind hands them to ProtobufEncoder.Builder.a.
 * The second argument must be an ObjectEncoderContext, or the cast fails.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class EncoderDispatcher implements ObjectEncoder {
    public final int kind;

    public EncoderDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        switch (kind) {
            case 0 -> JsonDataEncoderBuilder.b(obj, (ObjectEncoderContext) obj2);
            default -> ProtobufEncoder.Builder.a(obj, (ObjectEncoderContext) obj2);
        }
    }
}
