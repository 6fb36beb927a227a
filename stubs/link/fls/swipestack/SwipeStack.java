/*
 * A stand-in for link.fls.swipestack.SwipeStack (the SwipeStack view library), which no registry
 * serves. A ViewGroup that shows the adapter's next cards stacked, the current one on top; a drag
 * or swipeTopViewToRight() swipes the top card away (no animation), advances the position and tells
 * the listener, which hears onStackEmpty once no card is left.
 */
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeStack extends FrameLayout {
    private static final int STACK_SIZE = 3;

    private Adapter adapter;
    private SwipeStackListener listener;
    private int position;
    private float downX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void resetStack() {
        position = 0;
        refresh();
    }

    public void swipeTopViewToRight() {
        swipe(true);
    }

    /** The top card (the last child, drawn last) is the one at the current position; before an adapter, none. */
    private void refresh() {
        removeAllViews();
        int end = adapter == null ? 0 : Math.min(position + STACK_SIZE, adapter.getCount());
        for (int i = end - 1; i >= position; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY((i - position) * 8 * getResources().getDisplayMetrics().density);
            addView(card);
        }
    }

    private void swipe(boolean right) {
        if (adapter == null || position >= adapter.getCount()) {
            return;
        }
        int swiped = position++;
        refresh();
        if (listener != null) {
            if (right) {
                listener.onViewSwipedToRight(swiped);
            } else {
                listener.onViewSwipedToLeft(swiped);
            }
            if (position >= adapter.getCount()) {
                listener.onStackEmpty();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** A drag moves the top card; let go past a quarter of the width, it is swiped to that side. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        View top = getChildAt(getChildCount() - 1);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 4f) {
                    swipe(dx > 0);
                    break;
                }
                // fall through: not far enough, the card goes back
            default:
                top.setTranslationX(0);
        }
        return true;
    }
}
