/*
 * Contract for reading an A/B test variable and setting user attributes.
 */
package jp.co.valvilio.slide.common.abtest;

public interface AbTestService {
    AbTestVar getAbTestVar();

    void setUserAttribute(String attribute, String value);
}
