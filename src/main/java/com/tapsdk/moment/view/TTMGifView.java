/*
 * Custom view that plays an android.graphics.Movie scaled down to fit its measure spec and
 * centred. onMeasure picks one scale factor that never enlarges the movie, and onLayout centres
 * the scaled frame. onDraw maps uptime to a frame time, draws that frame and, while visible and
 * not paused, schedules the next frame, forming a loop. The visibility and screen callbacks gate
 * that loop through the visible flag, and setPaused moves the start time so playback resumes where
 * it stopped.
 */
package com.tapsdk.moment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 动图显示View
 */
public class TTMGifView extends View {

    /**
     * Used as the loop length when the movie reports a zero duration.
     */
    private static final int DEFAULT_DURATION = 1000;

    private int movieResId;
    private Movie movie;

    /**
     * Uptime at which frame 0 counts as played; 0 means not started, so the first updateMovieTime
     * sets it.
     */
    private long movieStartTime;
    private int movieTime = 0;

    private float movieX;
    private float movieY;

    /**
     * Factor of at most 1 set by onMeasure and applied to the canvas in drawMovie.
     */
    private float scale;

    private int scaledWidth;
    private int scaledHeight;

    private volatile boolean paused = false;
    private boolean visible = true;

    public TTMGifView(Context context) {
        this(context, null);
    }

    public TTMGifView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @SuppressLint("NewApi")
    public TTMGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Every frame of this view is rendered into a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        if (movieStartTime == 0) {
            movieStartTime = now;
        }
        int dur = movie.duration();
        if (dur == 0) {
            dur = DEFAULT_DURATION;
        }
        // Frame time wraps at the duration: start 10000, now 12500 and duration 1000 give
        // movieTime 500.
        movieTime = (int) ((now - movieStartTime) % dur);
    }

    public Movie getMovie() {
        return movie;
    }

    private void drawMovie(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        // The position is divided by scale because the canvas is already scaled: movieX 50 at
        // scale 0.5 becomes 100 movie units, which lands at 50 pixels.
        movie.draw(canvas, movieX / scale, movieY / scale);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // Playing advances the clock and re-posts a frame only while visible; paused redraws
            // the frame at the current movieTime without scheduling another.
            if (!paused) {
                updateMovieTime();
                drawMovie(canvas);
                invalidateIfVisible();
            } else {
                drawMovie(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centring example: width 300 and scaledWidth 200 give movieX 50.
        movieX = (getWidth() - scaledWidth) / 2f;
        movieY = (getHeight() - scaledHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1f;
            float scaleW = 1f;

            if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                int maximumWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                int maximumHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }
            // The larger shrink ratio wins: a 400x200 movie in a 200-wide, 300-high spec gives
            // scaleW 2 and scaleH 1, so scale is 0.5 and the size is 200x100. A smaller movie
            // keeps scale 1.
            scale = 1f / Math.max(scaleH, scaleW);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            // With no movie, the view takes its suggested minimum size.
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // The visible flag is also set by the two visibility callbacks and by onLayout; whichever
        // runs last decides whether frames keep being posted.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        try (InputStream stream = getResources().openRawResource(this.movieResId)) {
            // An IOException is printed, and layout is still requested below.
            movie = Movie.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        requestLayout();
    }

    public void setMovieTime(int time) {
        // This value holds only while paused; when playing, the next onDraw recomputes movieTime
        // from the clock.
        movieTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Resuming moves the start time back by movieTime: uptime 20000 and movieTime 500 give
            // start 19500, so the next frame continues at 500.
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return this.paused;
    }
}
