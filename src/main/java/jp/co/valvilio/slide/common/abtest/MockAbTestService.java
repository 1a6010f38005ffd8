/*
 * Mock A/B test service that hands out MockAbTestVar objects and ignores attributes. The module
 * sets mockService right after construction.
 */
package jp.co.valvilio.slide.common.abtest;

import java.util.Locale;

import jp.co.valvilio.sdtd.mock.MockService;

class MockAbTestService implements AbTestService {

    public MockAbTestService() {}

    public MockService mockService;

    @Override
    public AbTestVar getAbTestVar() {
        MockAbTestVar mockAbTestVar = new MockAbTestVar();
        // Each call returns a new variable carrying whatever mockService holds at that moment,
        // null if it was never set.
        mockAbTestVar.mockService = mockService;
        return mockAbTestVar;
    }

    @Override
    public void setUserAttribute(String attribute, String value) {
        // The mock only builds the log message and stores nothing
        Locale locale = Locale.ENGLISH;
        new StringBuilder("Set Attribute '").append(attribute).append("' = '").append(value).append("'");
    }
}
