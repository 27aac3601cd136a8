package com.galtetec.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtetec.interactivesdk.InteractiveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the example app and activity as Android does, then sends each line of the request file
 * (-Drequests, one JSON request a line) to the library as the game would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(ExampleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String requests = System.getProperty("requests", "src/test/java/com/galtetec/example/requests.txt");
        for (String line : Files.readAllLines(Paths.get(requests))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("game -> " + line);
            InteractiveManager.InteractiveManager(line);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
