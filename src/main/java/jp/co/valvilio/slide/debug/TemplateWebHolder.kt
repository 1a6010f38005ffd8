/*
 * Gives the web template its own holder type, a GalleryViewHolder subclass that adds nothing.
 */
package jp.co.valvilio.slide.debug

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import jp.co.valvilio.slide.common.ads.view.GalleryViewHolder

@StabilityInferred(parameters=1)
open class TemplateWebHolder(view: View) : GalleryViewHolder(view) { }
