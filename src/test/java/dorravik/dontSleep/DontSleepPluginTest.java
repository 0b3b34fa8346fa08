/*
 * Feeds scripted console lines to the stub server and compares its printed output to a transcript,
 * after removing non-ASCII characters and question marks. The argument 'no-economy' starts the
 * server without an economy.
 */
package dorravik.dontSleep;

import static org.junit.Assert.assertEquals;

import java.io.*;
import org.bukkit.Server;
import org.junit.Test;

// alice (150) and bob (0) join first; message texts are dropped.
public class DontSleepPluginTest {

    private static void check(String expected, String lines, String... args) throws Exception {
        var out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(("join alice 150\njoin bob 0\n" + lines).getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(args);
        assertEquals(expected, out.toString().replaceAll("[^ -~\n]|\\?", ""));
    }

    @Test
    public void watchShutsBedsUntilSunrise() throws Exception {
        // bob is woken when alice pays 100 of her 150. Beds stay shut through 23898 more ticks,
        // and the next tick brings the expiry message and sleep.
        check("* bob sleeps\n[alice] alice 100\n[bob] alice 100\n* bob wakes up\n* alice has 50.0\n"
                + "[bob] alice \n* bob stays awake\n[alice] alice \n[bob] alice \n* bob sleeps\n",
                "time 100\nbob bed\nalice /dontsleep\ntime 1\nalice balance\ntime 23898\nbob bed\ntime 1\nbob bed\n");
    }

    @Test
    public void onlyTheDeclarerCancels() throws Exception {
        // bob's cancel gets the empty 'none' text; 'x' prints the usage.
        check("[alice] alice 100\n[bob] alice 100\n[bob] alice \n[bob] \n/dontsleep [cancel]\n[alice] alice \n[bob] alice \n* bob sleeps\n",
                "alice /dontsleep\nbob /dontsleep\nbob /dontsleep cancel\nalice /dontsleep x\nalice /dontsleep cancel\nbob bed\n");
    }

    @Test
    public void costIsPaidOrFree() throws Exception {
        check("[bob] 100 \n* bob has 0.0\n* bob sleeps\n", "bob /dontsleep\nbob balance\nbob bed\n");
        // With no economy, the cost shown is 0.
        check("[alice] bob 0\n[bob] bob 0\n", "bob /dontsleep\n", "no-economy");
    }
}
