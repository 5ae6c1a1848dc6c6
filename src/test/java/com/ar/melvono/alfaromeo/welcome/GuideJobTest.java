/*
 * Drives the guide screen end to end under Robolectric. Opening "/guide" shows the privacy dialog;
 * its first clickable span is checked for its text and clicked, which must start the agreement
 * screen; then the dialog's right button must close the dialog. Paging the guide's ViewPager
 * reveals the enter button, and clicking it must start login, store the guide flag and finish the
 * guide. CarCloud.server() runs first, so the carcloud.url property is set before any screen
 * opens.
 */
package com.ar.melvono.alfaromeo.welcome;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.click;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.dialogWith;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.screen;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.shows;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide: the privacy dialog links to the agreement page, agreeing closes it, and the last
 * page's button stores the guide flag and leads to login.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest {

    @Test
    public void agreeLeadsToLogin() {
        CarCloud.server();
        Activity guide = open("/guide");
        Dialog privacy = dialogWith("个人隐私保护指引");

        TextView prompt = privacy.findViewById(R.id.tv_content_prompt);
        Spanned text = (Spanned) prompt.getText();
        // The prompt is a Spanned carrying ClickableSpan links; links[0] is taken as the agreement
        // link, and the next assertion pins the text it covers so a changed prompt fails here
        // instead of opening some other page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议与隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick with the prompt view acts as a tap on the span; started(guide) then
        // reads the intent that the guide launched in response.
        links[0].onClick(prompt);
        Intent protocol = started(guide);
        assertEquals(".account.activity.RegisterProtocolActivity", screen(protocol));
        Activity agreement = open(protocol);
        assertTrue(shows(agreement.getWindow().getDecorView(), "用户协议与隐私政策"));

        // The right button is the agree action; the privacy dialog must no longer be showing
        // afterwards.
        clickInDialog(R.id.tv_right);
        assertFalse(privacy.isShowing());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_into).getVisibility());
        click(guide, R.id.tv_into);

        assertEquals(".account.activity.LoginActivity", screen(started(guide)));
        // The stored boolean under key_user_guide must be true once the enter button has been
        // used.
        assertTrue(TXSharedPreferencesUtils.getBoolean("key_user_guide"));
        assertTrue(guide.isFinishing());
    }
}
