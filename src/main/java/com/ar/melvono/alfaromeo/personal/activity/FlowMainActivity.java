/*
 * Hosts the balance, buy and order tabs in one container: each tab's fragment is created the first
 * time it is chosen, unless restored, and afterwards only hidden or shown. selectTab is the single
 * switching path. A car picked on the balance tab is stored and opens the buy tab. A launch or new
 * intent with isFresh opens the order tab, and onNewIntent reattaches an existing order fragment
 * so that it starts again.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.fragment.FlowFeatureEnum;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.ui.BaseIovActivity;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

/**
 * 车联网流量: 余额流量 / 购流量 / 订单 三个页签(FlowFeatureEnum)。
 * 页签的 fragment 在首次选中时才创建; 选中的页签收到 setUserVisibleHint(true)。
 */
public class FlowMainActivity extends BaseIovActivity implements View.OnClickListener {

    /**
     * Order must match FlowFeatureEnum, since onClick maps position i to values()[i] and selectTab
     * colors tabs by ordinal.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_own, R.id.tv_tab_buy, R.id.tv_tab_order};

    /**
     * Indexed by ordinal; null means that tab's fragment is not created or restored yet.
     */
    private final Fragment[] mFragments = new Fragment[FlowFeatureEnum.values().length];
    /**
     * -1 until the first selectTab, which therefore hides nothing and clears no hint.
     */
    private int mCurTab = -1;
    /**
     * 余额流量页选中的车, 购流量页据此直接展示流量包
     */
    private CarListResponse.CarListBean mCarBean;
    /**
     * 支付结果页返回且订单页已存在时为 true, 订单页据此从第一页重新加载
     */
    private boolean mIsFresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_main_activity);
        SystemUiUtils.showActionBar(this, "车联网流量").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // After recreation the manager restores earlier fragments. They are found by the
        // feature-name tag that selectTab gave them, kept so selectTab shows them rather than
        // re-adding them, and hidden so only the next chosen tab appears.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (FlowFeatureEnum f : FlowFeatureEnum.values()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(f.name());
                if (fragment != null) {
                    mFragments[f.ordinal()] = fragment;
                    transaction.hide(fragment);
                    fragment.setUserVisibleHint(false);
                }
            }
            transaction.commitNow();
        }
        selectTab(getIntent().getBooleanExtra("isFresh", false) ? FlowFeatureEnum.CAR_LIFE : FlowFeatureEnum.HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Example: isFresh with an order fragment already made gives mIsFresh true and a reattach;
        // if none exists, mIsFresh is false and selectTab creates one.
        boolean isFresh = intent.getBooleanExtra("isFresh", false);
        // 订单页已存在才需重新加载; 此时才创建的订单页自己加载第一页
        mIsFresh = isFresh && mFragments[FlowFeatureEnum.CAR_LIFE.ordinal()] != null;
        if (isFresh) {
            selectTab(FlowFeatureEnum.CAR_LIFE);
        }
        if (mIsFresh) {
            // 已存在的订单页已在 onNewIntent 之前 start 过: 重新 attach 使其再次 start, 从第一页加载
            Fragment order = mFragments[FlowFeatureEnum.CAR_LIFE.ordinal()];
            getSupportFragmentManager().beginTransaction().detach(order).attach(order).commitNow();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(FlowFeatureEnum.values()[i]);
            }
        }
    }

    private void selectTab(FlowFeatureEnum feature) {
        int index = feature.ordinal();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reselecting the current tab hides nothing and just shows it again.
        if (mCurTab >= 0 && mCurTab != index) {
            transaction.hide(mFragments[mCurTab]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = Fragment.instantiate(this, feature.fragmentClass.getName());
            transaction.add(R.id.fl_content, mFragments[index], feature.name());
        } else {
            transaction.show(mFragments[index]);
        }
        // Synchronous, so the fragment is attached before the visibility hints below change.
        // Example: going from tab 0 to tab 1 hides 0 and hints it false, then shows or creates 1
        // and hints it true.
        transaction.commitNow();
        if (mCurTab >= 0 && mCurTab != index) {
            mFragments[mCurTab].setUserVisibleHint(false);
        }
        mFragments[index].setUserVisibleHint(true);
        mCurTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ResourcesUtils.getColor(
                    i == index ? R.color.text_color_primary : R.color.color2));
        }
    }

    /**
     * 余额流量页点选一辆车: 记下该车并切到购流量页
     */
    public void setBuyCarBean(CarListResponse.CarListBean carBean) {
        // Stored first, so the value is set before the buy tab is created or shown.
        mCarBean = carBean;
        selectTab(FlowFeatureEnum.MAP);
    }

    public CarListResponse.CarListBean getmCarBean() {
        return mCarBean;
    }

    public void setmCarBean(CarListResponse.CarListBean carBean) {
        mCarBean = carBean;
    }

    public boolean ismIsFresh() {
        return mIsFresh;
    }

    public void setmIsFresh(boolean isFresh) {
        mIsFresh = isFresh;
    }
}
