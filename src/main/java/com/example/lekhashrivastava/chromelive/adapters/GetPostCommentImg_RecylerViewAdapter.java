/*
 * Shows Pojo_comment_post posts in layout_post_recycle_with_img rows, each with an author picture
 * and a post picture. onBindViewHolder sets the name, the title and description joined together,
 * and the date. It then loads both images through Picasso, using the dummy mipmap as the fallback
 * for each.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_comment_post;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GetPostCommentImg_RecylerViewAdapter extends RecyclerView.Adapter<GetPostCommentImg_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * The adapter keeps the caller's list rather than a copy, and its size is the item count.
     */
    public List<Pojo_comment_post> commentList;

    public GetPostCommentImg_RecylerViewAdapter(List<Pojo_comment_post> commentList, Context context) {
        this.commentList = commentList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_recycle_with_img, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Pojo_comment_post commentData = commentList.get(position);

        holder.tvName.setText(commentData.getName());
        // The title and description are joined with one space; for example, a title of "Hi" and a
        // description of "all" display as "Hi all".
        holder.tvdesc.setText(commentData.getTitle() + " " + commentData.getDesc());
        holder.tvdate.setText(commentData.getDate());


        // The literal text "null" marks a missing image, and the dummy placeholder is loaded
        // directly. Any other value is used as the load source, and the dummy is shown if that
        // load fails.
        if (commentData.getImgProfile().equals("null")) {
            Picasso.with(context).load(R.mipmap.dummy).error(R.mipmap.dummy).into(holder.image);
        } else {
            Picasso.with(context).load(commentData.getImgProfile()).error(R.mipmap.dummy).into(holder.image);
        }
        if (commentData.getPostImg().equals("null")) {
            Picasso.with(context).load(R.mipmap.dummy).error(R.mipmap.dummy).into(holder.imgPost);
        } else {
            // fit().centerCrop() scales the post picture to the ImageView's measured size and
            // crops whatever overflows. The profile picture above is loaded without resizing.
            Picasso.with(context).load(commentData.getPostImg()).fit().centerCrop().error(R.mipmap.dummy).into(holder.imgPost);
        }
    }


    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvName, tvdesc, tvdate;
        public ImageView image,imgPost;

        public ViewHolder(View itemView) {
            super(itemView);

            // These ids come from layout_post_recycle_with_img; imgPost must exist there, or the
            // post image load has no target view.
            tvName = (TextView) itemView.findViewById(R.id.txtPostMen);
            image = (ImageView) itemView.findViewById(R.id.imgPostProfile);
            tvdesc = (TextView) itemView.findViewById(R.id.txtPostDesc);
            tvdate = (TextView) itemView.findViewById(R.id.txtPostHours);
            imgPost = (ImageView) itemView.findViewById(R.id.imgPost);

        }

    }

}
