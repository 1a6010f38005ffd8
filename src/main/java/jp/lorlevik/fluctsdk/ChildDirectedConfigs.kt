package jp.lorlevik.fluctsdk

/** Whether an ad request is for a child (COPPA) or a user under the age of consent (GDPR); the app sets neither. */
class ChildDirectedConfigs(
    val isChildDirectedForCOPPA: Boolean = false,
    val isUnderAgeOfConsentForGDPR: Boolean = false,
) {
    companion object {
        /** Networks not certified for children must refuse such a request. */
        @JvmStatic
        fun isChildForCOPPAOrGDPR(configs: ChildDirectedConfigs?): Boolean =
            configs != null && (configs.isChildDirectedForCOPPA || configs.isUnderAgeOfConsentForGDPR)
    }
}
