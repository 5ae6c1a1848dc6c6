// Stand-in for the Tencent TAC social SDK: shows the channel chooser.
package com.tencent.tac.social.share;

import android.app.Activity;

public interface ShareUIRenderer {
    void showChooser(Activity activity, int[] channels, TACShareDialog.Callback callback);
}
