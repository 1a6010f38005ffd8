package jp.co.valvilio.sdtd.mock;

import android.content.Context;

/**
 * Manages mocks with the mock service and the mock provider.
 */
public enum MockManager {

    /**
     * The single enum constant makes this a process-wide singleton.
     */
    INSTANCE;

    /**
     * Mock provider.
     */
    public MockProvider mockProvider;
    /**
     * Mock service.
     */
    public MockService mockService;

    /**
     * Constructor.
     */
    MockManager() {

    }

    /**
     * Create a new mock service.
     *
     * @param appContext Application context.
     * @return An implementation of a mock service.
     */
    public static MockService createService(Context appContext) {
        // Returns a new service on every call and does not store it. It takes effect only once
        // passed to configure.
        return new MockServiceImpl(appContext);
    }

    /**
     * Configure the mock service and provider.
     *
     * @param mockService Mock service instance.
     * @param mockProvider Mock provider instance.
     */
    public final synchronized void configure(final MockService mockService,
            final MockProvider mockProvider) {
        // Both are set under one lock, but the getters read them without it.
        this.mockService = mockService;
        this.mockProvider = mockProvider;
    }

    /**
     * Get mock provider.
     *
     * @return Mock provider.
     */
    public MockProvider getMockProvider() throws IllegalStateException {
        // The field is read once into a local, so the null check and the return see the same
        // value.
        MockProvider mockProvider = this.mockProvider;
        if (mockProvider == null) {
            throw new IllegalStateException(
                    "MockManager not initialized. Forgot to call MockManager.initialize() ?");
        }

        return mockProvider;
    }

    /**
     * Get mock service.
     *
     * @return Mock service instance.
     */
    public MockService getMockService() throws IllegalStateException {
        // The field is read once into a local, so the null check and the return see the same
        // value.
        MockService mockService = this.mockService;
        if (mockService == null) {
            throw new IllegalStateException(
                    "MockManager not initialized. Forgot to call MockManager.initialize() ?");
        }

        return mockService;
    }
}
