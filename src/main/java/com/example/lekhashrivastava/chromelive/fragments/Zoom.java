package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.lekhashrivastava.chromelive.R;
import com.squareup.picasso.Picasso;

/**
 * Dialog showing one image large. Callers set the argument "image_url" (after show(), which only
 * schedules the transaction) before the view is created.
 */
public class Zoom extends DialogFragment {

    ImageView img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_zoom, container, false);

        img = (ImageView) layout.findViewById(R.id.imgZoom);

        String imgUrl = getArguments().getString("image_url");

        // Picasso refuses an empty path (a notification without a proof image has one), so a
        // failed start leaves the dialog empty rather than closing the app.
        try {
            Picasso.with(getActivity()).load(imgUrl).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return layout;
    }

}
