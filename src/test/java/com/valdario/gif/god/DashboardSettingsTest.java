/*
 * Robolectric checks of what the dashboard's and the settings screen's buttons start: the
 * live-wallpaper chooser, the image pager, store pages, sharing and the more-apps search. Each
 * test reaches the dashboard through Screens.dashboard, so the splash's 3 seconds run first, and
 * opens settings by clicking txt_setting and building the activity that click started. The tests
 * pin the differences between the two screens. The dashboard puts rate and share behind a wait
 * dialog and asks before more apps or on back, while settings starts the same intents during the
 * click.
 */
package com.valdario.gif.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.valdario.gif.god.data.BokehRainbowWallpaper;
import com.valdario.lord.kishan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardSettingsTest {
    /**
     * The package id in these expected values must match the application id the tests run under.
     */
    private static final String STORE_PAGE = "market://details?id=com.valdario.lord.kishan";
    private static final String MORE_APPS = "market://search?q=pub:Valdario";

    @Test
    public void startAndLiveWallpaperOpenTheChooserOnThisWallpaper() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.txt_Start).performClick();
        // The dashboard's start uses startActivity and settings below uses startActivityForResult
        // with request code 0, but both must target this app's wallpaper service.
        assertChooser(shadowOf(dashboard).getNextStartedActivity());

        Activity settings = settings(dashboard);
        settings.findViewById(R.id.lin_wallpaper).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertChooser(started.intent);
    }

    private static void assertChooser(Intent intent) {
        // The action and the extra key are literal strings, the values of WallpaperManager's
        // live-wallpaper change action and its component extra.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        assertEquals(new ComponentName("com.valdario.lord.kishan", BokehRainbowWallpaper.class.getName()),
                intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    private static Activity settings(DashboardActivity dashboard) throws Exception {
        dashboard.findViewById(R.id.txt_setting).performClick();
        // Screens.next builds the activity from the intent the dashboard started, so this also
        // checks where the click leads.
        Activity settings = Screens.next(dashboard);
        assertTrue(settings instanceof SettingsActivity);
        return settings;
    }

    @Test
    public void settingsOpensTheImagePager() throws Exception {
        Activity settings = settings(Screens.dashboard());
        settings.findViewById(R.id.lin_img).performClick();
        assertTrue(Screens.next(settings) instanceof ImageActivity);
    }

    @Test
    public void rateAndShareWaitOnTheDashboardAndRunAtOnceInSettings() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.txt_rate).performClick();
        // The rate click must first show the wait dialog and start nothing yet.
        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please wait...", shadowOf(wait).getMessage());
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        // After 200 ms of looper time the dialog must be gone and the store page started.
        Screens.idle(200);
        assertFalse(wait.isShowing());
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(dashboard).getNextStartedActivity().getData());

        dashboard.findViewById(R.id.txt_share).performClick();
        // Share is delayed the same way, with nothing started by the click itself.
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        Screens.idle(200);
        assertShare(shadowOf(dashboard).getNextStartedActivity());

        Activity settings = settings(dashboard);
        // In settings the same actions start during the click, with no idle needed.
        settings.findViewById(R.id.lin_rate).performClick();
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(settings).getNextStartedActivity().getData());
        settings.findViewById(R.id.lin_share).performClick();
        assertShare(shadowOf(settings).getNextStartedActivity());
    }

    private static void assertShare(Intent chooser) {
        // The share must be a chooser whose inner intent is ACTION_SEND with text carrying this
        // package's store details path.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.valdario.lord.kishan"));
    }

    @Test
    public void moreAppsAsksOnTheDashboardAndOpensAtOnceInSettings() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.txt_more_app).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("More Apps", shadowOf(dialog).getTitle());
        // The negative button must dismiss the dialog without starting anything, and idle(0) lets
        // the dismissal run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(dashboard).peekNextStartedActivity());

        dashboard.findViewById(R.id.txt_more_app).performClick();
        // The positive button must open the publisher search page, the same one
        // AppUtils.openMoreApps builds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(Uri.parse(MORE_APPS), shadowOf(dashboard).getNextStartedActivity().getData());

        Activity settings = settings(dashboard);
        settings.findViewById(R.id.lin_more).performClick();
        assertEquals(Uri.parse(MORE_APPS), shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksToRateYesOpensTheStoreNoFinishes() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        // Back shows a Rate dialog instead of leaving; its positive button opens the store and
        // keeps the dashboard open.
        dashboard.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(dashboard).getNextStartedActivity().getData());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        // The negative button must finish the dashboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void storePagesOpenOnTheWebWhereNoStoreAppIsThere() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // that no registered activity resolves, so the store-app scheme fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A fake browser handles https VIEW intents only, so the web fallback in
        // AppUtils.openStore is the only start that can succeed.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(browser, web);

        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        // The expected URI is the web prefix followed by the same details path.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.valdario.lord.kishan"),
                shadowOf(dashboard).getNextStartedActivity().getData());
    }
}
