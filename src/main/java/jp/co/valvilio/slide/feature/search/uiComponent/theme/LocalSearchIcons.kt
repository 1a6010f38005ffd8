@file:JvmName("SearchIconsKt")

package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Create a CompositionLocal to provide SearchIcons
val LocalSearchIcons: ProvidableCompositionLocal<SearchIcons> = compositionLocalOf { SearchIcons.simple }
