/*
 * Each listener builds a fresh event and appends it under the object's lock; each getter, holding
 * the same lock, hands back the whole list and puts an empty one in its place, so each event is
 * returned once and listeners never touch a list the caller holds.
 */
package dp.android.framework.impl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import dp.android.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers touch and key events on the UI thread; the render thread takes them with
 * getTouchEvents() and getKeyEvents(). Touches are turned into frame-buffer pixels:
 * (raw - offset) * scale.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    float scaleX, scaleY, offsetX, offsetY;
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

    public AndroidInput(Context context, View view, float scaleX, float scaleY,
            float offsetX, float offsetY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // Key events go only to the focused view, so the view takes focus here.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        // The masked action drops the pointer index, so second-finger downs and ups match the
        // first-finger cases.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                touchEvent.type = TouchEvent.TOUCH_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                break;
            default:
                // Other actions are consumed but not queued.
                return true;
        }
        // For moves the action index is 0, so a drag reports only the first pointer.
        int index = event.getActionIndex();
        // E.g. offsetX 100 and scaleX 0.5 turn a raw x of 300 into (300 - 100) * 0.5 = 100; the
        // cast truncates toward zero.
        touchEvent.x = (int) ((event.getX(index) - offsetX) * scaleX);
        touchEvent.y = (int) ((event.getY(index) - offsetY) * scaleY);
        synchronized (this) {
            touchEventsBuffer.add(touchEvent);
        }
        return true;
    }

    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // Batched repeats are left for other handlers.
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
            return false;
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN
                ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        synchronized (this) {
            keyEventsBuffer.add(keyEvent);
        }
        // Returning false lets the system's own key handling run too.
        return false;
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = touchEventsBuffer;
        touchEventsBuffer = new ArrayList<TouchEvent>();
        return touchEvents;
    }

    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> keyEvents = keyEventsBuffer;
        keyEventsBuffer = new ArrayList<KeyEvent>();
        return keyEvents;
    }
}
