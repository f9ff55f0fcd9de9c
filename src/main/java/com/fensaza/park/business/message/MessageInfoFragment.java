/*
 * Shows one list of messages in a RecyclerView. newInstance hands the list over both directly and
 * through the fragment's arguments. initViews uses the direct field and falls back to the
 * arguments only when that field is null, then attaches a MessageAdapter with an EmptyView header.
 */
package com.fensaza.park.business.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.adapter.EmptyView;
import com.common.library.ui.BaseFragment;
import com.fensaza.park.R;
import com.fensaza.park.adapter.MessageAdapter;
import com.fensaza.park.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoFragment extends BaseFragment {
    /**
     * May be null until initViews reads it from the arguments.
     */
    private List<MessageModel> messages;
    @BindView(R.id.rv_message_info_list) RecyclerView mRvMessageInfoList;

    public static MessageInfoFragment newInstance(List<MessageModel> messageModels) {
        MessageInfoFragment fragment = new MessageInfoFragment();
        fragment.setMessages(messageModels);
        // The arguments keep the list for a fragment that the system recreates.
        Bundle args = new Bundle();
        // The cast requires the list to be an ArrayList, otherwise it throws ClassCastException; a
        // null list passes the cast and is stored as null.
        args.putSerializable("extra_messages", (ArrayList<MessageModel>) messageModels);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMessages(List<MessageModel> messages) {
        // Stores the list reference as passed. The adapter in initViews is built from this field,
        // or from the arguments after a recreation.
        this.messages = messages;
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initViews() {
        // The arguments are read only when the field is null, so a list set through newInstance or
        // setMessages takes precedence.
        if (messages == null && getArguments() != null) {
            messages = (List<MessageModel>) getArguments().getSerializable("extra_messages");
        }
        mRvMessageInfoList.setLayoutManager(new LinearLayoutManager(context));
        MessageAdapter adapter = new MessageAdapter(context, messages);
        mRvMessageInfoList.setAdapter(adapter);

        // The EmptyView gets its hint text, hint color and icon before it is added as the
        // adapter's header.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setHint("暂无消息");
        emptyView.setHintColor(R.color.color_B9B9B9);
        emptyView.setIconResource(R.drawable.ic_empty);
        adapter.addHeaderView(emptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_info_fragment;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * Nothing is loaded here; the list arrives through newInstance or the arguments.
     */
    @Override
    public void onInitialized() {

    }
}
