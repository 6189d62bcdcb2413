/*
 * Turns single taps on a RecyclerView's rows into item clicks that carry the row view and its
 * adapter position, without consuming the touch stream. Every event passes through
 * onInterceptTouchEvent, which feeds it to a GestureDetector and reports a click only when the
 * detector recognises a tap on a row.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    private OnItemClickListener listener;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, final OnItemClickListener listener) {

        this.listener = listener;

        // Only single taps are reported as item clicks.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true for the up event of
                // a single tap, and that is the signal onInterceptTouchEvent checks.
                return true;
            }

        });
    }



    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());

        // Short-circuit evaluation feeds the detector only when a row lies under the touch and a
        // listener is set; taps on empty space never reach it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {

            // The position can be RecyclerView.NO_POSITION (-1) when the row has no adapter
            // position, for example during a pending layout update.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }

        // Always false, so RecyclerView keeps scrolling and its rows still receive the touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
