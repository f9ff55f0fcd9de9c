package com.fensaza.park.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A vertical picker wheel. It draws the items that fit in its height, the centre one between two
 * lines and in a darker colour: that one is the current item. Dragging moves the items, a fling
 * keeps them moving (FlingTask), and every move ends by settling on an item (ScrollTask), after
 * which the OnItemSelectedListener hears of it. A tap on another row scrolls that row to the
 * centre. A looping wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /** smoothScroll actions: a tap on a row, the end of a fling, the end of a drag. */
    static final int ACTION_CLICK = 0;
    static final int ACTION_FLING = 1;
    static final int ACTION_DRAG = 2;

    private static final int VISIBLE_ITEMS = 5;

    final WheelHandler handler;
    OnItemSelectedListener onItemSelectedListener;
    /**
     * Pixels scrolled from selectedIndex; a positive value brings later items to the centre.
     * Written by the timer tasks and by touch, read by drawing.
     */
    volatile int totalScrollY;
    /** The item at the centre when totalScrollY is 0. */
    int selectedIndex;
    float itemHeight;

    private WheelAdapter adapter;
    private boolean loop;
    private final Paint centerPaint;
    private final Paint outerPaint;
    private final Paint linePaint;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private Timer timer;
    private TimerTask scrollTask;
    private float lastY;
    private float downY;
    /** Pixels from the centre to the tapped row, used by ACTION_CLICK. */
    private int clickOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, metrics);
        centerPaint = newTextPaint(0xFF333333, textSize);
        outerPaint = newTextPaint(0xFFAAAAAA, textSize);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(metrics.density);
        itemHeight = textSize * 2.2F;
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static Paint newTextPaint(int color, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * The current item stays where it is, or moves to the new last item when the new list is
     * shorter.
     */
    public final void setAdapter(WheelAdapter adapter) {
        int current = getCurrentItem();
        this.adapter = adapter;
        setCurrentItem(current);
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final void setLoop(boolean loop) {
        this.loop = loop;
    }

    public final boolean isLoop() {
        return loop;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Shows index at the centre at once, kept within the items. The listener is not called.
     */
    public final void setCurrentItem(int index) {
        stopScroll();
        selectedIndex = Math.max(0, Math.min(index, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item nearest the centre, 0 for an empty wheel.
     */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = selectedIndex + Math.round(totalScrollY / itemHeight);
        if (loop) {
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    final void fling(float velocityY) {
        schedule(new FlingTask(this, velocityY));
    }

    /**
     * Scrolls to the item nearest the centre, or for ACTION_CLICK to the tapped row.
     */
    final void smoothScroll(int action) {
        float rest = totalScrollY % itemHeight;
        float offset = -rest;
        if (Math.abs(rest) > itemHeight / 2) {
            offset = rest > 0 ? itemHeight - rest : -itemHeight - rest;
        }
        if (action == ACTION_CLICK) {
            offset += clickOffset;
        }
        schedule(new ScrollTask(this, Math.round(offset)));
    }

    final synchronized void stopScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /**
     * Runs the task every 10 ms on the wheel's timer thread, in place of any running one.
     */
    private synchronized void schedule(TimerTask task) {
        stopScroll();
        if (timer == null) {
            timer = new Timer("WheelView", true);
        }
        scrollTask = task;
        timer.schedule(task, 0, 10);
    }

    /**
     * Called on the handler's thread once a scroll has settled.
     */
    final void notifySelection() {
        if (onItemSelectedListener != null) {
            handler.post(new SelectionNotifier(this));
        }
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int scrolledItems = (int) (totalScrollY / itemHeight);
        float rest = totalScrollY - scrolledItems * itemHeight;
        int rows = (int) Math.ceil(centerY / itemHeight) + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = selectedIndex + scrolledItems + i;
            if (loop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - event.getY());
                lastY -= dy;
                totalScrollY += dy;
                if (!loop) {
                    float top = -selectedIndex * itemHeight;
                    float bottom = (getItemsCount() - 1 - selectedIndex) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (flung) {
                    break;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - downY) < touchSlop) {
                    int steps = Math.round((event.getY() - getHeight() / 2F) / itemHeight);
                    if (!loop) {
                        int current = getCurrentItem();
                        steps = Math.max(0, Math.min(current + steps, getItemsCount() - 1)) - current;
                    }
                    clickOffset = Math.round(steps * itemHeight);
                    smoothScroll(ACTION_CLICK);
                } else {
                    smoothScroll(ACTION_DRAG);
                }
                break;
        }
        return true;
    }
}
