// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.model.PAGErrorModel (an ad network; not served by
// Maven Central): the code and message of a failure to show an ad.
package com.bytedance.sdk.openadsdk.api.model

class PAGErrorModel(val errorCode: Int, val errorMessage: String?)
