/*
 * A live wallpaper service whose engine draws one image from Preview_Wall.imgIdArray, scaled to
 * cover the screen and shifted with the launcher's horizontal scroll. The engine redraws in a
 * loop: draw() reposts drawRunner after 1 ms while the wallpaper is visible, and each run may move
 * to the next image depending on the "touch" and "disable" preferences. A double tap also moves to
 * the next image, and a fling draws a white line between its start and end points for one frame
 * when "sound" is true. The scroll offset and the current bitmaps live on the outer service and
 * are written by the engine.
 */
package com.Beltatix.ShivajiMaharajWallpaper.LiveWallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.view.GestureDetectorCompat;

import com.Beltatix.ShivajiMaharajWallpaper.Preview_Wallpaper.Preview_Wall;

public class MyWallpaperService extends WallpaperService {

    Bitmap scaledBitmap, sourceBitmap;

    /**
     * The launcher's pixel scroll offset, written by onOffsetsChanged and read by draw().
     */
    private int xOffset;

    /**
     * lastXOffset is only updated when the scaled image still reaches the right edge; lollipop is
     * the shift used when it does not.
     */
    int lastXOffset, picOffset,lollipop;
    float picRight;

    @Override
    public Engine onCreateEngine() {
        return new MyWallpaperEngine();
    }

    private class MyWallpaperEngine extends Engine implements GestureDetector.OnGestureListener,GestureDetector.OnDoubleTapListener {
         int soundZom;
        private boolean drawstar;

        /**
         * Index into integerArr; every advance wraps from the last image back to 0.
         */
        private int imageIndex = 0;
        private int lit = 0;
        Paint paint = new Paint();



        private GestureDetectorCompat gestureDetector;
        /**
         * The full-size wallpapers, in Preview_Wall's order; draw() reads integerArr[imageIndex].
         */
        private Integer[] integerArr = Preview_Wall.imgIdArray;

        private int[] liteArr = new int[]{};

        private boolean visible = true;
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable()
        {
            @Override
            public void run()
            {
                // "touch" defaults to true, so by default each run moves to the next image and
                // draws it. With 3 images, index 2 wraps to 0.
                if (prefs.getBoolean("touch",true)){
                    if (imageIndex < integerArr.length - 1)
                    {
                        imageIndex = imageIndex + 1;
                    }
                    else
                    {
                        imageIndex = 0;
                    }

                     draw();
                }

                 // "disable" defaults to false; when it is true the index moves one more step, so
                 // with "touch" also true each run skips ahead two images.
                 if (prefs.getBoolean("disable",false)){
                     if (imageIndex < integerArr.length - 1) {
                         imageIndex = imageIndex + 1;
                     }
                     else {
                         imageIndex = 0;
                     }
                }

                // Every run ends with a draw, even when neither preference changed the index, and
                // that draw schedules the next run.
                draw();

            }


        };

        private boolean isFlinged = false;

        private int yStart = 0;
        private int yEnd = 0;
        private int xStart = 0;
        private int xEnd = 0;

        SharedPreferences prefs ;

        public MyWallpaperEngine(){
            prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this);



            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(6f);
            // The loop starts here, before the surface exists; draw() copes because lockCanvas
            // then yields no canvas and nothing is drawn.
            handler.post(drawRunner);

        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);

            MyWallpaperService.this.xOffset = xPixelOffset;

            // Redraws at once so the image follows the home screen scroll without waiting for the
            // next loop run.
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // draw() reads this flag to decide whether to schedule the next run, so hiding the
            // wallpaper stops the loop.
            this.visible = visible;
            if (visible){
                handler.post(drawRunner);
            }
            else {
                handler.removeCallbacks(drawRunner);
            }

        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return super.getSurfaceHolder();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine gets no touch events, and the double tap and fling handlers
            // never fire.
            setTouchEventsEnabled(true);

        }

        private boolean enteredSensor = true;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {


            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            gestureDetector = new GestureDetectorCompat(getApplicationContext(), this);


            gestureDetector = new GestureDetectorCompat(getApplicationContext(), this);

            // Registers this engine for double taps too, so onDoubleTap can change the image.
            gestureDetector.setOnDoubleTapListener(this);



            super.onSurfaceCreated(holder);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {

            // Touch events reach the detector, which calls onFling and onDoubleTap below.
            this.gestureDetector.onTouchEvent(event);
            super.onTouchEvent(event);

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }

        private void draw(){

            SurfaceHolder surfaceHolder = getSurfaceHolder();
            Canvas canvas = null;
            try{
                canvas = surfaceHolder.lockCanvas();
                if(canvas != null){


                    // The resource is decoded and scaled again on every frame; nothing is cached
                    // between draws.
                    sourceBitmap = BitmapFactory.decodeResource(getResources(), integerArr[imageIndex]);
                    // Scale to cover the whole canvas, keeping the aspect ratio
                    float scale = Math.max((float) canvas.getWidth()/sourceBitmap.getWidth(), (float) canvas.getHeight()/sourceBitmap.getHeight());
                    // Example: a 1080x1920 canvas and a 1000x1000 image give scale max(1.08, 1.92)
                    // = 1.92, so the image becomes 1920x1920.
                    float scaledWidth = scale * sourceBitmap.getWidth();
                    float scaledHeight = scale * sourceBitmap.getHeight();
                    scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) scaledWidth, (int) scaledHeight, true);



                     picOffset = xOffset;
                     // picRight is where the image's right edge falls after the scroll shift. With
                     // a 1920-wide image and offset -500 it is 1420, which still covers a
                     // 1080-wide canvas.
                     picRight = scaledBitmap.getWidth() + picOffset;

                    if (picRight >= canvas.getWidth()){

                        canvas.drawBitmap(scaledBitmap, picOffset, 0, null);
                        lastXOffset = picOffset;
                    }else {


                        // With offset -1000, picRight is 920, so lollipop = 160 and the image is
                        // drawn at -840, which puts its right edge exactly at 1080.
                        lollipop = (int) (canvas.getWidth() - picRight);

                        canvas.drawBitmap(scaledBitmap, lollipop+picOffset, 0, null);
                    }


                    // The fling line appears on one frame only, because the flag is cleared right
                    // after drawing it.
                    if (this.isFlinged){
                        if (prefs.getBoolean("sound",true)){

                            canvas.drawLine(this.xStart, this.yStart, this.xEnd, this.yEnd, paint);
                        }
                        this.isFlinged = false;
                    }

                      // drawstar flips between true and false on each frame.
                      if (drawstar){
                        try {
                            if (prefs.getBoolean("lights",true)){

                            }
                        } catch (Exception e){

                        }
                        this.drawstar = false;
                    }
                    else {
                        this.drawstar = true;
                    }
                }

            }finally {
                // Unlocking in finally posts the canvas even if drawing throws, so the surface is
                // not left locked.
                if (canvas != null){
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing first leaves at most one pending run, so draws from scrolling, flings and
            // the loop do not start extra loops.
            handler.removeCallbacks(drawRunner);
            if (MyWallpaperEngine.this.visible) {
                handler.postDelayed(drawRunner, 1);
            }
        }




        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // The gesture's start and end points are kept for draw(), which uses them to draw the
            // line.
            this.yStart = (int) motionEvent.getY();
            this.yEnd = (int) motionEvent1.getY();
            this.xStart = (int) motionEvent.getX();
            this.xEnd = (int) motionEvent1.getX();

            this.isFlinged = true;
            draw();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // Follows the same "touch" rule and wrap-around as the loop, then redraws at once.
            if (prefs.getBoolean("touch",true)){
                if (imageIndex < integerArr.length - 1)
                {
                    imageIndex = imageIndex + 1;
                }
                else
                {
                    imageIndex = 0;
                }
                draw();
            }

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }

    }
}
