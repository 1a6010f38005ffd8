// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkInitializationConfiguration: the type lorlevik's AppLovin
// manager hands to AppLovinSdk.initialize; nothing in the tree builds one.
package com.applovin.sdk

class AppLovinSdkInitializationConfiguration
