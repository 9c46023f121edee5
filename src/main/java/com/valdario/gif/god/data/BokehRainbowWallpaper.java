/*
 * Each engine redraws on every surface change and whenever it becomes visible, and every draw
 * starts over: it lists the asset names, reads the chosen name from preferences, decodes that file
 * and stretches it over the canvas. Nothing is cached between draws, so a newly saved choice
 * appears on the next draw.
 */
package com.valdario.gif.god.data;

import app.font.AppUtils;
import app.font.Prefs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Live wallpaper: draws the image chosen under "key_Gifimage" (the first one when none is chosen)
 * from assets/krishna, scaled to the surface.
 */
public class BokehRainbowWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ImageEngine();
    }

    class ImageEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Only a change to visible redraws; hiding the wallpaper does nothing here.
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            ArrayList<String> names = AppUtils.getImageNames(BokehRainbowWallpaper.this);
            if (names.isEmpty()) {
                return;
            }
            // The stored name is used as given; a name that is not among the assets makes open()
            // throw, and that draw is skipped.
            String name = Prefs.getValue(BokehRainbowWallpaper.this, "key_Gifimage", names.get(0));
            Bitmap bitmap;
            try {
                InputStream inputStream = getAssets().open("krishna/" + name);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // lockCanvas gives null when the surface can't be drawn on, and then the frame is
            // skipped; a locked canvas must be posted back.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                // The null source rect takes the whole bitmap and the destination is the whole
                // canvas, so a 200x100 image on a 300x500 surface is stretched to 300x500 without
                // keeping its aspect.
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
