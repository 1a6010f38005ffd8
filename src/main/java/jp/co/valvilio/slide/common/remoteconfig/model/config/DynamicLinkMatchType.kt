package jp.co.valvilio.slide.common.remoteconfig.model.config

/**
 * The remote config's dynamic-link match types are the SPS web ones (UNKNOWN, CONTAINS, STARTS, REGEX).
 */
typealias DynamicLinkMatchType = jp.co.valvilio.sps.web.common.DynamicLinkMatchType
