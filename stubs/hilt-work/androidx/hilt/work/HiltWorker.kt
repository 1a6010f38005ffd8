// Stand-in for androidx.hilt.work.HiltWorker (hilt-work, not served by Maven Central): marks a worker whose
// assisted factory Hilt generated (the *_AssistedFactory / *_HiltModule files in the tree).
package androidx.hilt.work

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
