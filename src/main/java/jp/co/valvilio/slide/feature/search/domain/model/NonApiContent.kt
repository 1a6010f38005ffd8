/*
 * Empty marker interface that adds no members to implementing types.
 */
package jp.co.valvilio.slide.feature.search.domain.model

interface NonApiContent
