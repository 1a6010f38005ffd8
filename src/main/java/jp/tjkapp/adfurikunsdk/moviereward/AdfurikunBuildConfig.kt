/*
 * Holds one process-wide server type setting, starting at 0.
 */
package jp.tjkapp.adfurikunsdk.moviereward

internal class AdfurikunBuildConfig {
    companion object {
        var serverType = 0
    }
}
