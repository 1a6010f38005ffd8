// Stand-in for androidx.databinding.ObservableField, ObservableBoolean, ObservableInt and ObservableLong
// (databinding-runtime, not served by Maven Central): a value that notifies its callbacks when it changes.
package androidx.databinding

open class ObservableField<T>(private var value: T? = null) : BaseObservable() {
    fun get(): T? = value
    fun set(value: T?) {
        if (value != this.value) { this.value = value; notifyChange() }
    }
}

class ObservableBoolean(private var value: Boolean = false) : BaseObservable() {
    fun get(): Boolean = value
    fun set(value: Boolean) {
        if (value != this.value) { this.value = value; notifyChange() }
    }
}

class ObservableInt(private var value: Int = 0) : BaseObservable() {
    fun get(): Int = value
    fun set(value: Int) {
        if (value != this.value) { this.value = value; notifyChange() }
    }
}

class ObservableLong(private var value: Long = 0L) : BaseObservable() {
    fun get(): Long = value
    fun set(value: Long) {
        if (value != this.value) { this.value = value; notifyChange() }
    }
}
