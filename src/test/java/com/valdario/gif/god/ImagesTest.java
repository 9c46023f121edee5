/*
 * Robolectric checks of the image features: the pager that walks the ten bundled images and saves
 * the shown one as the choice, the offline paging limit, the interstitial cadence, the selection
 * list registered as the wallpaper's settings, and the wallpaper's drawing. Images are compared by
 * one pixel's colour decoded from the asset itself. The choice is read back under key_Gifimage
 * through Prefs, the key BokehRainbowWallpaper reads. Native graphics mode makes bitmaps really
 * decode and draw, so pixels can be compared.
 */
package com.valdario.gif.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.font.AdCounters;
import app.font.Prefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.service.wallpaper.WallpaperService;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdario.gif.god.data.BokehRainbowWallpaper;
import com.valdario.lord.kishan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
    /**
     * The application context's preferences are the same ones the activities and the wallpaper
     * read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Dashboard, settings, then Images. */
    private static ImageActivity pager() throws Exception {
        DashboardActivity dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.txt_setting).performClick();
        Activity settings = Screens.next(dashboard);
        settings.findViewById(R.id.lin_img).performClick();
        return (ImageActivity) Screens.next(settings);
    }

    private static String name(int index) {
        // Index 0 gives image_01.png and index 9 gives image_10.png, and the zero-padding keeps
        // sorted asset order equal to index order.
        return String.format("image_%02d.png", index + 1);
    }

    private int assetColour(String name) throws Exception {
        try (InputStream in = context.getAssets().open("krishna/" + name)) {
            // Only the top-left pixel is compared, so this tells the images apart only where they
            // differ at that pixel.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private String chosen() {
        return Prefs.getValue(context, "key_Gifimage", null);
    }

    @Test
    public void pagerShowsEachImageAndMovesWithNextAndPrev() throws Exception {
        ImageActivity pager = pager();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        View prev = pager.findViewById(R.id.img_pre), next = pager.findViewById(R.id.img_next);
        assertEquals(10, viewPager.getAdapter().getCount());
        assertEquals(View.GONE, prev.getVisibility());
        for (int i = 0; i < 10; i++) {
            assertEquals(i, viewPager.getCurrentItem());
            // instantiateItem hands back the page fragment for position i, so its view can be read
            // without swiping to it.
            Fragment page = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, i);
            ImageView image = page.getView().findViewById(R.id.image_clock);
            assertEquals(assetColour(name(i)), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
            // Page 0 is skipped because no move has stored a choice yet; from page 1 on, each move
            // must have stored the shown name, and next hides only on the last page, index 9.
            if (i > 0) {
                assertEquals(name(i), chosen());
                assertEquals(View.VISIBLE, prev.getVisibility());
                assertEquals(i < 9 ? View.VISIBLE : View.GONE, next.getVisibility());
            }
            // On the last page this click must not move the pager, since one prev click afterwards
            // lands on 8.
            next.performClick();
            Screens.idle(0);
        }
        prev.performClick();
        Screens.idle(0);
        assertEquals(8, viewPager.getCurrentItem());
        assertEquals(name(8), chosen());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void offlineNextStopsAtIndexFiveWithAToast() throws Exception {
        // Six next clicks are made offline, but the pager must stop at index 5 and show the
        // connection toast.
        Screens.offline();
        ImageActivity pager = pager();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        for (int i = 0; i < 6; i++) {
            pager.findViewById(R.id.img_next).performClick();
            Screens.idle(0);
        }
        assertEquals(5, viewPager.getCurrentItem());
        assertEquals(pager.getString(R.string.connection_required_for_more), ShadowToast.getTextOfLatestToast());
    }

    private static long interstitialsShown() {
        // Log lines under Ads that begin with interstitial shown are the only evidence counted for
        // a shown interstitial.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial shown")).count();
    }

    @Test
    public void everySecondPageChangeWithALoadedInterstitialShowsItAfterAWait() throws Exception {
        // The counter is static and shared across tests, so it is set first; from 1, the second
        // counted change makes it 2, and that change shows the ad.
        AdCounters.clickCount = 1;
        ImageActivity pager = Robolectric.buildActivity(ImageActivity.class).create().get();
        View next = pager.findViewById(R.id.img_next);
        // No interstitial has loaded yet, so this click must not count, and idle(0) then lets the
        // load complete.
        next.performClick();
        assertEquals("nothing loaded yet: no count", 1, AdCounters.clickCount);
        Screens.idle(0);

        next.performClick();
        assertEquals(2, AdCounters.clickCount);
        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please wait while loading Ads...", shadowOf(wait).getMessage());
        // The wait lasts 500 ms: at 499 nothing is shown yet, and the 500th millisecond shows the
        // ad and closes the dialog.
        Screens.idle(499);
        assertEquals(0, interstitialsShown());
        Screens.idle(1);
        assertFalse(wait.isShowing());
        assertEquals(1, interstitialsShown());

        next.performClick();
        // At count 3 nothing is shown; count 4 shows again, which needs a new interstitial loaded
        // after the first one closed.
        Screens.idle(500);
        assertEquals(3, AdCounters.clickCount);
        assertEquals(1, interstitialsShown());
        next.performClick();
        Screens.idle(500);
        assertEquals("closing the first asked for another", 2, interstitialsShown());
    }

    @Test
    public void imageListIsTheWallpaperSettingsAndStoresTheTappedName() throws Exception {
        // Finds this package's wallpaper service with its metadata and reads the settings activity
        // it names, so the manifest link itself is tested.
        ResolveInfo service = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        String settings = new WallpaperInfo(context, service).getSettingsActivity();
        Activity list = Screens.start(new Intent().setClassName(context, settings));
        assertTrue(list instanceof ImageSelectionActivity);

        ListView listView = list.findViewById(R.id.listView);
        assertEquals(10, listView.getCount());
        // Row 3 must read image_04.png, following the sorted asset order.
        assertEquals(name(3), ((TextView) listView.getAdapter().getView(3, null, listView)).getText().toString());
        // Tapping a row must save its name and finish the list.
        shadowOf(listView).performItemClick(3);
        assertEquals(name(3), chosen());
        assertTrue(list.isFinishing());
    }

    @Test
    public void wallpaperDrawsTheChosenImageOverItsSurface() throws Exception {
        BokehRainbowWallpaper wallpaper = Robolectric.buildService(BokehRainbowWallpaper.class).create().get();
        WallpaperService.Engine engine = wallpaper.onCreateEngine();
        Bitmap surface = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        // lockCanvas returns a canvas over the test bitmap and every other call returns null,
        // which makes unlockCanvasAndPost a no-op.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);

        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 300, 500);
        // The bottom-right pixel shows the image was stretched over the full 300x500, and with no
        // choice saved the first name is drawn.
        assertEquals(assetColour(name(0)), surface.getPixel(299, 499));

        Prefs.setValue(context, "key_Gifimage", name(6));
        // A newly saved name changes the next draw, because each draw reads the preference again.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 300, 500);
        assertEquals(assetColour(name(6)), surface.getPixel(299, 499));
    }
}
