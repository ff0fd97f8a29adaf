package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;

import com.example.lekhashrivastava.chromelive.pojo.Pojo_onOffline;

import java.util.List;

/**
 * List of field executives to pick from: the zone list's rows, showing the executive's name of the same
 * Pojo_onOffline. SelectFieldExeBottomSheet handles the tap through a RecyclerTouchListener on the list.
 */
public class SelectFE_RecylerViewAdapter extends SelectZone_RecylerViewAdapter {

    public SelectFE_RecylerViewAdapter(List<Pojo_onOffline> list, Context context) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Pojo_onOffline pojo = list.get(position);
        holder.tvName.setText(pojo.getfExeName());
    }
}
