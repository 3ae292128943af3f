/*
 * Binds VideoBean entries to list rows, showing each video's title, like, comment and view counts
 * and a thumbnail, and attaching two click handlers per row. The like area sends the video's id
 * through LikeJson and writes the returned string into that row's like label. The comment area
 * copies the video's fields into CommentActivity's static fields and then starts that activity.
 * The list passed in is the one the ArrayAdapter superclass holds, so getCount and getView read
 * the same entries the superclass manages.
 */
package com.app.videohai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.videohai.bean.VideoBean;
import com.app.videohai.json.LikeJson;
import com.app.videohai.utils.LoadImages;
import com.app.videohai.view.CommentActivity;
import com.welroza.videohai.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EndlessAdapter extends ArrayAdapter<VideoBean> {
    private ArrayList<VideoBean> itemList;
    private Activity ctx;
    private int layoutId;
    private LoadImages loadImages;

    public EndlessAdapter(Activity ctx, ArrayList<VideoBean> itemList,
                          int layoutId) {
        super(ctx, layoutId, itemList);
        this.itemList = itemList;
        this.ctx = ctx;
        this.layoutId = layoutId;
        loadImages = new LoadImages(ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list draws empty instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the bean's hashCode, not from the position.
        return itemList.get(position).hashCode();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Each row's handlers act on that row's video.
        final int vitri = position;
        // A recycled row is reused as is; a new one is inflated only when none is given, and
        // attachToRoot is false because the ListView adds the row itself.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) ctx
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, parent, false);
        }



        TextView tv = (TextView) v.findViewById(R.id.txt_title_item);
        tv.setText(itemList.get(position).getTitle());
        final TextView txt_view = (TextView) v.findViewById(R.id.txt_titlei_view);
        final TextView txt_like = (TextView) v.findViewById(R.id.txt_like);
        final TextView txt_comment = (TextView) v.findViewById(R.id.txt_comment);

        // Counts arrive as strings; "0" shows only the bare label, while e.g. "12" shows "12
        // Likes". The comment count below follows the same rule.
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

        // Zero views blanks the label; e.g. "5" becomes " Views: 5".
        if (itemList.get(position).getView().equals("0")) {

            txt_view.setText("");
        } else {
            txt_view.setText(" Views: " + itemList.get(position).getView());
        }




        ImageView img_video = (ImageView) v.findViewById(R.id.img_video);
        ImageView view = (ImageView) v.findViewById(R.id.img_loading);

        // LoadImages fills img_video from the video's image link on every bind, so a recycled row
        // gets the thumbnail of its new position.
        loadImages.loadImage(itemList.get(position).getLink_image(),img_video);
        LinearLayout layout_like = (LinearLayout) v.findViewById(R.id.layout_like);
        LinearLayout layout_comment = (LinearLayout) v.findViewById(R.id.layout_comment);
        // Both listeners are set again on each bind, replacing those of the row's previous
        // position, so clicks act on the current video.
        layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("test_like", vitri + "");
                ArrayList<NameValuePair> param_inbox=new ArrayList<>();
                param_inbox.add(new BasicNameValuePair("id",itemList.get(vitri).getId()+""));
                new LikeJson(param_inbox,ctx){
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        Log.d("test_like", "ssss" + s);
                        // The string LikeJson hands back becomes the like label of the row
                        // captured when the click happened.
                        txt_like.setText(s + " Likes");
                    }
                }.execute();

            }
        });
        layout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it =new Intent(ctx,CommentActivity.class);
                // CommentActivity reads the video from these static fields, not from Intent
                // extras, so they must be set before startActivity.
                CommentActivity.linkvideo=itemList.get(vitri).getLink_video();
                CommentActivity.linkimage=itemList.get(vitri).getLink_image();
                CommentActivity.title=itemList.get(vitri).getTitle();
                CommentActivity.view=itemList.get(vitri).getView();
                CommentActivity.id=itemList.get(vitri).getId();

                ctx.startActivity(it);
            }
        });









        return v;
    }


}
