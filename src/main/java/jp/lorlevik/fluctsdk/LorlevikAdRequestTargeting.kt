package jp.lorlevik.fluctsdk

/** Targeting an app may add to an ad request; this app sets none. */
class LorlevikAdRequestTargeting(val childDirectedConfigs: ChildDirectedConfigs = ChildDirectedConfigs())
