/*
 * Lists stories by title, author and time. Tapping a row opens a DialougeFragmentSelectStorydesc
 * dialog that gets the story's title, author, time, image URL and description as Bundle arguments.
 * The dialog is shown through the framework FragmentManager of the activity that hosts the row.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.DialougeFragmentSelectStorydesc;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_topstory;

import java.util.List;

public class TopStories_RecylerViewAdapter extends RecyclerView.Adapter<TopStories_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_topstory> topstoryList;
    public Context context;

    public TopStories_RecylerViewAdapter(Context context, List<Pojo_topstory> topstoryList) {
        this.topstoryList = topstoryList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycle_topstory, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        final Pojo_topstory pojo_topstory = topstoryList.get(i);

        holder.stryTitle.setText(pojo_topstory.getStoryTitle());
        holder.storyAuthor.setText(pojo_topstory.getAuthorName());
        holder.storyTime.setText(pojo_topstory.getStoryTime());


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The row's view context must be an AppCompatActivity, or the cast throws
                // ClassCastException at tap time. This is the framework FragmentManager, not the
                // support one, so the dialog class must accept it in show().
                FragmentManager fm= ((AppCompatActivity)view.getContext()).getFragmentManager();
                DialougeFragmentSelectStorydesc d=new DialougeFragmentSelectStorydesc();
                // Arguments are attached before show(); setArguments on a fragment that is already
                // active throws IllegalStateException.
                Bundle args = new Bundle();

                args.putString("title",pojo_topstory.getStoryTitle());
                args.putString("authorName", pojo_topstory.getAuthorName());
                args.putString("date", pojo_topstory.getStoryTime());
                args.putString("imgUrl", pojo_topstory.getImgUrl());
                // The story time goes under the key "date" and the description under "Desc". The
                // dialog must read these exact keys.
                args.putString("Desc", pojo_topstory.getStoryDesc());
                d.setArguments(args);
                d.show(fm,"sample");
                // show() only commits a transaction, so the dialog is not created yet when this
                // runs and the no-title style still applies to it.
                d.setStyle(DialougeFragmentSelectStorydesc.STYLE_NO_TITLE,0);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Null list fails; empty list shows nothing.
        return topstoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stryTitle;
        public TextView storyAuthor;
        public TextView storyTime;
        public RelativeLayout relativeLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            stryTitle = (TextView) itemView.findViewById(R.id.story_title);
            storyAuthor = (TextView) itemView.findViewById(R.id.story_author);
            storyTime = (TextView) itemView.findViewById(R.id.story_time);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rel7);

        }
    }
}
