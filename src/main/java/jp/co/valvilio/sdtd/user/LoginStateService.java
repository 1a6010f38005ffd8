/*
 * Marker type for the login state store; it declares no members.
 */
package jp.co.valvilio.sdtd.user;

interface LoginStateService {}
