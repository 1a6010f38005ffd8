/*
 * Names three environment kinds, PROD, PRE_PROD and STG, as enum constants.
 */
package jp.co.valvilio.slide.common.type;

public enum EnvironmentType {
    PROD, PRE_PROD, STG
}
