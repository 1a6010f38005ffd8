/*
 * A request error that lists the artifact types the request could not support.
 */
package r10.one.auth

class UnsupportedArtifactTypeError(
  val unsupportedTypes: Set<String>
) : RequestError(
  "Unsupported artifact types: $unsupportedTypes",
)
