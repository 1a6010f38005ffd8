// Stand-in for auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory (auto-parcel-gson, no Maven Central
// artifact): lets Gson read and write an @AutoParcelGson abstract class through its generated implementation
// AutoParcelGson_<Name> (nested classes: AutoParcelGson_<Outer>_<Inner>) in the same package.
package auto.parcelgson.gson;

import auto.parcelgson.AutoParcelGson;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class AutoParcelGsonTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoParcelGson.class)) {
            return null;
        }
        String packageName = rawType.getPackage() == null ? "" : rawType.getPackage().getName() + ".";
        String simpleNames = rawType.getName().substring(packageName.length()).replace('$', '_');
        try {
            Class<?> implementation = Class.forName(packageName + "AutoParcelGson_" + simpleNames, true, rawType.getClassLoader());
            return (TypeAdapter<T>) gson.getAdapter(implementation);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No AutoParcelGson_ implementation for " + rawType.getName(), e);
        }
    }
}
