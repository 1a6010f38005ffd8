/*
 * Holds an ApiErrorReporter, exposing it only through the AdCallback type.
 */
package quatevan.api

internal class ErrorReporterHolder(reporter: ApiErrorReporter) {
    val reporter: AdCallback = reporter
}
