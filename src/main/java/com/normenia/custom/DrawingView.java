/*
 * Keeps finished strokes in paths and the stroke under the finger in path, and redraws both on
 * every invalidate. Touch events build path point by point, and lifting the finger moves it into
 * paths. Undo pops the last stroke onto undonePaths, redo pops it back, and starting a new stroke
 * empties undonePaths.
 */
package com.normenia.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A transparent view drawn on by touch. Each touch from down to up is one stroke; undo and redo
 * move the last stroke between the drawn and the undone list.
 */
public class DrawingView extends View {

    /**
     * One paint serves every stroke, so a change to colour or width affects all strokes, old ones
     * too, on the next draw.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ArrayList<Path> paths = new ArrayList<>();
    ArrayList<Path> undonePaths = new ArrayList<>();
    /**
     * Non-null only between ACTION_DOWN and ACTION_UP.
     */
    Path path;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Committed strokes are drawn oldest first, so later ones paint over earlier ones.
        for (Path p : paths) {
            canvas.drawPath(p, paint);
        }
        // The unfinished stroke shows while the finger moves.
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The move and up cases rely on ACTION_DOWN having created path first.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                // A new stroke ends what redo could bring back.
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Points are joined by straight segments, so a fast swipe gives visible corners.
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // A stroke is committed only on up, so one undo removes one whole stroke.
                paths.add(path);
                path = null;
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps getting the MOVE and UP events that
        // follow the DOWN.
        return true;
    }

    public void onClickUndo() {
        if (paths.size() > 0) {
            // With strokes A, B, C drawn, undo leaves A, B and puts C on undonePaths; redo
            // restores A, B, C, while a new stroke instead would drop C for good.
            undonePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    public void onClickRedo() {
        if (undonePaths.size() > 0) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }
}
