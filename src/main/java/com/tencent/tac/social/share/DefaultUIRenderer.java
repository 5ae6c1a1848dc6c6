/*
 * Default share chooser: a bottom dialog fragment that shows up to six channel buttons, each with
 * an icon and label. showChooser stores the callback and passes the channel IDs through fragment
 * arguments; onCreateDialog inflates the layout and binds the buttons from those arguments. A tap
 * hands the chosen channel ID to the callback and closes the dialog.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tac.social.R;

public class DefaultUIRenderer extends DialogFragment implements ShareUIRenderer {

    /**
     * Held on the instance, not in arguments, so it is lost if the fragment is recreated; clicks
     * then only dismiss.
     */
    private TACShareDialog.Callback callback;
    /**
     * The channel list last bound to the views, copied from the arguments.
     */
    private int[] channels;

    /**
     * Any fragment already shown under the "dialog" tag is removed in the same transaction, so
     * only one chooser is on screen; the transaction is added to the back stack so Back closes it.
     */
    @Override
    public void showChooser(Activity activity, int[] channels, TACShareDialog.Callback callback) {
        this.callback = callback;

        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        Bundle args = new Bundle();
        args.putIntArray("channels", channels);
        setArguments(args);

        show(ft, "dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in onCreateDialog, so the arguments set in showChooser are already available to
        // bindChannelViews.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TACShareBottomDialogStyle);

        // Get the layout inflater
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tac_share, null);

        bindChannelViews(view);

        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    /**
     * Widening the window to full width and pinning it to the bottom is done in onStart because
     * the dialog's window is set up only after creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        //make the dialog cross the screen horizontally
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Fills six fixed slots in order with channels that have both an icon and a label, skipping
     * unknown IDs. For channels {1, 3, 4}, slot 1 gets 1, slot 2 skips 3 (no resources) and gets
     * 4, slots 3 and 4 become invisible and slots 5 and 6 are gone. Channels beyond the sixth
     * usable one are not shown.
     */
    private void bindChannelViews(View rootView) {
        int[] channels = getArguments().getIntArray("channels");
        this.channels = channels;

        if (channels != null) {
            int[] ivShareIds = {
                    R.id.btn_share1,
                    R.id.btn_share2,
                    R.id.btn_share3,
                    R.id.btn_share4,
                    R.id.btn_share5,
                    R.id.btn_share6};
            int[] tvLabelIds = {
                    R.id.label_share1,
                    R.id.label_share2,
                    R.id.label_share3,
                    R.id.label_share4,
                    R.id.label_share5,
                    R.id.label_share6};

            // Shared across slots so each slot resumes scanning after the channel used by the
            // previous one.
            int channelIndex = 0;
            for (int i = 0; i < 6; i++) {
                int ivShareId = ivShareIds[i];
                int tvLabelId = tvLabelIds[i];

                // Fresh per slot; when the list is used up it stays {0, 0} and the slot is hidden.
                int[] channelInfo = new int[2];
                while (channelIndex < channels.length) {
                    int channel = channels[channelIndex++];
                    resolveChannelInfo(channel, channelInfo);

                    //found
                    if (channelInfo[0] > 0 && channelInfo[1] > 0) {
                        break;
                    }
                }

                ImageView ivShare = (ImageView) rootView.findViewById(ivShareId);
                TextView tvLabel = (TextView) rootView.findViewById(tvLabelId);
                if (channelInfo[0] > 0 && channelInfo[1] > 0) {
                    ivShare.setImageResource(channelInfo[0]);
                    // channelIndex was already advanced past the matched channel, hence the minus
                    // one.
                    ivShare.setTag(channels[channelIndex - 1]);
                    tvLabel.setText(channelInfo[1]);
                    ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                onChannelSelected(getActivity(), (Integer) v.getTag(), callback);
                            }
                            dismiss();
                        }
                    });
                } else {//没找到替补的通道
                    // The first four slots stay invisible so the first row keeps its spacing; the
                    // last two collapse entirely.
                    if (i < 4) {
                        ivShare.setVisibility(View.INVISIBLE);
                        tvLabel.setVisibility(View.INVISIBLE);
                    } else {
                        ivShare.setVisibility(View.GONE);
                        tvLabel.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The cancel button is bound even when no channels were passed.
        View ivClose = rootView.findViewById(R.id.btn_cancel);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Writes the drawable ID to outValue[0] and the string ID to outValue[1]; IDs with no case,
     * such as 3, get 0 for both and are treated as unsupported.
     */
    private void resolveChannelInfo(int channel, int[] outValue) {
        //0 drawable
        //1 string
        int ivIconDrawableId = 0;
        int tvLabelResId = 0;
        switch (channel) {
            case 1:
                ivIconDrawableId = R.drawable.ic_tac_share_wechat_session;
                tvLabelResId = R.string.tac_share_wechat_session;
                break;
            case 2:
                ivIconDrawableId = R.drawable.ic_tac_share_wechat_timeline;
                tvLabelResId = R.string.tac_share_wechat_timeline;
                break;
            case 4:
                ivIconDrawableId = R.drawable.ic_tac_share_qq;
                tvLabelResId = R.string.tac_share_qq;
                break;
            case 5:
                ivIconDrawableId = R.drawable.ic_tac_share_qzone;
                tvLabelResId = R.string.tac_share_qzone;
                break;
            case 6:
                ivIconDrawableId = R.drawable.ic_tac_share_weibo;
                tvLabelResId = R.string.tac_share_weibo;
                break;
            case 99:
                ivIconDrawableId = R.drawable.ic_tac_share_others;
                tvLabelResId = R.string.tac_share_others;
                break;
            default:
                break;
        }
        outValue[0] = ivIconDrawableId;
        outValue[1] = tvLabelResId;
    }

    /**
     * Protected so subclasses can intercept the selection before it reaches the callback.
     */
    protected void onChannelSelected(Activity activity, int channelId, TACShareDialog.Callback callback) {
        callback.onChannelSelected(activity, channelId);
    }
}
