package com.zenvetec.gama567deepji.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gama567deepji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Puts an adapter into a real RecyclerView of an activity, as a screen does, with the local hour
 * fixed at 12 (the minute stays the real one), so that times around noon give the same answer at
 * any hour of the real day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AdapterHostTest {

    private TimeZone realZone;
    protected Activity activity;
    protected RecyclerView list;

    @Before
    public void hostList() {
        realZone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 12 - utcHour)));

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(realZone);
    }

    protected void show(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
        idle();
    }

    /** Runs what is due on the main looper, the list's layout among it. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    protected TextView text(int row, int id) {
        return (TextView) view(row, id);
    }

    protected void assertText(String expected, int row, int id) {
        assertEquals(expected, text(row, id).getText().toString());
    }

    protected void assertStatus(int row, int string, String colour) {
        assertText(activity.getString(string), row, R.id.availble);
        assertEquals(Color.parseColor(colour), text(row, R.id.availble).getCurrentTextColor());
    }

    protected void click(int row, int id) {
        view(row, id).performClick();
    }

    protected Intent nextStarted() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The local time of day as the adapters read it, "H:m". */
    protected static String now() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
    }
}
