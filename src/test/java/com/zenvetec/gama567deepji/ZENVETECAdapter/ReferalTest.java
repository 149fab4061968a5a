/*
 * Checks Referal, the market list that also speaks a notice through TextToSpeech and opens a
 * timing dialog from each row's clock. Its rows take status from the close time and the holiday
 * flag only, its play button acts only when the play mode is "0", and closed rows toast, vibrate
 * and speak. Speech is read through Robolectric's TextToSpeech shadow from the last engine
 * created, so each new adapter means a new engine to read from.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.ZENVETECGameStage;
import com.zenvetec.gama567deepji.model.DashboardGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class ReferalTest extends AdapterHostTest {

    private void showMarkets(String playMode, DashboardGame... games) {
        show(new Referal(activity, activity, Arrays.asList(games), playMode));
    }

    /**
     * The last text spoken on the most recently created engine, or null when nothing was spoken on
     * it.
     */
    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }

    private String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowStatusByCloseTimeOnlyAndSpeakWhenClosed() {
        // With the hour pinned at 12, Kalyan opens at 14:00 yet shows running, because only its
        // 15:00 close is compared. Milan closed at 11:00, and Sridevi's status "0" makes it a
        // holiday.
        showMarkets("0",
                new DashboardGame("Kalyan", "123-68-459", "1", "14:00", "15:00"),
                new DashboardGame("Sridevi", "", "0", "10:00", "14:00"),
                new DashboardGame("Milan", "", "1", "09:00", "11:00"));

        assertText("Kalyan", 0, R.id.gamename1);
        assertText("123-68-459", 0, R.id.result);
        assertStatus(0, R.string.market_running, "#088E0C");
        assertStatus(1, R.string.holiday, "#BD2014");
        assertStatus(2, R.string.market_close, "#971307");

        // The notice waits for the engine to be ready, and one engine serves every bind until the
        // list lets the adapter go.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // A closed row was already bound, yet nothing is spoken until the engine reports success
        // to its init listener.
        assertNull(spoken());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(activity.getString(R.string.market_close_speak), spoken());
        shadowOf(tts).clearLastSpokenText();
        // Rebinding every row speaks the notice again on the same engine, so binding does not
        // create new engines.
        list.getAdapter().notifyDataSetChanged();
        idle();
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(activity.getString(R.string.market_close_speak), spoken());
        // Detaching the adapter from the list is what shuts its engine down.
        list.setAdapter(null);
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void exactlyAtCloseTimeTheMarketIsClosed() {
        String now;
        // Rebuilds until the minute is the same before and after, so the close time equals the
        // minute in which the row was bound.
        do {
            now = now();
            showMarkets("0", new DashboardGame("Close now", "", "1", "00:00", now));
        } while (!now.equals(now()));

        // A market closing at the current minute already counts as closed.
        assertStatus(0, R.string.market_close, "#971307");
    }

    @Test
    public void playOnRunningRowOpensGameStageWithParaZero() {
        showMarkets("0", new DashboardGame("Kalyan", "", "1", "10:00", "14:00"));
        click(0, R.id.play);

        Intent intent = nextStarted();
        assertEquals(ZENVETECGameStage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kalyan", intent.getStringExtra("gamename"));
        assertEquals("10:00", intent.getStringExtra("opentime"));
        assertEquals("14:00", intent.getStringExtra("closetime"));
        // Play from this adapter sends para "0", which the game stage receives beside the market's
        // name and times.
        assertEquals("0", intent.getStringExtra("para"));
    }

    @Test
    public void playOnClosedOrHolidayRowVibratesToastsAndSpeaks() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        showMarkets("0", new DashboardGame("Milan", "", "1", "09:00", "11:00"));
        // Clears speech from binding, so the check below sees only what the click spoke.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
        click(0, R.id.play);
        assertEquals(activity.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.market_close_speak), spoken());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        // Lets the 100 ms vibration end, so the vibration checked after the next click is a new
        // one.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The new adapter brings a new engine, and binding a holiday row speaks nothing on it.
        showMarkets("0", new DashboardGame("Sridevi", "", "0", "10:00", "14:00"));
        assertNull(spoken());
        click(0, R.id.play);
        // A holiday row's toast is market_off rather than market_close, but it speaks the same
        // closed notice and vibrates too.
        assertEquals(activity.getString(R.string.market_off), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.market_close_speak), spoken());
        assertTrue(shadowOf(vibrator).isVibrating());
        // One toast per click, two in all, and neither click started a screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void playDoesNothingUnlessPlayModeIsZero() {
        // With play mode "1", no row reacts to play, whether it is running, closed or a holiday:
        // no screen, no toast and no vibration.
        showMarkets("1",
                new DashboardGame("Kalyan", "", "1", "10:00", "14:00"),
                new DashboardGame("Milan", "", "1", "09:00", "11:00"),
                new DashboardGame("Sridevi", "", "0", "10:00", "14:00"));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        for (int row = 0; row < 3; row++) {
            click(row, R.id.play);
        }
        assertNull(nextStarted());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void closeTimeThatDoesNotParseStillOpensGameStage() {
        // An unparseable close time does not stop play from opening the game stage.
        showMarkets("0", new DashboardGame("Kalyan", "", "1", "10:00", "late"));
        click(0, R.id.play);
        assertEquals(ZENVETECGameStage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clockOpensTimingDialogThatOkCloses() {
        showMarkets("0", new DashboardGame("Kalyan", "", "1", "10:00", "14:00"));
        click(0, R.id.clock);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Kalyan", dialogText(dialog, R.id.txtTitle));
        // The day line shows today's full weekday name in the default locale.
        assertEquals(Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()),
                dialogText(dialog, R.id.txtDay));
        assertEquals(activity.getString(R.string.market_running), dialogText(dialog, R.id.txtStatus));
        assertEquals(Color.parseColor("#088E0C"), ((TextView) dialog.findViewById(R.id.txtStatus)).getCurrentTextColor());
        // The open time fills both open fields and the close time fills both close fields.
        assertEquals("10:00", dialogText(dialog, R.id.txtOpenResultTime));
        assertEquals("10:00", dialogText(dialog, R.id.txtOpenBidTime));
        assertEquals("14:00", dialogText(dialog, R.id.txtCloseResultTime));
        assertEquals("14:00", dialogText(dialog, R.id.txtCloseBidTime));

        // OK dismisses the dialog.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timingDialogStatusFollowsTheRowRule() {
        showMarkets("0",
                new DashboardGame("Milan", "", "1", "09:00", "11:00"),
                new DashboardGame("Sridevi", "", "0", "10:00", "14:00"));

        // The dialog's status follows the same rule as the rows: Milan, closed at 11:00, reads
        // closed and Sridevi reads holiday.
        click(0, R.id.clock);
        assertEquals(activity.getString(R.string.market_close), dialogText(ShadowDialog.getLatestDialog(), R.id.txtStatus));
        click(1, R.id.clock);
        assertEquals(activity.getString(R.string.holiday), dialogText(ShadowDialog.getLatestDialog(), R.id.txtStatus));
    }
}
