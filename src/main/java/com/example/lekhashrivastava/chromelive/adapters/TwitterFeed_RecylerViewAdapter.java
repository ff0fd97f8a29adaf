/*
 * Binds feed entries to one layout. Each row shows the author, the content rendered from HTML
 * markup, the date, and an image that Picasso loads by URL. A load-more callback can be stored
 * through setOnLoadMoreListener.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.HomeClickDashBoardActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_twitterfeed;
import com.squareup.picasso.Picasso;

import java.util.List;

    public class TwitterFeed_RecylerViewAdapter extends RecyclerView.Adapter<TwitterFeed_RecylerViewAdapter.ViewHolder>{

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private HomeClickDashBoardActivity activity;

    public List<Pojo_twitterfeed> twitterfeedList;
    public Context context;
    public TwitterFeed_RecylerViewAdapter(List<Pojo_twitterfeed> twitterfeedList, Context context) {
        this.twitterfeedList=twitterfeedList;
        this.context=context;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_twitterfeed, parent, false);

            return  new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

          // position must index into twitterfeedList.
          final Pojo_twitterfeed pojo_twitterfeed=twitterfeedList.get(position);

            holder.tvAuthorName.setText(pojo_twitterfeed.getAuthorName());
            // Html.fromHtml turns markup into styled text, so tags such as <b> render as
            // formatting instead of showing literally.
            holder.tvcontent.setText(Html.fromHtml(pojo_twitterfeed.getContent()));
            holder.tvDate.setText(pojo_twitterfeed.getDates());
            // Picasso loads asynchronously. Starting a new load into the same ImageView cancels
            // the earlier one, so a recycled row does not end up with the image of the entry it
            // showed before.
            Picasso.with(context).load(pojo_twitterfeed.getImgUrl()).into(holder.image);


    }




    @Override
    public int getItemCount() {
        // Size of the shared list; add to it and notify to show more rows.
        return twitterfeedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvtime;
        public TextView tvcontent;
        public TextView tvAuthorName;
        public TextView tvDate;
        public ImageView image;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            tvcontent =(TextView) itemView.findViewById(R.id.tvacontent);
            tvAuthorName =(TextView) itemView.findViewById(R.id.tvauthorName);
            tvDate =(TextView) itemView.findViewById(R.id.tvdate);
            image=(ImageView)itemView.findViewById(R.id.imgtwitter);
            progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar1);

        }
    }

    /**
     * One-method callback that a host registers through setOnLoadMoreListener to be asked for more
     * items.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
