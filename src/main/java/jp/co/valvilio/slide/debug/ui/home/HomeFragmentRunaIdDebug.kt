/*
 * Reads runaAdId once; every HomeFragment shares this one lazy value.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.RemoteParametersPref

internal val HomeFragment.runaIdDebug by lazy { RemoteParametersPref.get().runaAdId }
