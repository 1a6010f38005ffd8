package com.valvilio.gap.ads.mission_core.modules.coroutine

// Suspend callable that forwards the given id to MembersModule.fetchRakutenAuthMemberInfo.
class AuthMemberInfoLambda(private val host: MembersModule) {
  /**
   * Returns whatever fetchRakutenAuthMemberInfo returns, unchanged.
   */
  suspend operator fun invoke(groupId: Int) =
    host.fetchRakutenAuthMemberInfo(groupId)}
