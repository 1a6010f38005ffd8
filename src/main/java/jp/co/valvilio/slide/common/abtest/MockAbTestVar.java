/*
 * Mock A/B test variable that only carries a MockService reference.
 */
package jp.co.valvilio.slide.common.abtest;

import jp.co.valvilio.sdtd.mock.MockService;

class MockAbTestVar implements AbTestVar {

    public MockService mockService;

    public MockAbTestVar() {}
}
