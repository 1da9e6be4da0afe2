/*
 * The start of the game on this machine: runs the real AndroidLauncher under Robolectric (the only
 * way into its sandbox is its JUnit runner) and plays the phone's part through Host.
 *
 *   mvn -q test -Dtest=Play [-Dplay=<script file>]
 *
 * Script lines: wait <seconds> | tap <name or text> | tap <x> <y> | fling <x1> <y1> <x2> <y2> |
 * back | show | restart (the app closed and started again, its storage kept). With no script it
 * waits until loading has ended and shows the screen. After each line it prints the activities
 * the game started.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        // The game leaves some empty cursors open; their leak reports would bury the output.
        CloseGuard.setEnabled(false);
        Host host = new Host();
        host.realTime = true;
        String script = System.getProperty("play");
        if (script == null || script.isEmpty()) {
            host.waitForLoading();
            System.out.print(host.show());
            return;
        }
        List<String> lines = Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            String[] w = line.trim().split("\\s+", 2);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "wait":
                    host.run(Double.parseDouble(w[1]));
                    break;
                case "tap":
                    String[] xy = w[1].split("\\s+");
                    if (xy.length == 2 && xy[0].matches("-?[0-9.]+") && xy[1].matches("-?[0-9.]+")) {
                        host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    } else {
                        host.tap(w[1]);
                    }
                    break;
                case "fling":
                    String[] p = w[1].split("\\s+");
                    host.fling(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]));
                    break;
                case "back":
                    host.back();
                    break;
                case "show":
                    System.out.print(host.show());
                    break;
                case "restart":
                    host.controller.pause().stop().destroy();
                    host = new Host();
                    host.realTime = true;
                    host.waitForLoading();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown script line: " + line);
            }
            host.frame();
            printStartedActivities();
        }
    }

    /** Each activity started since the last call: its action, data and text (a chooser's: those of its SEND intent). */
    private static void printStartedActivities() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            Intent carried = inner != null ? inner : started;
            System.out.println("started activity: action=" + started.getAction()
                    + (started.getData() == null ? "" : " data=" + started.getData())
                    + (inner == null ? "" : " inner action=" + inner.getAction())
                    + (carried.hasExtra(Intent.EXTRA_SUBJECT) ? " subject=\"" + carried.getStringExtra(Intent.EXTRA_SUBJECT) + "\"" : "")
                    + (carried.hasExtra(Intent.EXTRA_TEXT) ? " text=\"" + carried.getStringExtra(Intent.EXTRA_TEXT) + "\"" : ""));
        }
    }
}
