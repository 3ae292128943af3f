/*
 * A ListView that asks its listener for more comments each time the last row comes into view, with
 * a footer shown while the request runs. isLoading stops repeat requests until addNewData receives
 * a non-null batch. setLoadingView must run before the end of the list is reached so the footer
 * exists, and setListener must run before any load starts.
 */
package com.welroza.truyencotich.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.welroza.truyencotich.bean.CommentBean;

import java.util.ArrayList;

public class EndlessListview_Comment extends ListView implements AbsListView.OnScrollListener {

    private EndlessAdapter_Comment adapter;
    private View footer;
    private boolean isLoading;
    private EndlessListener listener;

    public EndlessListview_Comment(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor makes the view its own scroll listener, so onScroll below always drives
        // the loading.
        super.setOnScrollListener(this);
    }

    public EndlessListview_Comment(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public EndlessListview_Comment(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public void setListener(EndlessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // No load is asked for while the adapter is missing or empty.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }

        // if you scroll to the bottom then the last visible one will be the
        // adapter count, so check all the time if we need to load more data
        int l = visibleItemCount + firstVisibleItem;
        // Example: 5 rows visible from index 10 of 15 gives 5 + 10 = 15 >= 15, so a load starts.
        // isLoading then blocks further calls while the footer is shown.
        if (l >= totalItemCount && !isLoading) {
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
        // The footer is inflated without a parent, so it gets its layout params only when the list
        // adds it.
        footer = inflater.inflate(resId, null);
    }

    public void setAdapter(EndlessAdapter_Comment adapter) {

        try {
            // The adapter is kept so addNewData can append to it. Any exception from setting it is
            // logged and not rethrown.
            super.setAdapter(adapter);
            this.adapter = adapter;
            // Setting an adapter also removes any footer left over from an earlier load.
            this.removeFooterView(footer);
        } catch (Exception exception) {
            Log.e("loi: ", exception + "");
        }
    }

    public void addNewData(ArrayList<CommentBean> data) {
        if (data != null) {
            this.removeFooterView(footer);
            // Rows are appended to the adapter's data, and isLoading is cleared only afterwards.
            // The next scroll to the end therefore asks for the following batch.
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            isLoading = false;
        } else {
            // A null batch removes the footer but leaves isLoading set, so scrolling starts no
            // further loads.
            this.removeFooterView(footer);
        }

    }

    public EndlessListener getListener() {
        return listener;
    }

    public interface EndlessListener {
        void loadData();
    }

}
