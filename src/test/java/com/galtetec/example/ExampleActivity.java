package com.galtetec.example;

import android.app.Activity;
import android.os.Bundle;

import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.gamecallback.GameResultsInterFace;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.toponsdk.TopOnInit;

/**
 * The game's activity: preloads ads, reads the advertising id, and prints each answer as the
 * game's script would receive it.
 */
public class ExampleActivity extends Activity implements GameResultsInterFace {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameConfig.setGameResultsInterFace(this);
        TopOnInit.getInstance().setActivity(this);
        Utils.getGaid(this);
    }

    @Override
    public void gameResults(String result) {
        System.out.println("game <- " + result);
    }
}
