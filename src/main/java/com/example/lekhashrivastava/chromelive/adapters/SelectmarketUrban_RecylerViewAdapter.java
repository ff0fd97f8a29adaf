/*
 * Urban counterpart of the rural market picker: one selectable row per Pojo_UrbanMarket. A tap
 * records the position, redraws the rows so the chosen one is dark with white text, and sends the
 * market id and name to the sheet from SelectMarketCRNBottomSheet.getInstances(). The selection
 * lives in this class's own static field. A choice here is therefore kept separately from the
 * rural adapter's, but is shared by all urban adapters.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectMarketCRNBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanMarket;

import java.util.List;

public class SelectmarketUrban_RecylerViewAdapter extends RecyclerView.Adapter<SelectmarketUrban_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * Holds -1 until the first tap; being static, the value survives when the adapter is rebuilt.
     */
    static int selected_position=RecyclerView.NO_POSITION;
    public List<Pojo_UrbanMarket> list;
    SelectMarketCRNBottomSheet selectMarketCRNBottomSheet;

    public SelectmarketUrban_RecylerViewAdapter(List<Pojo_UrbanMarket> list, Context context,SelectMarketCRNBottomSheet selectMarketCRNBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectMarketCRNBottomSheet=selectMarketCRNBottomSheet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycle_selection, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Pojo_UrbanMarket pojoMarket = list.get(position);

        holder.tvName.setText(pojoMarket.getMarketName());
        // Each bind sets colours both ways, since a recycled row may carry the previous row's
        // highlight.
        if(selected_position == position){
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position captured at bind time; the listener is replaced on every bind,
                // so it always matches the row's latest binding.
                selected_position = position;
                // Without a full refresh, the formerly selected row would keep its dark fill until
                // scrolled off and rebound.
                notifyDataSetChanged();
                // The result goes to the static getInstances() sheet, not to the
                // selectMarketCRNBottomSheet field.
                SelectMarketCRNBottomSheet.getInstances().sendata(pojoMarket.getMarketId(),pojoMarket.getMarketName());

            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null one fails here.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rl;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl =(RelativeLayout)itemView.findViewById(R.id.rlSelection);
        }

    }
}
