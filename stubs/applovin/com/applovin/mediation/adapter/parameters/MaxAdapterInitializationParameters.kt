// Stand-in for AppLovin MAX's MaxAdapterInitializationParameters (only the type is used).
package com.applovin.mediation.adapter.parameters

interface MaxAdapterInitializationParameters
