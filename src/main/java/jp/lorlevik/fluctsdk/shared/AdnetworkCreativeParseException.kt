package jp.lorlevik.fluctsdk.shared

import jp.lorlevik.fluctsdk.LorlevikErrorCode

/** Thrown by an ad network adapter whose creative (its server extras) cannot be used; [errorCode] says why. */
class AdnetworkCreativeParseException(val errorCode: LorlevikErrorCode) : RuntimeException(errorCode.name)
