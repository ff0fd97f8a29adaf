/*
 * Shows Pojo_comment_post posts in layout_post_recycle rows, which have no post picture.
 * onCreateViewHolder inflates a row, the ViewHolder caches the name, description and date text
 * views plus the profile image, and onBindViewHolder fills them from the record at the given
 * position. The profile image is loaded through Picasso, with the dummy mipmap as placeholder.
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

public class GetPostComment_RecylerViewAdapter extends RecyclerView.Adapter<GetPostComment_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list by reference; its size is what getItemCount returns.
     */
    public List<Pojo_comment_post> commentList;

    public GetPostComment_RecylerViewAdapter(List<Pojo_comment_post> commentList, Context context) {
        this.commentList = commentList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_recycle, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Pojo_comment_post commentData = commentList.get(position);

        holder.tvName.setText(commentData.getName());
        // The title and description are shown in one view, separated by a single space.
        holder.tvdesc.setText(commentData.getTitle() + " " + commentData.getDesc());
        holder.tvdate.setText(commentData.getDate());


        // A profile value equal to the text "null" loads the dummy image directly. Any other value
        // is loaded as given, and the dummy is shown if that load fails.
        if (commentData.getImgProfile().equals("null")) {
            Picasso.with(context).load(R.mipmap.dummy).error(R.mipmap.dummy).into(holder.image);
        } else {
            Picasso.with(context).load(commentData.getImgProfile()).error(R.mipmap.dummy).into(holder.image);
        }

    }


    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvName, tvdesc, tvdate;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            // These ids belong to layout_post_recycle; this row has no imgPost view, unlike the
            // layout used by the image adapter.
            tvName = (TextView) itemView.findViewById(R.id.txtPostMen);
            image = (ImageView) itemView.findViewById(R.id.imgPostProfile);
            tvdesc = (TextView) itemView.findViewById(R.id.txtPostDesc);
            tvdate = (TextView) itemView.findViewById(R.id.txtPostHours);

        }

    }

}
