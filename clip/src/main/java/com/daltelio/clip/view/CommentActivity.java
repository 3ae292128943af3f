/*
 * Shows one video with its comment thread and a box for posting a comment. The video id, links,
 * title and view count come from public static fields that must be set before the activity starts.
 * onCreate loads comment page 1 and fills the player and header from those fields. Reaching the
 * end of the list makes EndlessListview_Comment call loadData, which requests the next page, and
 * posting a comment through CommentJson reloads from page 1.
 */
package com.daltelio.clip.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltelio.clip.R;
import com.daltelio.clip.adapter.EndlessAdapter_Comment;
import com.daltelio.clip.adapter.EndlessListview_Comment;
import com.daltelio.clip.bean.CommentBean;
import com.daltelio.clip.json.CommentJson;
import com.daltelio.clip.json.LoadCommentJson;
import com.daltelio.clip.utils.URL_CONTACT;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentActivity extends Activity implements EndlessListview_Comment.EndlessListener {
private EditText edt;
    EndlessListview_Comment lv;
    /**
     * Last page requested by scrolling; set back to 1 after each post.
     */
    private int page = 1;
    private ArrayList<CommentBean> arr;
    private ImageView img_send;
    private TextView txt_title_comment,txt_view_comment;
    private JCVideoPlayer playvideo;
    /**
     * These are set by the launching code and read in onCreate, and id is sent with every request.
     * Being static, they keep their last values across instances.
     */
    public static  String id,linkvideo,linkimage,title,view;
    private EndlessAdapter_Comment ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        // Any exception during setup is caught and ignored, so the screen may be only partly
        // built.
        try {

            edt = (EditText) findViewById(R.id.txtCreateChat);
            lv =(EndlessListview_Comment)findViewById(R.id.lv_comment);
            // The request runs asynchronously, so its result arrives after onCreate returns and
            // after the header views below are bound.
            loaddata(1);
            txt_title_comment=(TextView)findViewById(R.id.txt_title_comment);
            txt_view_comment=(TextView)findViewById(R.id.txt_view_comment);
            playvideo = (JCVideoPlayer)findViewById(R.id.video_item_comment);
            // The "" prefix turns a null field into the text "null" instead of passing null to the
            // player.
            playvideo.setUp(""+linkvideo,""+linkimage,"");
            txt_view_comment.setText("Views: "+view);
            txt_title_comment.setText(""+title);
            img_send =(ImageView)findViewById(R.id.img_send);
            img_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendComment();

                }
            });
        } catch (Exception e) {
        }
    }

    private void loaddata(int page_next) {
        ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();

        param_inbox.add(new BasicNameValuePair("id",""+id));
        param_inbox.add(new BasicNameValuePair("page",""+page_next));
        // Page 1 replaces arr and attaches a new adapter and listener; a later page is appended,
        // and a null one ends the paging. A null page 1 leaves the list as it was.
        new LoadCommentJson(param_inbox, this, URL_CONTACT.URL_LOAD_COMMENT) {
            @Override
            protected void onPostExecute(ArrayList<CommentBean> result) {
                super.onPostExecute(result);
                // This tests the captured argument rather than the page field, so each callback
                // knows which page it asked for, even when several are in flight.
                if(page_next>1){
                    lv.addNewData(result);
                }
                else if(result!=null){

                    arr = result;
                    ad = new EndlessAdapter_Comment(CommentActivity.this,arr,R.layout.itemt_comment);
                    lv.setLoadingView(R.layout.loading_layout);
                    lv.setAdapter(ad);
                    lv.setListener(CommentActivity.this);
                }
            }

        }
                .execute();
    }

    private void SendComment() {
        // Only exactly empty text is refused; text made only of spaces is still sent.
        if(!edt.getText().toString().equals("")){
            ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();

            param_inbox.add(new BasicNameValuePair("id",""+id));
            param_inbox.add(new BasicNameValuePair("content",""+edt.getText().toString()));
            new CommentJson(param_inbox, this) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Paging restarts from the first page whatever the post result was. The input
                    // is cleared only after the request completes.
                    page = 1;
                    loaddata(1);
                    edt.setText("");

                }

            }
                    .execute();
        }
        else{
            Toast.makeText(this,"Comment not empty",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void loadData() {
        // Incrementing before the request means scrolling first asks for page 2, since onCreate
        // already loaded page 1.
        page++;
        loaddata(page);
    }
}
