/*
 * Turns a ListView into an endless list of comments that asks its owner for more when scrolled to
 * the end. onScroll notices that the last row is visible, sets isLoading, shows the footer and
 * calls listener.loadData. The owner then passes the new comments to addNewData, which appends
 * them to the EndlessAdapter_Comment, removes the footer and clears isLoading. setLoadingView and
 * setListener must run before the first scroll to the end, since onScroll uses both the footer and
 * the listener.
 */
package com.app.videohai.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.app.videohai.bean.CommentBean;

import java.util.ArrayList;

public class EndlessListview_Comment extends ListView implements AbsListView.OnScrollListener{


    /**
     * Implemented by the owner to fetch the next batch, which it then hands to addNewData.
     */
    public interface EndlessListener{
        public void loadData();
    }

    private EndlessAdapter_Comment adapter;
    private View footer;
    /**
     * True from the scroll trigger until addNewData gets non-null data, so one reach of the end
     * calls loadData only once.
     */
    private boolean isLoading;
    private EndlessListener listener;


    public EndlessListview_Comment(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public EndlessListview_Comment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public EndlessListview_Comment(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public void setListener(EndlessListener listener) {
        this.listener = listener;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (getAdapter() == null)
            return;
        if (getAdapter().getCount() == 0)
            return;

        // E.g. first visible 10, 5 visible, 15 total: 15 >= 15 starts a load.
        int l = visibleItemCount + firstVisibleItem;
        if (l >= totalItemCount && !isLoading) {
            // It is time to add new data. We call the listener
            isLoading = true;
            addFooterView(footer);
            listener.loadData();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void setLoadingView(int resId) {
        LayoutInflater inflater = (LayoutInflater) super.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(resId, null);
    }

    /**
     * This overload takes the comment adapter type and keeps it for addNewData; any exception is
     * only logged.
     */
    public void setAdapter(EndlessAdapter_Comment adapter) {
        try {
            super.setAdapter(adapter);
            this.adapter = adapter;
            removeFooterView(footer);
        } catch (Exception e) {
            Log.e("loi: ",e+"");
        }


    }

    public void addNewData(ArrayList<CommentBean> data) {

        if (data != null) {
            removeFooterView(footer);
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            isLoading = false;
        } else {
            removeFooterView(footer);
        }

    }

    public EndlessListener getListener() {
        return listener;
    }



}
