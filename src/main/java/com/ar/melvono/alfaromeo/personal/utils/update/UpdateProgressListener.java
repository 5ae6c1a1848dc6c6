/*
 * Callbacks for an APK download: start, integer percent progress, and end.
 */
package com.ar.melvono.alfaromeo.personal.utils.update;

public interface UpdateProgressListener {
    void start();

    void progress(int progress);

    void end();
}
