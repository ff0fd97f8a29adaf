/*
 * Shows a list of markets as single-choice rows and passes the tapped market's id and name to the
 * sheet returned by SelectMarketRuralBottomSheet.getInstances(). Tapping a row stores its position
 * and redraws every row, so only the chosen row gets the dark fill and white text. The chosen
 * position is a static field. It is therefore shared by every instance of this class and outlives
 * any one adapter.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectMarketRuralBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanMarket;

import java.util.List;

public class SelectmarketRural_RecylerViewAdapter extends RecyclerView.Adapter<SelectmarketRural_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * NO_POSITION is -1, which no bound position equals, so no row starts highlighted. Because the
     * field is static, a new adapter over a fresh list still highlights whatever index was tapped
     * last.
     */
    static int selected_position=RecyclerView.NO_POSITION;
    public List<Pojo_UrbanMarket> list;
    SelectMarketRuralBottomSheet selectMarketRuralBottomSheet;

    public SelectmarketRural_RecylerViewAdapter(List<Pojo_UrbanMarket> list, Context context,SelectMarketRuralBottomSheet selectMarketRuralBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectMarketRuralBottomSheet=selectMarketRuralBottomSheet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycle_selection, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position must be within list; list is the caller's own List reference, so later changes
        // to it show only after a notify call.
        final Pojo_UrbanMarket pojoMarket = list.get(position);

        holder.tvName.setText(pojoMarket.getMarketName());
        // Both branches set the colours because rows are recycled; setting only the highlight
        // would leave a reused row dark after the selection moved.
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

                selected_position = position;
                // Rebinding all rows is what clears the old highlight: the row tapped before is
                // redrawn white because its position no longer equals selected_position.
                notifyDataSetChanged();
                // The choice goes to the sheet returned by the static getInstances(), not to the
                // selectMarketRuralBottomSheet field held here.
                SelectMarketRuralBottomSheet.getInstances().sendata(pojoMarket.getMarketId(),pojoMarket.getMarketName());

            }
        });
    }


    @Override
    public int getItemCount() {
        // list must be non-null; an empty list shows no rows.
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
