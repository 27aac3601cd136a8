package com.galtetec.interactivesdk.gamecallback;

/**
 * Handed in by the host app through GameConfig; receives each answer for the game.
 */
public interface GameResultsInterFace {
    void gameResults(String result);
}
