// Stand-in for the AppLovin SDK: the configuration initializeSdk answers with.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
