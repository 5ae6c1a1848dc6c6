// Stand-in for the vivo push SDK: push switch state callback.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
