// Stand-in for the Tencent captcha SDK's dialog: a small dialog whose verify button answers the
// listener with ret 0, a ticket and a randstr; closing it answers ret 2.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    private final String mAppId;
    private final TCaptchaVerifyListener mListener;

    /**
     * jsonParams is ignored in this stub, while the real dialog takes it as extra options for the
     * captcha page.
     */
    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String jsonParams) {
        super(context);
        mAppId = appId;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("Captcha");
        root.addView(title);
        Button verify = new Button(getContext());
        verify.setText("Verify");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(0);
            }
        });
        root.addView(verify);
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(2);
            }
        });
        root.addView(close);
        setContentView(root);
    }

    /** Presses the verify button: the listener gets ret 0 with a fresh ticket and randstr. */
    public void verify() {
        answer(0);
    }

    private void answer(int ret) {
        dismiss();
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            result.put("appid", mAppId);
            if (ret == 0) {
                // The real SDK gets ticket and randstr from the captcha service after the user
                // solves a challenge; here they come from a random UUID with no challenge.
                String token = UUID.randomUUID().toString().replace("-", "");
                result.put("ticket", "t" + token);
                result.put("randstr", "@" + token.substring(0, 4));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mListener.onVerifyCallback(result);
    }
}
