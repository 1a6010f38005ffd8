/*
 * Names the two search screens navigation can reach: Top and Result.
 */
package jp.co.valvilio.slide.feature.search.navigation

enum class SearchDestination {
    Top, Result
}
