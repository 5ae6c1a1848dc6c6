/*
 * Callback contract that hands a raw touch MotionEvent to an implementer.
 */
package com.ar.melvono.alfaromeo.personal.widget;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
