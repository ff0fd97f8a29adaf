/*
 * Shows one RecyclerView row per Pojo_D_Detail, setting each row's head_end TextView to the item's
 * getHead_end value. onCreateViewHolder inflates layout_recycle_d_detail1 and the ViewHolder finds
 * the TextView once, so each bind only sets text.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_D_Detail;

import java.util.List;

public class D_Detail1_RecylerViewAdapter extends RecyclerView.Adapter<D_Detail1_RecylerViewAdapter.ViewHolder> {

    /**
     * The field is named List, like the java.util.List type; in expressions such as List.get, Java
     * reads the name as this field rather than the type.
     */
    public List<Pojo_D_Detail>List;
    public Context context;

    public D_Detail1_RecylerViewAdapter(Context context, List<Pojo_D_Detail>List) {
        this.List = List;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_d_detail1,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pojo_D_Detail d_detail=List.get(position);
        holder.head_end.setText(d_detail.getHead_end());


    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView head_end;
        public ViewHolder(View itemView) {
            super(itemView);
            head_end=(TextView)itemView.findViewById(R.id.head_end);
        }
    }
    @Override
    public int getItemCount(){
        // Row count follows the list passed to the constructor; an empty list shows no rows.
        return List.size();
    }

}
