package com.valvilio.gap.ads.mission_core.internal

/**
 * Represents generated code that should not be included in coverage report.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
)
/**
 * Must stay beyond SOURCE retention so coverage tooling reading class files can still see the
 * marker.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ExcludeJacocoGeneratedReport
