/*
 * Draws a horizontal scale of values with one item highlighted at a time. The highlighted index is
 * kept in lastPos, which starts at 0, so the first item is highlighted before any tap. Tapping an
 * item stores its position and rebinds every row. onBindViewHolder then gives the matching row
 * tall markers and large dark text, and every other row short markers and small grey text.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;

import java.util.List;

public class Scale_RecylerViewAdapter extends RecyclerView.Adapter<Scale_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_Scale> List;
    public Context context;

    /**
     * Index of the highlighted item; each bound position is compared with it, so at most one row
     * matches.
     */
    public int lastPos = 0;
    public boolean isSelected = false;

    public Scale_RecylerViewAdapter(java.util.List<com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale> pojo_scales, Context context) {
        List = pojo_scales;
        this.context = context;
    }


    @Override
    public Scale_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_scale, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final Scale_RecylerViewAdapter.ViewHolder holder, final int position) {

        final Pojo_Scale pojo_scale = List.get(position);
        holder.tvVal.setText(pojo_scale.getTvValue());
        // The second value label gets the same text but none of the highlight styling below.
        holder.tvVal1.setText(pojo_scale.getTvValue());

        holder.rlScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every visible row, which shrinks the previously
                // highlighted item back; repainting only the tapped row would leave two
                // highlighted.
                lastPos = position;
                notifyDataSetChanged();
            }
        });

        // The selected item gets taller markers and larger, darker text
        if (lastPos == position) {
            holder.imgTop.requestLayout();
            holder.imgBottom.requestLayout();
            // LayoutParams heights are in pixels, so the markers are 20 px tall here and 10 px in
            // the other branch.
            holder.imgTop.getLayoutParams().height = 20;
            holder.imgBottom.getLayoutParams().height = 20;
            holder.tvVal.setTextColor(Color.parseColor("#1E1D49"));
            // setTextSize with a bare number uses sp, so the highlighted value is 20 sp and the
            // others 15 sp.
            holder.tvVal.setTextSize(20);

        } else {

            holder.imgTop.requestLayout();
            holder.imgBottom.requestLayout();
            // This branch sets the same properties as the highlighted branch, which a recycled row
            // needs in order to lose a highlight it showed for another position.
            holder.imgTop.getLayoutParams().height = 10;
            holder.imgBottom.getLayoutParams().height = 10;
            holder.tvVal.setTextColor(Color.parseColor("#c3c2c2"));
            holder.tvVal.setTextSize(15);

        }

    }

    public void changeStyle() {

    }


    @Override
    public int getItemCount() {
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVal, tvVal1;
        public ImageView imgTop, imgBottom, imgTop1, imgBottom1;
        public RelativeLayout rlScale, rlScale1;

        public ViewHolder(final View v) {
            super(v);

            tvVal = v.findViewById(R.id.tvCenter);
            imgTop = v.findViewById(R.id.imgTop);
            imgBottom = v.findViewById(R.id.imgBottom);
            rlScale = v.findViewById(R.id.rlScale);

            tvVal1 = v.findViewById(R.id.tvCenter1);
            imgTop1 = v.findViewById(R.id.imgTop1);
            imgBottom1 = v.findViewById(R.id.imgBottom1);
            rlScale1 = v.findViewById(R.id.rlScale1);

        }


    }


}
