package com.valvilio.gap.ads.mission_core.modules.coroutine

// Suspend callable that forwards the given id to MembersModule.fetchMemberInfo.
class MemberInfoLambda(private val host: MembersModule) {
  /**
   * Returns whatever fetchMemberInfo returns, unchanged.
   */
  suspend operator fun invoke(groupId: Int) =
    host.fetchMemberInfo(groupId)}
