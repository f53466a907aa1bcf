package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context context;

    @Before
    public void defaults() {
        context = RuntimeEnvironment.getApplication();
        Settings.load(null, context);
    }

    String read(String name) throws IOException {
        try (InputStream in = context.openFileInput(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    void write(String name, String record) throws IOException {
        try (OutputStream out = context.openFileOutput(name, 0)) {
            out.write(record.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The record with its credit field changed and its checksum left as it was. */
    static String tampered(String record) {
        String[] fields = record.split(",", -1);
        fields[4] = Integer.toString(Integer.parseInt(fields[4]) + 1);
        return String.join(",", fields);
    }

    @Test
    public void aSaveReadBackRestoresEveryField() throws IOException {
        Settings.soundEnabled = false;
        Settings.averageDeltaTime = 0.045f;
        Settings.state = 37;
        Settings.bet = 900;
        Settings.credit = 12345;
        Settings.win = 678;
        Settings.ctFreeGame = 3;
        Settings.nextservicetime = 1700000000123L;
        Settings.datasNormal[2] = 4321;
        Settings.datasLineYaku[2][19] = 7;
        Settings.datasExtraYaku[1][5] = 9;
        Settings.mydatas7bingoPos[8] = 1;
        Settings.reels.flreel[8][4] = 21;
        Settings.reels.samepos[7] = 5;
        Settings.reels.smallsymbol[8][3].type = Reels9JkDouble.Z_W7;
        Settings.save(null, context);
        String saved = read(".line8_9003");
        assertEquals(saved, read(".line8_9003_bk"));

        Settings.credit = 1;
        Settings.soundEnabled = true;
        Settings.reels.flreel[8][4] = 0;
        Settings.load(null, context);
        assertEquals(12345, Settings.credit);
        assertFalse(Settings.soundEnabled);
        assertEquals(1700000000123L, Settings.nextservicetime);
        Settings.save(null, context);
        assertEquals(saved, read(".line8_9003"));
    }

    @Test
    public void aMainFileFailingItsChecksumFallsBackToTheBackupAndBothBadGiveTheDefaults() throws IOException {
        Settings.credit = 5000;
        Settings.bet = 600;
        Settings.save(null, context);
        write(".line8_9003", tampered(read(".line8_9003")));
        Settings.credit = 1;
        Settings.load(null, context);
        assertEquals(5000, Settings.credit);

        write(".line8_9003", tampered(read(".line8_9003_bk")));
        write(".line8_9003_bk", "not,a,record");
        Settings.load(null, context);
        assertEquals(20000, Settings.credit);
        assertEquals(300, Settings.bet);
        assertEquals(read(".line8_9003"), read(".line8_9003_bk"));
        Settings.credit = 1;
        Settings.load(null, context);
        assertEquals(20000, Settings.credit);
    }

    @Test
    public void addingCapsBelowTheMaximumAndSubtractingStopsAtZero() {
        assertEquals(99999999, Settings.addSettings(99999990, 20));
        assertEquals(99999999, Settings.addSettings(99999990, 10));
        assertEquals(0, Settings.decSettings(100, 300));
        assertEquals(200, Settings.decSettings(500, 300));
    }

    @Test
    public void thePayoutRateAndThePullsCompareWhatWasPaidWithWhatWasStaked() {
        Settings.datasNormal[1] = 90000;
        Settings.datasDouble[7] = 10000;
        Settings.datasNormal[2] = 20000;
        Settings.datasDouble[8] = 5000;
        Settings.datasBonusGame[1] = 5000;
        Settings.datasScatterGame[1] = 5000;
        Settings.datasWildGame[1] = 5000;
        Settings.datasFreeGame[1] = 4999;
        // paid 44999 of 100000 staked: 44 percent, and 55000 - 44999 = 10001 is past the 777 pull
        assertEquals(44, Settings.getbeaseOut());
        assertTrue(Settings.isEnable777pull());
        Settings.datasFreeGame[1] = 5000;
        assertFalse(Settings.isEnable777pull());

        Settings.datasNormal[1] = 490000;
        // 80 percent of 500000 is 400000; paid 45000 leaves 355000, past the 300000 of the JP pull
        assertTrue(Settings.isEnableJPpull());
        Settings.datasNormal[2] = 75001;
        assertFalse(Settings.isEnableJPpull());
    }

    @Test(expected = ArithmeticException.class)
    public void thePayoutRateNeedsAStake() {
        Settings.getbeaseOut();
    }
}
