// Stand-in for the AMoAd SDK's com.amoad.AdResult: how an ad request ended.
package com.amoad

enum class AdResult { Success, Failure, Empty }
