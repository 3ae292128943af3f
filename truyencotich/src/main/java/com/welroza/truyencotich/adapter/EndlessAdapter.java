/*
 * Binds VideoBean rows for the video lists, showing each row's title, thumbnail and its view, like
 * and comment counters. A like tap posts the row's id through LikeJson and writes the returned
 * text into that row's like label. A comment tap copies the video's link, image, title, view count
 * and id into static fields of CommentActivity, then starts it. Those fields must be set before
 * the activity reads them. The list passed in is the same object the adapter works on, so rows
 * added through the adapter show up in the caller's list too.
 */
package com.welroza.truyencotich.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welroza.truyencotich.R;
import com.welroza.truyencotich.bean.VideoBean;
import com.welroza.truyencotich.json.LikeJson;
import com.welroza.truyencotich.utils.LoadImages;
import com.welroza.truyencotich.view.CommentActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Adapter for video rows with title, view, like and comment counters. Taps on like or comment act
 * on the tapped row's video.
 */
public class EndlessAdapter extends ArrayAdapter<VideoBean> {
    private Activity ctx;
    private ArrayList<VideoBean> itemList;
    private LoadImages loadImages;
    private int layoutId;

    public EndlessAdapter(Activity ctx, ArrayList<VideoBean> itemList, int layoutId) {
        super(ctx, layoutId, itemList);
        this.itemList = itemList;
        this.ctx = ctx;
        this.layoutId = layoutId;
        loadImages = new LoadImages(ctx);
    }

    /**
     * When no list is attached, this reports no rows.
     */
    public int getCount() {
        // The count is read from the held list on each call, so it follows rows appended to that
        // list.
        return itemList != null ? itemList.size() : 0;
    }

    public long getItemId(int position) {

        // Ids come from the bean's hashCode, not the position, so an id follows the object rather
        // than its place in the list.
        return itemList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;

        // Each row's handlers act on that row's video.
        final int vitri = position;
        if (result == null) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating against parent with false gives the row the list's layout params without
            // attaching it; the ListView attaches it itself.
            result = inflater.inflate(layoutId, parent, false);
        }
        TextView tv = (TextView) result.findViewById(R.id.txt_title_item);
        tv.setText(itemList.get(position).getTitle());

        final TextView txt_view = (TextView) result.findViewById(R.id.txt_titlei_view);
        final TextView txt_like = (TextView) result.findViewById(R.id.txt_like);
        TextView txt_comment = (TextView) result.findViewById(R.id.txt_comment);
        // Counters are strings compared with "0". Zero likes shows a bare "Likes" label, while
        // "12" shows "12 Likes". getLike() and getComment() must not return null here.
        if (!itemList.get(position).getLike().equals("0")) {
            txt_like.setText(itemList.get(position).getLike() + " Likes");
        } else {
            txt_like.setText("Likes");
        }
        if (!itemList.get(position).getComment().equals("0")) {
            txt_comment.setText(itemList.get(position).getComment() + " Comments");
        } else {
            txt_comment.setText("Comments");
        }
        // A view count of "0" leaves the label empty, while "57" shows " Views: 57".
        if (itemList.get(position).getView().equals("0")) {
            txt_view.setText("");
        } else {
            txt_view.setText(" Views: " + itemList.get(position).getView());
        }

        ImageView img_video = (ImageView) result.findViewById(R.id.img_video);
        ImageView view = (ImageView) result.findViewById(R.id.img_loading);
        loadImages.loadImage(itemList.get(position).getLink_image(), img_video);
        LinearLayout layout_like = (LinearLayout) result.findViewById(R.id.layout_like);
        LinearLayout layout_comment = (LinearLayout) result.findViewById(R.id.layout_comment);
        // Listeners are set again on every bind, which replaces those of the recycled row's
        // previous position. A tap therefore always acts on the video currently shown.
        layout_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("test_like", "" + vitri);
                ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
                // The video id is sent as a string under the key "id".
                param_inbox.add(new BasicNameValuePair("id", itemList.get(vitri).getId() + ""));
                LikeJson json = new LikeJson(param_inbox, ctx) {
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        Log.d("test_like", "ssss" + s);
                        // The text LikeJson returns is shown as is, followed by " Likes". Only the
                        // label captured for this bind changes; the bean's like count is left as
                        // it was.
                        txt_like.setText(s + " Likes");
                    }
                };
                json.execute();
            }
        });
        layout_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent it = new Intent(ctx, CommentActivity.class);
                // CommentActivity gets its video from these static fields, not from the Intent.
                // That is why all five are assigned before startActivity.
                CommentActivity.linkvideo = itemList.get(vitri).getLink_video();
                CommentActivity.linkimage = itemList.get(vitri).getLink_image();
                CommentActivity.title = itemList.get(vitri).getTitle();
                CommentActivity.view = itemList.get(vitri).getView();
                CommentActivity.id = itemList.get(vitri).getId();
                ctx.startActivity(it);
            }
        });
        return result;
    }
}
