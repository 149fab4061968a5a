/*
 * Checks GReferal inside the host's real RecyclerView with the hour pinned at 12. The tests cover
 * how each row's status follows from the market status and its open and close times, which screen
 * the play button starts and with which extras, and what a closed or holiday row does instead.
 * Each test builds a fresh adapter through showMarkets, which lays the rows out before any
 * assertion or click.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenvetec.gama567deepji.MMAPPSGGameStage;
import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.ZENVETECGameStage;
import com.zenvetec.gama567deepji.model.DashboardGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class GReferalTest extends AdapterHostTest {

    private void showMarkets(String para, DashboardGame... games) {
        show(new GReferal(activity, Arrays.asList(games), para));
    }

    /**
     * A market open from 10:00 to 14:00, which the pinned hour of 12 puts inside its window, so
     * its play button opens a screen.
     */
    private static DashboardGame running(String name) {
        return new DashboardGame(name, "", "1", "10:00", "14:00");
    }

    @Test
    public void rowsShowNameResultAndOpenCloseStatus() {
        // At hour 12 Kalyan's 10:00 to 14:00 window holds the current time, so it is running.
        // Milan's 14:00 opening is still ahead, so it counts as closed. Sridevi's market status
        // "0" makes it a holiday whatever its times.
        showMarkets("1",
                new DashboardGame("Kalyan", "123-68-459", "1", "10:00", "14:00"),
                new DashboardGame("Milan", "", "1", "14:00", "16:00"),
                new DashboardGame("Sridevi", "", "0", "10:00", "14:00"));

        assertText("Kalyan", 0, R.id.gamename1);
        assertText("123-68-459", 0, R.id.result);
        // A non-empty result is animated without end, while the empty result on row 1 gets no
        // animation at all.
        assertEquals(Animation.INFINITE, text(0, R.id.result).getAnimation().getRepeatCount());
        assertStatus(0, R.string.market_running, "#088E0C");

        assertNull(text(1, R.id.result).getAnimation());
        assertStatus(1, R.string.market_close, "#971307");

        assertStatus(2, R.string.holiday, "#BD2014");
    }

    @Test
    public void playOnRunningRowOpensTheScreenThatParaPicks() {
        showMarkets("1", running("Kalyan"));
        click(0, R.id.playGame);
        Intent intent = nextStarted();
        assertEquals(ZENVETECGameStage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kalyan", intent.getStringExtra("gamename"));
        assertEquals("10:00", intent.getStringExtra("opentime"));
        assertEquals("14:00", intent.getStringExtra("closetime"));
        assertEquals("1", intent.getStringExtra("para"));

        // With a para other than "1", the other stage screen opens and no para extra is put in the
        // intent.
        showMarkets("0", running("Milan"));
        click(0, R.id.playGame);
        intent = nextStarted();
        assertEquals(MMAPPSGGameStage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Milan", intent.getStringExtra("gamename"));
        assertEquals("14:00", intent.getStringExtra("closetime"));
        assertFalse(intent.hasExtra("para"));
    }

    @Test
    public void playOnClosedOrHolidayRowVibratesAndToastsInstead() {
        showMarkets("1",
                new DashboardGame("Milan", "", "1", "14:00", "16:00"),
                new DashboardGame("Sridevi", "", "0", "10:00", "14:00"));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        // Each row starts from a cleared toast record. Idling 200 ms afterwards lets the 100 ms
        // vibration run out, so isVibrating on the next row proves a new vibration.
        for (int row = 0; row < 2; row++) {
            ShadowToast.reset();
            click(row, R.id.playGame);
            assertEquals(activity.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());
            assertEquals(100, shadowOf(vibrator).getMilliseconds());
            assertTrue(shadowOf(vibrator).isVibrating());
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Neither click started an activity.
        assertNull(nextStarted());
    }

    @Test
    public void bothBoundsOfTheWindowCountAsClosed() {
        String now;
        // now() gives unpadded "H:m", such as "12:5" at 12:05. The loop rebuilds the list until
        // the minute is the same before and after, so both rows were bound in the minute they
        // name.
        do {
            now = now();
            showMarkets("1",
                    new DashboardGame("Open now", "", "1", now, "23:59"),
                    new DashboardGame("Close now", "", "1", "00:00", now));
        } while (!now.equals(now()));

        // A market opening this minute and one closing this minute both show closed, so neither
        // end of the window counts as inside it.
        assertStatus(0, R.string.market_close, "#971307");
        assertStatus(1, R.string.market_close, "#971307");
    }

    @Test
    public void closeTimeThatDoesNotParseLeavesStatusEmptyAndPlayStillOpens() {
        // With close time "late", no status text is set, yet the play button still treats the row
        // as playable.
        showMarkets("0", new DashboardGame("Kalyan", "", "1", "10:00", "late"));

        assertText("", 0, R.id.availble);
        click(0, R.id.playGame);
        assertEquals(MMAPPSGGameStage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gameStageShowsTheMarketItWasStartedFor() {
        showMarkets("1", running("Kalyan"));
        click(0, R.id.playGame);
        // Builds the started screen from the intent the click produced, so the extras reach it
        // exactly as the adapter put them.
        ZENVETECGameStage stage = Robolectric.buildActivity(ZENVETECGameStage.class, nextStarted()).setup().get();
        assertEquals("Kalyan", ((TextView) stage.findViewById(R.id.gamename)).getText().toString());
        assertEquals("10:00", ((TextView) stage.findViewById(R.id.opentime)).getText().toString());
        assertEquals("14:00", ((TextView) stage.findViewById(R.id.closetime)).getText().toString());

        showMarkets("0", running("Milan"));
        click(0, R.id.playGame);
        MMAPPSGGameStage other = Robolectric.buildActivity(MMAPPSGGameStage.class, nextStarted()).setup().get();
        assertEquals("Milan", ((TextView) other.findViewById(R.id.gamename)).getText().toString());
    }
}
