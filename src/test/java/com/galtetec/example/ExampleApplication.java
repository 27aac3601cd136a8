package com.galtetec.example;

import android.app.Application;

import com.galtetec.toponsdk.TopOnInit;

/**
 * The host app's part: sets up TopOn when the app starts.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TopOnInit.getInstance()
                .rewardVideoAdId("b_reward_1")
                .interstitialAdId("b_interstitial_1")
                .isStartCash(true)
                .isNextCash(true)
                .init(this, "a_example_app", "example_app_key");
    }
}
