/*
 * Profile page for the user stored in the "UserData" preferences: it fills in name and email,
 * links to three other screens, and loads the user's posts. getPostData appends the stored email
 * to Config.URL_GET_POST_COMMENT, parses "PostList" into postList, and then picks one of two
 * adapters for the whole list, depending on whether any post has an image. Each response installs
 * a new adapter instead of notifying an existing one.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.Config;
import com.example.lekhashrivastava.chromelive.acitivities.ConnectionActivity;
import com.example.lekhashrivastava.chromelive.acitivities.ConnectionActivity2;
import com.example.lekhashrivastava.chromelive.acitivities.EditProfileActivity;
import com.example.lekhashrivastava.chromelive.adapters.GetPostCommentImg_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.GetPostComment_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_comment_post;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of the signed-in user: name and email from "UserData", the ways into Edit Profile,
 * Connections and the tabbed Suggested Connections, and the user's posts.
 */
public class Fragment_Profile extends Fragment {
    TextView tvName, tvEmail, tvEditProfile, tvConnections, tvSuggestions;
    RecyclerView recyclePost;
    ArrayList<Pojo_comment_post> postList = new ArrayList<>();
    /**
     * Read from preferences in onCreateView before getPostData runs, which depends on it to build
     * the URL.
     */
    String userName;

    public Fragment_Profile() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        tvName = (TextView) view.findViewById(R.id.tvProfileName);
        tvEmail = (TextView) view.findViewById(R.id.tvProfileEmail);
        tvEditProfile = (TextView) view.findViewById(R.id.tvEditProfile);
        tvConnections = (TextView) view.findViewById(R.id.tvConnections);
        tvSuggestions = (TextView) view.findViewById(R.id.tvSuggestions);
        recyclePost = (RecyclerView) view.findViewById(R.id.recycle_post);

        SharedPreferences pref = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // With no email saved this is "0", and that value then appears in both the label and the
        // request URL.
        userName = pref.getString("email", "0");
        // The name label stays empty when no full name is saved.
        tvName.setText(pref.getString("fullName", ""));
        tvEmail.setText(userName);

        tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
            }
        });
        tvConnections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ConnectionActivity.class));
            }
        });
        // The tabbed connections screen, opened on its suggestions tab, where people can be added.
        tvSuggestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ConnectionActivity2.class).putExtra("go_to_suggested", 2));
            }
        });

        // No adapter is set here; the list stays blank until getPostData's response installs one.
        recyclePost.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclePost.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        getPostData();
        return view;
    }

    public void getPostData() {
        // The email is appended directly after the base URL.
        String url = Config.URL_GET_POST_COMMENT + userName;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list is cleared only when a reply arrives, and withImage starts
                        // false for each reply.
                        postList.clear();
                        boolean withImage = false;
                        try {
                            JSONArray jsonArray = response.getJSONArray("PostList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // Read before the pojo is built so the image check below can use
                                // it.
                                String postImg = jsonObj.getString("PostImg");

                                Pojo_comment_post post = new Pojo_comment_post();
                                post.setName(jsonObj.getString("Name"));
                                post.setTitle(jsonObj.getString("Title"));
                                post.setDesc(jsonObj.getString("Desc"));
                                post.setDate(jsonObj.getString("Date"));
                                // An image is a URL or "null"; the adapters show a dummy for "null".
                                post.setImgProfile(jsonObj.getString("ImgProfile"));
                                post.setPostImg(postImg);
                                // For a JSON null, getString also returns "null", so both that and
                                // the literal text count as no image; any other value, even an
                                // empty one, sets withImage.
                                if (!postImg.equals("null")) {
                                    withImage = true;
                                }
                                postList.add(post);
                            }
                        } catch (JSONException e) {
                            // A parse error keeps the posts read before it, and the adapter is
                            // still chosen, with withImage based only on those posts.
                            e.printStackTrace();
                        }
                        // Posts with pictures need the row with the post image; text-only posts use the plain row.
                        if (withImage) {
                            // One picture is enough: of three posts where only one has an image,
                            // all three go to the image adapter.
                            recyclePost.setAdapter(new GetPostCommentImg_RecylerViewAdapter(postList, recyclePost.getContext()));
                        } else {
                            recyclePost.setAdapter(new GetPostComment_RecylerViewAdapter(postList, recyclePost.getContext()));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });
        // 10-second timeout, three retries, default backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsonObjReq);
    }
}
