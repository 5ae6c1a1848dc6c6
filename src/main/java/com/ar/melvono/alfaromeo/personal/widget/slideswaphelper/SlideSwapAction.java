/*
 * Contract for a swipe action that reports its width and the View it uses.
 */
package com.ar.melvono.alfaromeo.personal.widget.slideswaphelper;

import android.view.View;

public interface SlideSwapAction {
    float getActionWidth();
    View ItemView();
}
