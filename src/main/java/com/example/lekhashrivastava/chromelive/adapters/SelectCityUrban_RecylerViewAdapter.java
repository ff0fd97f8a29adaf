/*
 * Single-choice city list inside a bottom sheet. The chosen index is held in a static field, so
 * every instance of this adapter shares it and it survives the adapter being recreated. Binding
 * highlights only the row whose position equals that index. A tap stores the position, rebinds all
 * rows, and forwards the city's id and name to the sheet through getInstances.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.SelectCityUrbanBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanCity;

import java.util.List;

public class SelectCityUrban_RecylerViewAdapter extends RecyclerView.Adapter<SelectCityUrban_RecylerViewAdapter.ViewHolder> {
    public List<Pojo_UrbanCity> list;
    public Context context;
    /**
     * Starts at NO_POSITION (-1), so a new list shows no highlighted city until one is tapped.
     */
    static int selected_position=RecyclerView.NO_POSITION;
    SelectCityUrbanBottomSheet selectCityUrbanBottomSheet;

    public SelectCityUrban_RecylerViewAdapter(List<Pojo_UrbanCity> list, Context context, SelectCityUrbanBottomSheet selectCityUrbanBottomSheet) {
        this.list=list;
        this.context=context;
        this.selectCityUrbanBottomSheet=selectCityUrbanBottomSheet;
    }

    @Override
    public SelectCityUrban_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectCityUrban_RecylerViewAdapter.ViewHolder holder, final int position) {

        final Pojo_UrbanCity pojoCity=list.get(position);
        holder.tvName.setText(pojoCity.getCityName());

        if(selected_position==position){
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            // The unselected colors are set explicitly so a recycled row that was highlighted for
            // another city turns back to white.
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position=position;
                // Rebinding the whole list clears the previous highlight; the tapped row is
                // painted dark by the same compare in onBindViewHolder.
                notifyDataSetChanged();
                selectCityUrbanBottomSheet.getInstances().sendata(pojoCity.getCityId(),pojoCity.getCityName());
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl;


        public  TextView tvName;
        public ViewHolder(View v) {
            super(v);

            tvName=v.findViewById(R.id.tvselection);
            rl=v.findViewById(R.id.rlSelection);
        }


    }
}
