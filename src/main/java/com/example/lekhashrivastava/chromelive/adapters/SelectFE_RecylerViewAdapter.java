package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_onOffline;

import java.util.List;

/**
 * List of field executives to pick from. It only shows the names: SelectFieldExeBottomSheet
 * handles the tap through a RecyclerTouchListener on the list.
 */
public class SelectFE_RecylerViewAdapter extends RecyclerView.Adapter<SelectFE_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_onOffline> list;
    public Context context;

    public SelectFE_RecylerViewAdapter(List<Pojo_onOffline> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Pojo_onOffline pojo = list.get(position);
        holder.tvName.setText(pojo.getfExeName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;


        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvselection);
        }
    }
}
