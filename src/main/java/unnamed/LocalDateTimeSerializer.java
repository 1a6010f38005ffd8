/*
 * Gson serializer that writes a kotlinx LocalDateTime as a JSON string holding its toString text.
 * Both kind values give the same output, so kind only tells instances apart.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseConfigHelper;

import kotlinx.datetime.LocalDateTime;

public final class LocalDateTimeSerializer implements JsonSerializer {
    public final int kind;

    public LocalDateTimeSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        int i = this.kind;
        // The cast runs before the switch, so a value that is not a LocalDateTime throws
        // ClassCastException for either kind; a null value fails at toString.
        LocalDateTime localDateTime = (LocalDateTime) obj;
        switch (i) {
            case 0:
                int i2;
                i2 = FirebaseConfigHelper.stableFlags;
                return new JsonPrimitive(localDateTime.toString());
            default:
                i2 = FirebaseConfigHelper.stableFlags;
                return new JsonPrimitive(localDateTime.toString());
        }
    }
}
