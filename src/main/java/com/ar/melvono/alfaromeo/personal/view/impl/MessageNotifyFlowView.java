/*
 * Shows a paged list of notification messages for the `din` read from shared preferences, loading
 * pages of 10 through the presenter, with each request bounded by a timestamp. onCreate builds the
 * list and loads the first page from the current time, and it registers a push listener under key
 * 3 that clears and reloads the list. onStart requests the remind count, which is posted on
 * EventBus when it succeeds. onResume and onPause attach and detach the swipe-to-delete touch
 * listener, and onDestroy removes the push listener. The presenter's list callback goes through
 * handleListData, which decides whether to replace or append rows and sets the load-more state; a
 * delete reloads from the first page.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.adapter.MessageNotifyAdapter;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageListPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.MessageListPressenter;
import com.ar.melvono.alfaromeo.personal.view.IMessageListView;
import com.ar.melvono.alfaromeo.personal.widget.RecyclerTouchListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.push.TXPushListener;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageNotifyFlowView extends PersonalCenterBaseLoadingFlowView<IMessageListPresenter> implements IMessageListView {
    private RecyclerView mListRV;
    private MessageNotifyAdapter adapter;
    /**
     * Key passed to every presenter call; when it is empty, loadData and the push listener do
     * nothing.
     */
    private String din;
    private View emptyView;
    private RecyclerTouchListener onTouchListener;
    /**
     * type and nickname are only forwarded as extras to the detail screen.
     */
    private String type;
    private String nickname;
    /**
     * Kept so onDestroy can remove the same instance that was registered under key 3.
     */
    private TXPushListener mPushListener;
    public MessageNotifyFlowView(Activity activity) {
        super(activity);
    }

    public MessageNotifyFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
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
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the count is refreshed each time the screen becomes visible
        // again.
        getPresenter().getCarRemindCount(din);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swipe handling is attached only while resumed and is removed in onPause, which keeps the
        // add and remove calls paired.
        mListRV.addOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mListRV.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TXPushManager.getInstance().removeListener(3, mPushListener);
    }

    private void initView() {
        // Inflated without a parent and then handed to setContentView, which places it in the
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.message_notify_layout,null,false);
        mListRV = (RecyclerView) view.findViewById(R.id.rv_list);
        setContentView(view);
        // These values must be read before loadData, because loadData returns at once while din is
        // empty.
        din = TXSharedPreferencesUtils.getValue("messageDin");
        type = TXSharedPreferencesUtils.getValue("messageType");
        nickname = TXSharedPreferencesUtils.getValue("messageNickname");
        initAdapter();
        loadData( System.currentTimeMillis());
        initPushListener();
    }

    private void initAdapter() {
        // The RecyclerView's parent is passed only for layout params; the view is not attached
        // until handleListData sets it as the adapter's empty view.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_message_centre_empty, (ViewGroup) mListRV.getParent(), false);
        adapter = new MessageNotifyAdapter(R.layout.message_notify_item_layout,null);
        mListRV.setAdapter(adapter);
        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            MessageCenterNotifyResponse responses;
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rv_item) {
                    showLoadingView();
                    // Marks the item as read only in local memory and redraws that row, then opens
                    // the detail screen with the same item object.
                    responses = (MessageCenterNotifyResponse) MessageNotifyFlowView.this.adapter.getItem(position);
                    responses.setRemind(false);
                    MessageNotifyFlowView.this.adapter.notifyItemChanged(position);
                    hideLoadingView();
                    detailIntent((MessageCenterNotifyResponse) MessageNotifyFlowView.this.adapter.getItem(position));
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is anchored on the timestamp of the last loaded row; for example,
                // if the last row has timestamp T, the request asks for 10 items with timestamp T.
                // This call reads index size - 1, so it needs at least one row.
                MessageCenterNotifyResponse response = (MessageCenterNotifyResponse) MessageNotifyFlowView.this.adapter.getData().get(MessageNotifyFlowView.this.adapter.getData().size() - 1);
                loadData(response.getTimestamp());
            }
        }, mListRV);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries from the first page, using the current time.
                loadData( System.currentTimeMillis());
            }
        });
        onTouchListener = new RecyclerTouchListener(getActivity(), mListRV);
        onTouchListener
                .setSwipeOptionViews(R.id.tv_delete)
                .setSwipeable(R.id.rv_item, R.id.tv_delete, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.tv_delete) {
                            showLoadingView();
                            // The delete request uses the row's uuid; the loading view stays up
                            // until the delectMsg callback hides it.
                            getPresenter().delectMsg(din, ((MessageCenterNotifyResponse) MessageNotifyFlowView.this.adapter.getItem(position)).getUuid());
                        }
                    }
                });
    }

    private void initPushListener() {
        TXPushManager.getInstance().addListener(3, mPushListener = new TXPushListener() {
            @Override
            public void onReceiveCallback(String jsonData) {
                if (!TextUtils.isEmpty(din)) {
                    // Clearing the data makes handleListData treat the next result as a first page
                    // and call setNewData instead of appending.
                    adapter.setNewData(null);
                    loadData(System.currentTimeMillis());
                }
            }
        });
    }

    @Override
    public void getControlMsgList(BaseResponse<List<MessageControlResponse>> response) {

    }

    @Override
    public void getCarRemindCount(BaseResponse<CarRemindCountResponse> response) {
        // Only code 0 is acted on, and the whole response is posted to the default EventBus; any
        // other code only hides the loading view.
        int code = response.getCode();
        hideLoadingView();

        switch (code) {
            case 0:
                EventBus.getDefault().post(response);
                break;
        }
    }

    @Override
    public void getNotifyMsgList(BaseResponse<List<MessageCenterNotifyResponse>> response) {
        int code = response.getCode();
        hideLoadingView();

        switch (code) {
            case 0:
                handleListData(response.getData());
                break;
            default:
                // A failed page marks load-more as failed so the adapter can offer a retry, and it
                // toasts the server message.
                adapter.loadMoreFail();
                CustomeDialogUtils.showToast(getActivity(),response.getMsg());
                break;
        }
    }

    @Override
    public void delectMsg(BaseResponse response) {
        int code = response.getCode();
        hideLoadingView();
        switch (code) {
            case 0:
                // After a delete the list is rebuilt from the first page instead of removing the
                // single row.
                adapter.setNewData(null);
                loadData(System.currentTimeMillis());
                break;
            default:
                CustomeDialogUtils.showToast(getActivity(),response.getMsg());
                break;
        }
    }

    /**
     * The page size is fixed at 10 and must match the size check in handleListData; each page
     * request also refreshes the remind count.
     */
    private void loadData( long timestamp) {
        if (TextUtils.isEmpty(din) || getPresenter() == null) {
            return;
        }
        showLoadingView();
        getPresenter().getNotifyMsgList(din, 10, timestamp);
        getPresenter().getCarRemindCount(din);
    }

    /**
     * When the adapter holds no data, the first page replaces it; later pages are appended. A full
     * page of 10 means more may follow. A shorter page, for example 7 rows on top of 20, ends
     * loading with loadMoreEnd(true). A null list counts as a failure.
     */
    private void handleListData(List<MessageCenterNotifyResponse> datas) {
        if (datas != null) {
            if (adapter.getData().isEmpty()) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            if (datas.size() == 10) {
                adapter.loadMoreComplete();
            } else {
                // The data can still be empty here only when the first page returned no rows, so
                // the empty view is shown instead of a load-more end.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        } else {
            adapter.loadMoreFail();
        }
    }
    private void detailIntent(MessageCenterNotifyResponse data) {
        // The extras carry the tapped item together with the type and nickname read in initView.
        Intent intent = Router.fromPath("/message/detail");
        intent.putExtra("from", 16);
        intent.putExtra("data",data);
        intent.putExtra("messageType",type);
        intent.putExtra("messageNickname",nickname);
        ActivityUtils.startActivity(getActivity(), intent);
    }

}
