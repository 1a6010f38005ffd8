/*
 * Declares an empty class with no members, state or behavior.
 */
package jp.co.valvilio.slide.common.ui.view

class BackdropUtils
