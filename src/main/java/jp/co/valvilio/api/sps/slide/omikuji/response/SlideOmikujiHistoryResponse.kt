package jp.co.valvilio.api.sps.slide.omikuji.response

/**
 * JSON deserialization of List<SlideOmikujiHistory> server response.
 * Is not used directly; the request parses the list with a TypeToken instead.
 */
typealias SlideOmikujiHistoryResponse = List<SlideOmikujiHistory>
