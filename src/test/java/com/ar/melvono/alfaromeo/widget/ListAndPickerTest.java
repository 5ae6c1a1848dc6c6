package com.ar.melvono.alfaromeo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screens' adapter binds rows from data and reports clicks and page ends; the option
 * picker hands back the picked item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListAndPickerTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
            helper.addOnClickListener(android.R.id.text1);
        }
    }

    private void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    @Test
    public void adapterBindsRowsAndReportsClicksAndLoadMore() {
        RecyclerView rv = new RecyclerView(mActivity);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        final TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        final List<Integer> clicked = new ArrayList<>();
        final int[] loadMore = {0};
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicked.add(position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore[0]++;
            }
        }, rv);
        rv.setAdapter(adapter);
        mActivity.setContentView(rv);
        layout(rv);

        assertEquals("a", ((TextView) rv.getChildAt(0)).getText().toString());
        assertEquals("b", ((TextView) rv.getChildAt(1)).getText().toString());
        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);

        shadowOf(mActivity.getMainLooper()).idle();
        assertEquals(1, loadMore[0]);

        adapter.addData(Arrays.asList("c"));
        adapter.loadMoreEnd(true);
        layout(rv);
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", ((TextView) rv.getChildAt(2)).getText().toString());
    }

    @Test
    public void emptyDataShowsTheEmptyView() {
        RecyclerView rv = new RecyclerView(mActivity);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        TextAdapter adapter = new TextAdapter(null);
        rv.setAdapter(adapter);
        TextView empty = new TextView(mActivity);
        adapter.setEmptyView(empty);
        layout(rv);

        assertEquals(1, adapter.getItemCount());
        assertEquals(empty, ((ViewGroup) rv.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void pickerReturnsThePickedItem() {
        final List<String> items = Arrays.asList("门店A", "门店B", "门店C");
        final List<String> picked = new ArrayList<>();
        OptionsPickerView<String> picker = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                picked.add(items.get(options1));
            }
        }).setCyclic(false, false, false).build();
        picker.setPicker(items);
        picker.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        WheelView wheel = (WheelView) root.getChildAt(0);
        assertEquals(3, wheel.getDisplayedValues().length);
        wheel.setCurrentItem(2);
        ((Button) root.getChildAt(1)).performClick();

        assertEquals(Arrays.asList("门店C"), picked);
        assertFalse(dialog.isShowing());
    }
}
