@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.valvilio.sps.web.model.config

import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the serializer of UrlValidationType with the serial names of its entries.
internal object UrlValidationTypeCompanion1 : () -> Any? {
    /**
     * Names follow values() order, so reordering entries shifts them; a null name keeps the
     * entry's own name.
     */
    override fun invoke(): Any? = createAnnotatedEnumSerializer("jp.co.valvilio.sps.web.model.config.UrlValidationType", UrlValidationType
      .values(), arrayOf("starts",
        "contains",
        "regex",
        null), arrayOf<Array<Annotation>?>(null, null, null, null))
}
