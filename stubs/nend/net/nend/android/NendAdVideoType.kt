// Stand-in for the nend SDK's NendAdVideoType.
package net.nend.android

enum class NendAdVideoType { NORMAL, PLAYABLE }
