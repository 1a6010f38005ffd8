// Stand-in for auto.parcelgson.AutoParcelGson (auto-parcel-gson, no Maven Central artifact): marks an abstract
// value class whose implementation AutoParcelGson_<Name> (in the tree, written by the processor) Gson fills.
package auto.parcelgson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoParcelGson {
}
