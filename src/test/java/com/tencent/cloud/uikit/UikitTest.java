/*
 * Robolectric tests of four uikit pieces, each run inside a plain Activity built fresh before
 * every test: the CustomeDialogUtils dialog, the TelephoneEditText change callback,
 * PinCodeEditText completion and the toolbar added by SystemUiUtils.showActionBar. Every callback
 * records into mEvents, and the assertions read that list to learn which callbacks fired, in what
 * order and how often.
 */
package com.tencent.cloud.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.cloud.uikit.ui.widget.IovToolbar;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.TelephoneEditText;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * What the screens rest on: the common dialog, the edit texts' change listener, the PIN boxes and the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UikitTest {

    private Activity mActivity;

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so a dialog or toolbar can
        // attach to a live window.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void dialogShowsItsTextsAndPassesRightClickToListener() {
        // The second text is empty and only the right label is given; the test expects the prompt
        // line and the left button to be hidden as a result.
        CustomeDialogUtils.showDialog(mActivity, "账号创建成功！", "", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEvents.add(v.getId());
                // The dialog closes only because this listener cancels it; the final assertFalse
                // depends on this call.
                CustomeDialogUtils.cancleDialog();
            }
        });
        // Returns the most recently shown dialog, which is the one showDialog just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("账号创建成功！", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_content_prompt).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_left).getVisibility());
        TextView right = (TextView) dialog.findViewById(R.id.tv_right);
        assertEquals("确认", right.getText().toString());

        right.performClick();

        // The recorded id is a boxed Integer, so assertEquals compares it through equals against
        // the boxed R.id value.
        assertEquals(R.id.tv_right, mEvents.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editTextReportsChanges() {
        TelephoneEditText phone = new TelephoneEditText(mActivity, Robolectric.buildAttributeSet().build());
        phone.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEvents.add(s.toString());
            }
        });

        phone.setText("138");

        // Only the last recorded text is read, so the check holds however many callbacks setText
        // triggers.
        assertEquals("138", mEvents.get(mEvents.size() - 1));
    }

    @Test
    public void pinBoxesReportCompletionAfterLastDigit() {
        PinCodeEditText pin = new PinCodeEditText(mActivity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLength, "6").build());
        pin.setInputCompleteListener(new PinCodeEditText.inputCompleteListener() {
            @Override
            public void inputComplete(PinCodeEditText view, String content) {
                mEvents.add(content);
            }
        });

        // Five digits are one short of the maxLength of 6, so no completion may be reported yet.
        pin.append("12345");
        assertTrue(mEvents.isEmpty());
        // This would make seven digits; the test expects the seventh to be dropped and a single
        // callback carrying six digits.
        pin.append("67");

        assertEquals(1, mEvents.size());
        assertEquals("123456", mEvents.get(0));
        assertEquals("123456", pin.getContent());
    }

    @Test
    public void toolbarSitsAboveContentAndBackGoesToListener() {
        FrameLayout content = new FrameLayout(mActivity);
        mActivity.setContentView(content);
        IovToolbar toolbar = SystemUiUtils.showActionBar(mActivity, "车辆列表");
        toolbar.setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEvents.add("back");
            }
        });

        // The test expects the content's new parent to hold the toolbar at index 0 and the content
        // at index 1.
        ViewGroup column = (ViewGroup) content.getParent();
        assertSame(toolbar, column.getChildAt(0));
        assertSame(content, column.getChildAt(1));
        assertEquals("车辆列表", ((TextView) toolbar.findViewById(R.id.uikit_toolbar_title)).getText().toString());
        // A second call for the same activity must return the existing toolbar rather than add
        // another.
        assertSame(toolbar, SystemUiUtils.showActionBar(mActivity, "车辆列表"));

        // Clicking the back view must reach the listener given to setHomeAsUpListener.
        toolbar.findViewById(R.id.uikit_toolbar_back).performClick();

        assertEquals("back", mEvents.get(0));
    }
}
