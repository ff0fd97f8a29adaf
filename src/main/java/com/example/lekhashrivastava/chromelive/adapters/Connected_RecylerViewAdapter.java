/*
 * Shows a list of Pojo_connection entries as rows, each with a name and a picture loaded through
 * Picasso. RecyclerView calls onCreateViewHolder to inflate a row, and the ViewHolder looks up its
 * two views once. It then calls onBindViewHolder for each position to fill those views from the
 * list.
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
import com.example.lekhashrivastava.chromelive.pojo.Pojo_connection;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Connected_RecylerViewAdapter extends RecyclerView.Adapter<Connected_RecylerViewAdapter.ViewHolder> {
    public Context context;
    public List<Pojo_connection> connectionList;
    /**
     * Keeps the caller's list reference without copying it, so getItemCount and onBindViewHolder
     * read whatever the list holds when they are called.
     */
    public Connected_RecylerViewAdapter(List<Pojo_connection> Connectionlist, Context context){
        super();
        this.connectionList = Connectionlist;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row's layout params resolve, and passes false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_conn, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Pojo_connection connection = connectionList.get(position);
        holder.tvName.setText(connection.getName());

        // Compares against the four-letter text "null", not a null reference, so getErrorImg must
        // return a non-null string; when it is "null", the dummy picture is shown and getImage is
        // ignored.
        if(connection.getErrorImg().equals("null")){
            Picasso.with(context).load(R.mipmap.dummy).error(R.mipmap.dummy).into(holder.image);
        }else {
            // If this load fails, error() swaps in the dummy picture.
            Picasso.with(context).load(connection.getImage()).error(R.mipmap.dummy).into(holder.image);
        }


        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return connectionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView image;
        public ViewHolder(View itemView) {
            super(itemView);

            tvName =(TextView) itemView.findViewById(R.id.nameConn);
            image = (ImageView)itemView.findViewById(R.id.imgConn);
        }


    }
}
