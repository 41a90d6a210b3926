package com.dravonia.cwqmx2;

import com.sdk.SDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays Unity's part: starts the game with the backend stand-in running, then passes each JSON
 * command of a file (one a line) to SDKHelper.ExecuteNativeFunction. The Unity stand-in prints
 * each message Unity receives ("Unity <- "); this prints each command and the screen in front.
 *   mvn -q test -Dtest=UnityExample -Dcommands=src/test/resources/unity-commands.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws Exception {
        GameHost.start();
        System.out.println("screen in front: " + GameHost.front().getClass().getName());
        // The file comes from -Dcommands, falling back to the default path. Blank lines are
        // skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands", "src/test/resources/unity-commands.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("Unity -> " + line);
            // Called directly, with no pump; the waitFor below does the pumping.
            SDKHelper.ExecuteNativeFunction(line);
            // give answers that come over the network a second
            long end = System.currentTimeMillis() + 1000;
            // This pumps the looper each round until a second has passed, so answers landing in
            // that time run.
            GameHost.waitFor(() -> System.currentTimeMillis() > end);
            System.out.println("screen in front: " + GameHost.front().getClass().getName());
        }
    }
}
