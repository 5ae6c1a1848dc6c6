/*
 * Shows one vehicle's messages in two tabs, notifications and remote control. Each tab's fragment
 * is built on first selection into one container, and tabs are then switched by hiding and
 * showing. The action bar title is the messageNickname preference, and a messageType extra of 1
 * opens the remote control tab first.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.fragment.MessageFeatureEnum;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.ui.BaseIovActivity;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

/**
 * 一辆车的消息: 通知消息 / 远程控制 两个页签(MessageFeatureEnum), 车辆取自 messageDin 等偏好。
 * 远程控制结果的推送(messageType 1)直接打开远程控制页签。
 */
public class MessageMainActivity extends BaseIovActivity implements View.OnClickListener {

    /**
     * Same order as MessageFeatureEnum, since onClick turns position i into values()[i].
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_notify, R.id.tv_tab_control};

    private final Fragment[] mFragments = new Fragment[MessageFeatureEnum.values().length];
    /**
     * -1 until the first selectTab, so that call hides nothing.
     */
    private int mCurTab = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_main_activity);
        SystemUiUtils.showActionBar(this, TXSharedPreferencesUtils.getValue("messageNickname"))
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // A missing messageType defaults to 0, which, like any value other than 1, opens HOME.
        selectTab(getIntent().getIntExtra("messageType", 0) == 1 ? MessageFeatureEnum.MAP : MessageFeatureEnum.HOME);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(MessageFeatureEnum.values()[i]);
            }
        }
    }

    private void selectTab(MessageFeatureEnum feature) {
        int index = feature.ordinal();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurTab >= 0 && mCurTab != index) {
            transaction.hide(mFragments[mCurTab]);
        }
        // Created once per tab and kept in mFragments, so later selections only show it. It is
        // added without a tag, and no visibility hint is set.
        if (mFragments[index] == null) {
            mFragments[index] = Fragment.instantiate(this, feature.fragmentClass.getName());
            transaction.add(R.id.fl_content, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // Committed synchronously, so the chosen fragment is added or shown before mCurTab moves
        // to it.
        transaction.commitNow();
        mCurTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ResourcesUtils.getColor(
                    i == index ? R.color.text_color_primary : R.color.color2));
        }
    }
}
