/*
 * Holds the current Activity and a GameResultsInterFace in static fields. The billing code reads
 * the Activity from here, so setActivity must run before any billing call builds its client.
 */
package com.galtetec.interactivesdk.config;

import android.app.Activity;

import com.galtetec.interactivesdk.gamecallback.GameResultsInterFace;

public class GameConfig {
    //游戏进出
    public static Activity activity;
    private static GameResultsInterFace gameResultsInterFace;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        GameConfig.activity = activity;
    }
    public static GameResultsInterFace getGameResultsInterFace() {
        return gameResultsInterFace;
    }

    public static void setGameResultsInterFace(GameResultsInterFace gameResultsInterFace) {
        GameConfig.gameResultsInterFace = gameResultsInterFace;
    }

}
