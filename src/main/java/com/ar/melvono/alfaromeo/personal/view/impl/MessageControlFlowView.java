/*
 * Shows a paged list of control messages for the vehicle whose din is read from shared
 * preferences. initView builds the layout and adapter, then requests the first page starting from
 * the current time. loadData shows the loading view and asks the presenter for 10 messages from a
 * given timestamp. The presenter answers through getControlMsgList, which hides the loading view
 * and then either merges the page through handleListData or marks the load as failed and shows the
 * server message. The page size of 10 is used in two places: loadData requests it, and
 * handleListData compares against it.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.adapter.MessageControlAdapter;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageListPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.MessageListPressenter;
import com.ar.melvono.alfaromeo.personal.view.IMessageListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.List;

public class MessageControlFlowView extends PersonalCenterBaseLoadingFlowView<IMessageListPresenter> implements IMessageListView {
    private RecyclerView mListRV;
    private String din;
    private View emptyView;
    private String type;
    private String nickname;
    private MessageControlAdapter adapter;

    public MessageControlFlowView(Activity activity) {
        super(activity);
    }

    public MessageControlFlowView(Activity activity, IContentViewContainer viewContainer) {
        super(activity, viewContainer);
    }

    @Override
    protected IMessageListPresenter createPresenter() {
        return new MessageListPressenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * The stored din must be read before loadData, because loadData sends it with the request.
     * initAdapter must run first too, because the response handler writes into the adapter.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.message_control_layout, null, false);
        mListRV = view.findViewById(R.id.rv_list);
        setContentView(view);
        din = TXSharedPreferencesUtils.getValue("messageDin");
        type = TXSharedPreferencesUtils.getValue("messageType");
        nickname = TXSharedPreferencesUtils.getValue("messageNickname");
        initAdapter();
        loadData(System.currentTimeMillis());
    }

    private void initAdapter() {
        // The empty view takes the list's parent for layout parameters but is not attached to it.
        // handleListData shows it when nothing loads, and tapping it restarts from the current
        // time.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_message_centre_empty, (ViewGroup) mListRV.getParent(), false);
        adapter = new MessageControlAdapter(R.layout.message_control_item_layout, null);
        mListRV.setAdapter(adapter);
        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page starts at the timestamp of the last loaded message
                loadData(adapter.getData().get(adapter.getData().size() - 1).getTimestamp());
            }
        }, mListRV);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(System.currentTimeMillis());
            }
        });
    }

    @Override
    public void getControlMsgList(BaseResponse<List<MessageControlResponse>> listBaseResponse) {
        int code = listBaseResponse.getCode();
        hideLoadingView();
        // A code of 0 means success; any other code is treated as a failed page.
        if (code == 0) {
            handleListData(listBaseResponse.getData());
        } else {
            // This marks the pending load-more as failed so the adapter stops waiting for the
            // page.
            adapter.loadMoreFail();
            CustomeDialogUtils.showToast(getActivity(), listBaseResponse.getMsg());
        }
    }

    @Override
    public void getNotifyMsgList(BaseResponse<List<MessageCenterNotifyResponse>> listBaseResponse) {

    }

    @Override
    public void delectMsg(BaseResponse baseResponse) {

    }

    @Override
    public void getCarRemindCount(BaseResponse<CarRemindCountResponse> carRemindCountResponse) {

    }

    /**
     * The first page passes the current time, and later pages pass the last loaded item's
     * timestamp.
     */
    private void loadData(long timestamp) {
        showLoadingView();
        getPresenter().getControlMsgList(din, 10, timestamp);
    }

    private void handleListData(List<MessageControlResponse> replyList) {
        if (replyList !=null){
            // The first page replaces the adapter data, including after a retry from the empty
            // view. Later pages are appended.
            if (adapter.getData().isEmpty()) {
                adapter.setNewData(replyList);
            } else {
                adapter.addData(replyList);
            }
            // A full page of 10 may have more behind it, so paging stays open. With 7 items the
            // paging ends. If the first load returns 0 items, the list is still empty and the
            // empty view is shown.
            if (replyList.size() == 10) {
                adapter.loadMoreComplete();
            } else {
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }else {
            // Null data is handled the same as a failed load.
            adapter.loadMoreFail();
        }
    }
}
