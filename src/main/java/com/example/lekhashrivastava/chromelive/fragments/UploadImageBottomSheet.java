package com.example.lekhashrivastava.chromelive.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.lekhashrivastava.chromelive.R;
import com.squareup.picasso.Picasso;

/**
 * Bottom sheet of EditProfileActivity with the two ways to get a new profile picture: a photo from
 * the camera or an image from the gallery. There is no upload address, so the picture is only shown
 * in the sheet and nothing is sent.
 */
public class UploadImageBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    RelativeLayout rlCamera, rlGallery;
    ImageView imgProfile;

    public UploadImageBottomSheet() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upload_image, container, false);
        rlCamera = (RelativeLayout) v.findViewById(R.id.rlCamera);
        rlGallery = (RelativeLayout) v.findViewById(R.id.rlGallery);
        imgProfile = (ImageView) v.findViewById(R.id.imgProfile);
        rlCamera.setOnClickListener(this);
        rlGallery.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCamera:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.rlGallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The camera hands back a small bitmap in "data"; the gallery hands back the image's Uri.
        if (requestCode == REQUEST_CAMERA) {
            imgProfile.setImageBitmap((Bitmap) data.getExtras().get("data"));
            imgProfile.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_GALLERY) {
            Picasso.with(getActivity()).load(data.getData()).error(R.mipmap.dummy).into(imgProfile);
            imgProfile.setVisibility(View.VISIBLE);
        }
    }
}
