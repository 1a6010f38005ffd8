package com.valvilio.gap.ads.mission_core.modules.coroutine

// Suspend callable that forwards the given id to MembersModule.fetchAuthMemberInfo.
class AuthMemberInfoLambda(private val host: MembersModule) {
  /**
   * Returns whatever fetchAuthMemberInfo returns, unchanged.
   */
  suspend operator fun invoke(groupId: Int) =
    host.fetchAuthMemberInfo(groupId)}
