/*
 * Robolectric checks of start-up: the splash's ad setup and its timed hand-off to the dashboard,
 * banners replacing placeholders or staying hidden offline, and the custom views' fonts and square
 * measuring. Time moves only through Screens.idle, which runs the main looper's due and delayed
 * tasks up to a given point. Each assertion therefore pins when something happens, not just that
 * it happens eventually.
 */
package com.valdario.gif.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.font.FontLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valdario.lord.kishan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import view.CBTextView;
import view.CTextView;
import view.SqureImageview;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void splashInitialisesAdsThenOpensDashboardAfterThreeSeconds() throws Exception {
        // Read before launch so that the wait below is measured from the splash's creation and not
        // from whenever launch() returned.
        long created = SystemClock.uptimeMillis();
        Activity splash = Screens.launch();
        assertTrue(splash instanceof SplashActivity);
        String appId = splash.getString(R.string.app_ID);
        // A log line under the tag Ads that contains the app id string resource is taken as
        // evidence that ads were set up with that id.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains(appId)));

        // Advances to 1 ms before the 3-second mark: if launch used 40 ms of looper time, created
        // + 2999 - now is 2959, leaving the clock at created + 2999.
        Screens.idle(created + 2999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last millisecond reaches exactly 3000 ms, where the dashboard must have been started
        // and the splash finished.
        Screens.idle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeThreeSecondsOpensNothingUntilReturnedTo() {
        // Two splashes, one sent to the background and one left with Back, check that neither
        // starts the dashboard while it is not in front.
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        home.pause().stop();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        // 3000 ms would be enough for the hand-off had it not been cancelled.
        Screens.idle(3000);
        assertNull(shadowOf(home.get()).peekNextStartedActivity());
        assertNull(shadowOf(back.get()).peekNextStartedActivity());

        // Returning to the stopped splash must start the dashboard within 3 seconds of the resume.
        home.restart().resume();
        Screens.idle(3000);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardBannerReplacesPlaceholderOnceLoaded() throws Exception {
        // Only create() is run, so the placeholder can be seen before any looper task runs.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).create().get();
        FrameLayout placeholder = dashboard.findViewById(R.id.fl_adplaceholder);
        assertTrue(placeholder.getChildAt(0) instanceof CTextView);

        // idle(0) runs only what is already due, which includes the banner's loaded callback,
        // after which the AdView must be the placeholder's only child.
        Screens.idle(0);
        assertEquals(1, placeholder.getChildCount());
        assertTrue(placeholder.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannersHideOfflineUntilAnAdHasLoaded() {
        // With no active network, each of the three screens must create its banner layout hidden
        // and show it once an ad has loaded.
        Screens.offline();
        for (Class<? extends Activity> screen : java.util.List.of(SettingsActivity.class, ImageActivity.class, ImageSelectionActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).create().get();
            ViewGroup layout = activity.findViewById(R.id.layout);
            assertTrue(layout.getChildAt(0) instanceof AdView);
            // The screen's class name is the assertion message, so a failure names the screen.
            assertEquals(screen.getName(), View.GONE, layout.getVisibility());

            Screens.idle(0);
            assertEquals(screen.getName(), View.VISIBLE, layout.getVisibility());
        }
    }

    @Test
    public void customViewsCarryTheAppFontsAndIconsMeasureSquare() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        // txt_Start is a container whose first child is its label, and the title is the first
        // child of that container's parent.
        ViewGroup start = dashboard.findViewById(R.id.txt_Start);
        TextView startText = (TextView) start.getChildAt(0);
        assertTrue(startText instanceof CTextView);
        // assertSame requires the very Typeface object cached by FontLoader, not just an equal
        // one.
        assertSame(FontLoader.getTypeface(dashboard), startText.getTypeface());
        TextView title = (TextView) ((ViewGroup) start.getParent()).getChildAt(0);
        assertTrue(title instanceof CBTextView);
        assertSame(FontLoader.getBoldTypeface(dashboard), title.getTypeface());

        SqureImageview rate = dashboard.findViewById(R.id.txt_rate);
        // Given exactly 100 wide and 30 high, the icon must still measure 100 by 100, so its
        // height follows its width over an exact height spec.
        rate.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(100, rate.getMeasuredWidth());
        assertEquals(100, rate.getMeasuredHeight());
    }
}
