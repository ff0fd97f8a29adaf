/*
 * Shows a dialog listing key highlights: the caller passes an ArrayList of Pojo_Key_Highlights as
 * a Serializable under "keyList", and onCreateView hands it to
 * SelectKeyHighlights_RecylerViewAdapter inside a vertical RecyclerView that animates its rows in.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.SelectKeyHighlights_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Key_Highlights;

import java.util.ArrayList;

public class DialougeFragmentSelectKeyHighlight extends DialogFragment {

    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    private ArrayList<Pojo_Key_Highlights>  list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_select_key_highlight,container,false);

        list=new ArrayList<>();
        mRecyle=(RecyclerView)layout.findViewById(R.id.recycle_key);

        // Arguments must be set before the view is created; without them bundle is null and the
        // next line throws.
        Bundle bundle= getArguments();
        list=(ArrayList<Pojo_Key_Highlights>)bundle.getSerializable("keyList");
        adapter=new SelectKeyHighlights_RecylerViewAdapter(list,getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(layoutManager);
        // Tells the RecyclerView its own size does not depend on adapter contents, so item changes
        // need not relayout the whole list.
        mRecyle.setHasFixedSize(true);
        // The layout animation is set before the adapter so it plays when the first rows are laid
        // out.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation);
        mRecyle.setLayoutAnimation(controller);
        mRecyle.setAdapter(adapter);

        return layout;
    }
}
