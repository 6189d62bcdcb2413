package tool.video.mobilenumber.callerscreenid.GPSMAP.clock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Calendar;

/**
 * One hand of the clock. Its image points up at 12 and turns about the view's centre; once set up
 * it shows the current time and moves on every interval until editing stops it at 12:00.
 */
public class ClocksHands extends AppCompatImageView {

    public static final int SECOND = 0, MINUTE = 1, HOUR = 2;

    /**
     * Main-looper handler, so every tick rotates the view on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    int kind;
    long interval;
    TextView text;

    Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime();
            // Reposts itself. Only removeCallbacks in start, stopAt12 or onDetachedFromWindow ends
            // the loop.
            handler.postDelayed(this, interval);
        }
    };

    public ClocksHands(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setupSecond(long interval, Drawable drawable) {
        start(SECOND, interval, drawable, null);
    }

    public void setupMinute(long interval, Drawable drawable, TextView text) {
        start(MINUTE, interval, drawable, text);
    }

    public void setupHour(long interval, Drawable drawable, TextView text) {
        start(HOUR, interval, drawable, text);
    }

    /**
     * Stops the minute hand at 12:00 so it can be dragged.
     */
    public void setMinuteDrawable(Drawable drawable) {
        stopAt12(drawable);
    }

    /**
     * Stops the hour hand at 12:00 so it can be dragged.
     */
    public void setHourDrawable(Drawable drawable) {
        stopAt12(drawable);
    }

    private void start(int kind, long interval, Drawable drawable, TextView text) {
        this.kind = kind;
        this.interval = interval;
        this.text = text;
        setImageDrawable(drawable);
        // Removing first keeps a repeated setup from running two tick loops at once.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void stopAt12(Drawable drawable) {
        handler.removeCallbacks(ticker);
        setImageDrawable(drawable);
        setRotation(0);
    }

    // Angles follow the drag handlers: 6 degrees a minute and 30 degrees an hour.
    void showTime() {
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, so noon and midnight both read 0 and the hour hand points
        // up.
        int hour = now.get(Calendar.HOUR);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        if (kind == SECOND) {
            setRotation(second * 6);
        } else if (kind == MINUTE) {
            // The minute hand also creeps 0.1 degree a second: 10:15:30 gives 15*6 + 30*0.1 = 93
            // degrees.
            setRotation(minute * 6 + second * 0.1f);
            if (text != null) {
                text.setText(minute < 10 ? "0" + minute : "" + minute);
            }
        } else {
            // Half a degree a minute: 3:30 gives 3*30 + 30*0.5 = 105 degrees.
            setRotation(hour * 30 + minute * 0.5f);
            if (text != null) {
                // Shown as 12 rather than 00 at noon and midnight.
                int shown = hour == 0 ? 12 : hour;
                text.setText(shown < 10 ? "0" + shown : "" + shown);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler's pending message does not keep ticking a removed hand.
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
