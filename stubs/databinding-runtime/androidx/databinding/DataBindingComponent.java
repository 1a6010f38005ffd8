// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by Maven Central):
// the per-binding component the generated bindings pass around; the app declares no binding adapters on it.
package androidx.databinding;

public interface DataBindingComponent {
}
