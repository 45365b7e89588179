/*
 * Only whether a type's query parameter is present counts here, and its value is ignored, though
 * in IMKit it says whether that type is aggregated into one row. Rows also show just a title and a
 * private or group label, where IMKit shows an avatar, the last message and the unread count.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit 2.x {@code ConversationListFragment} (not served). Lists the
 * conversations opened so far on this device (RongIM keeps them), most recent first, limited to
 * the conversation types named as query parameters of the Uri given by setUri (all, without one).
 * A tap opens the conversation again.
 */
public class ConversationListFragment extends Fragment {

    private Uri uri;
    private final List<Conversation> shown = new ArrayList<>();
    private BaseAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                Conversation conversation = shown.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(titleOf(conversation));
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        conversation.getConversationType() == Conversation.ConversationType.PRIVATE ? "私聊" : "群聊");
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = shown.get(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), titleOf(conversation));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown.clear();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            if (uri == null || uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                shown.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The title it was opened with, else the cached user or group name, else the target id. */
    private static String titleOf(Conversation conversation) {
        String title = conversation.getConversationTitle();
        if (title != null && !title.equals("")) {
            return title;
        }
        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                return user.getName();
            }
        } else {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) {
                return group.getName();
            }
        }
        return conversation.getTargetId();
    }
}
