/*
 * Checks the chart, notification and wallet adapters row by row in the host's RecyclerView, and
 * the set_list refresh of all five adapters. Several tests swap a new list into the same adapter
 * and idle the looper, so the layout pass rebinds the existing holders. That catches text, colour
 * or sign left over in a reused holder from an earlier row.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.model.DashboardGame;
import com.zenvetec.gama567deepji.model.DashboardGameResult;
import com.zenvetec.gama567deepji.model.PaymentResponseData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ListAdaptersTest extends AdapterHostTest {

    /**
     * The colour the chart's middle column takes on row 0, where it shows "38", and not on rows
     * where it shows "12". It is compared as a resolved int because getCurrentTextColor returns
     * one.
     */
    private static final int RED = Color.parseColor("#D81010");

    @Test
    public void chartRowsStackOuterValuesAndColourListedPairs() {
        GameResult chart = new GameResult(activity, Arrays.asList(
                new DashboardGameResult("2026-12-14", "123", "38", "459"),
                new DashboardGameResult("2026-12-15", "", "12", "")), "0");
        show(chart);

        assertText("2026-12-14", 0, R.id.date);
        // Outer values are split one character per line, so "123" becomes "1\n2\n3", while an
        // empty value stays empty.
        assertText("1\n2\n3", 0, R.id.one);
        assertText("38", 0, R.id.two);
        assertText("4\n5\n9", 0, R.id.three);
        assertEquals(RED, text(0, R.id.two).getCurrentTextColor());

        assertText("", 1, R.id.one);
        assertText("", 1, R.id.three);
        assertNotEquals(RED, text(1, R.id.two).getCurrentTextColor());

        // Rebound holders keep nothing of the rows they showed before.
        chart.set_list(Arrays.asList(
                new DashboardGameResult("2026-12-16", "", "12", ""),
                new DashboardGameResult("2026-12-17", "", "12", "")));
        // Lets the rebind after set_list run. Both new rows have only "12" in the middle and empty
        // outer values, so red text or stacked digits kept in a reused holder would fail the
        // checks below.
        idle();
        for (int row = 0; row < 2; row++) {
            assertText("", row, R.id.one);
            assertText("", row, R.id.three);
            assertNotEquals(RED, text(row, R.id.two).getCurrentTextColor());
        }
    }

    @Test
    public void notificationRemarkIsRenderedFromHtml() {
        show(new NotificationsAdapter(activity, Collections.singletonList(
                new PaymentResponseData("<b>Bonus</b> added", "2026-12-14", "", "", ""))));

        // The tags are dropped from the visible text and kept as styling on it.
        assertText("Bonus added", 0, R.id.remark);
        assertText("2026-12-14", 0, R.id.date);
        Spanned remark = (Spanned) text(0, R.id.remark).getText();
        StyleSpan[] bold = remark.getSpans(0, remark.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The bold span covers "Bonus", from character 0 up to 5.
        assertEquals(0, remark.getSpanStart(bold[0]));
        assertEquals(5, remark.getSpanEnd(bold[0]));
    }

    @Test
    public void walletRowsSignAmountsByType() {
        WalletHistoryAdapter wallet = new WalletHistoryAdapter(activity, Arrays.asList(
                new PaymentResponseData("Deposit", "2026-12-14", "10:30", "received", "500"),
                new PaymentResponseData("Bet", "2026-12-15", "11:00", "sent", "50"),
                new PaymentResponseData("Pending", "2026-12-16", "12:00", "", "70")));
        show(wallet);

        assertText("Deposit", 0, R.id.remark);
        // Date and time are joined as the date, a space, a comma, a space and the time.
        assertText("2026-12-14 , 10:30", 0, R.id.date);
        // Type "received" puts "+ " before the amount and gives it this colour. "sent" puts "- "
        // before it with another colour, and an empty type leaves the amount text empty.
        assertText("+ 500", 0, R.id.amount);
        assertEquals(Color.parseColor("#349738"), text(0, R.id.amount).getCurrentTextColor());

        assertText("- 50", 1, R.id.amount);
        assertNotEquals(Color.parseColor("#349738"), text(1, R.id.amount).getCurrentTextColor());

        assertText("", 2, R.id.amount);

        // A refreshed list shows its own rows' sign, colour and empty amount in the same holders.
        wallet.set_list(Arrays.asList(
                new PaymentResponseData("Bet", "2026-12-17", "09:00", "sent", "20"),
                new PaymentResponseData("Pending", "2026-12-17", "09:30", "", "30")));
        idle();
        // Row 0's holder showed a received amount before, so it must lose that colour for the sent
        // row.
        assertNotEquals(Color.parseColor("#349738"), text(0, R.id.amount).getCurrentTextColor());
        // Row 1's holder showed "- 50" before, so the empty type has to clear the text rather than
        // leave the old amount.
        assertText("", 1, R.id.amount);
    }

    @Test
    public void setListShowsTheNewRowsInPlaceOfTheOld() {
        GReferal markets = new GReferal(activity, Collections.singletonList(
                new DashboardGame("Kalyan", "", "1", "10:00", "14:00")), "1");
        show(markets);
        markets.set_list(Arrays.asList(
                new DashboardGame("Milan", "", "1", "10:00", "14:00"),
                new DashboardGame("Sridevi", "", "0", "10:00", "14:00")));
        idle();
        // Two children means the added row was laid out too. The host's h2000dp screen is tall
        // enough for every row used here.
        assertEquals(2, list.getChildCount());
        assertText("Milan", 0, R.id.gamename1);
        assertText("Sridevi", 1, R.id.gamename1);

        // Referal takes the activity as both of its first two arguments, and "0" as its play mode.
        Referal referal = new Referal(activity, activity, Collections.singletonList(
                new DashboardGame("Kalyan", "", "1", "10:00", "14:00")), "0");
        show(referal);
        referal.set_list(Collections.singletonList(new DashboardGame("Milan", "", "1", "10:00", "14:00")));
        idle();
        assertText("Milan", 0, R.id.gamename1);

        // The last constructor argument "0" is passed as in the other chart test, and no test here
        // varies it.
        GameResult chart = new GameResult(activity, Collections.singletonList(
                new DashboardGameResult("2026-12-14", "", "", "")), "0");
        show(chart);
        chart.set_list(Collections.singletonList(new DashboardGameResult("2026-12-15", "", "", "")));
        idle();
        assertText("2026-12-15", 0, R.id.date);

        NotificationsAdapter notes = new NotificationsAdapter(activity, Collections.singletonList(
                new PaymentResponseData("Old", "", "", "", "")));
        show(notes);
        notes.set_list(Collections.singletonList(new PaymentResponseData("New", "", "", "", "")));
        idle();
        assertText("New", 0, R.id.remark);

        WalletHistoryAdapter wallet = new WalletHistoryAdapter(activity, Collections.singletonList(
                new PaymentResponseData("Old", "", "", "", "")));
        show(wallet);
        wallet.set_list(Collections.singletonList(new PaymentResponseData("New", "", "", "", "")));
        idle();
        assertText("New", 0, R.id.remark);
    }
}
