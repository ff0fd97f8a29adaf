/*
 * Shows a paged list of connection entries in a RecyclerView. A null slot in the list is drawn as
 * a loading spinner row, and any other entry as a row with a name, a picture and a connect
 * control. The constructor adds a scroll listener that asks the OnLoadMoreListener for more rows
 * once the last visible row is within five of the end. It then makes no further request until
 * setLoaded is called. Tapping connect posts the stored login email and the entry's user id in the
 * background, with a progress dialog shown meanwhile. On a success reply it starts the current
 * activity's class again after two seconds.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.OnLoadMoreListener;
import com.example.lekhashrivastava.chromelive.acitivities.RequestHandler;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_connection;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NotConnAdapter extends RecyclerView.Adapter {

    /**
     * View type codes given by getItemViewType and matched in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * The caller fills this list and appends null placeholder slots; the adapter only reads it.
     */
    private List<Pojo_connection> connectionList;
    private Context activity;

    /**
     * Set when a load-more request fires and cleared only by setLoaded, so many scroll events
     * during one load still produce a single request.
     */
    private boolean isLoading;
    /**
     * How many rows before the end the next load is triggered.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;


    public NotConnAdapter(RecyclerView recyclerView, List<Pojo_connection> connectionList, Context _activity, OnLoadMoreListener onLoadMoreListener) {
        this.connectionList = connectionList;
        activity = _activity;
        this.onLoadMoreListener = onLoadMoreListener;

        // The cast needs a LinearLayoutManager already set on the RecyclerView before this adapter
        // is built, because findLastVisibleItemPosition exists only on that manager type.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                           int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Worked example: with 20 items and last visible position 15, 20 <= 15 + 5
                        // holds and loading triggers; at position 14, 20 <= 19 fails and nothing
                        // happens.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        if (!isLoading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // Read through NotConnAdapter.this, so a listener replaced later by
                            // setOnLoadMoreListener is the one called.
                            if (NotConnAdapter.this.onLoadMoreListener != null) {
                                NotConnAdapter.this.onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is present, so setLoaded is still needed
                            // before the next trigger.
                            isLoading = true;
                        }
                    }
                });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row, so callers show the spinner by adding null to the
        // list.
        return connectionList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_recycle_noconn, parent, false);

            vh = new UserViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater
                    .from(activity)
                    .inflate(R.layout.item_loading, parent, false);

            vh = new LoadingViewHolder(v);


        } else {
            // Reached only for a type code other than the two that getItemViewType returns.
            vh = null;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {


            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // The login email is read on every bind from the "UserData" preferences, and the fixed
            // default string stands in when none was saved.
            SharedPreferences preferences = activity.getSharedPreferences(
                    "UserData", Context.MODE_PRIVATE);
            final String loginEmail = preferences.getString("email", "Welcome to Chrome Live");

            final Pojo_connection pojo_connection = connectionList.get(position);
            userViewHolder.tvName.setText(pojo_connection.getName());

            // The literal text "null" in the error-image field selects the bundled dummy picture.
            // Any other value loads the image URL, with the dummy as the error fallback.
            if ( pojo_connection.getErrorImg().equals("null") )
            {
                Picasso.with(activity).load(R.mipmap.dummy).error(R.mipmap.dummy).into(userViewHolder.image);
            }else
            {
                Picasso.with(activity).load(pojo_connection.getImage()).error(R.mipmap.dummy).into(userViewHolder.image);

            }



            // Taps on the name are taken with no action.
            userViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            userViewHolder.tvConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A local AsyncTask that captures this row's entry and the login email; a
                    // fresh instance is needed per tap because an AsyncTask runs only once.
                    class AddUser extends AsyncTask<Void, Void, String> {

                        ProgressDialog loading;
                        /**
                         * The partner id is taken from the entry that was bound when the row was
                         * tapped.
                         */
                        String partnerId = pojo_connection.getUserId();


                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            Log.e("email id", loginEmail + "," + partnerId);

                            // The dialog can't be cancelled and stays up until onPostExecute
                            // dismisses it.
                            loading = ProgressDialog.show(activity, "Processing...", " Please Wait...", false, false);
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            Log.e("json", s);

                            loading.dismiss();
                            try {
                                // Only an exact "Connected successfully..." in the result field
                                // counts as success. Any other value, a missing field or
                                // unparsable text shows "Not Connected".
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("result").equals("Connected successfully...")) {

                                    Toast.makeText(activity, "Connected successfully...", Toast.LENGTH_LONG).show();
                                    // After two seconds, a new intent for the same class as the
                                    // stored context is started, so the screen is rebuilt with
                                    // current data.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(activity, activity.getClass());
                                            activity.startActivity(intent);
                                        }
                                    }, 2000);
                                } else
                                    Toast.makeText(activity, "Not Connected", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "Not Connected", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            // These form fields are posted to the AddConnection endpoint, and the
                            // response body text is handed to onPostExecute.
                            HashMap<String, String> hashMap = new HashMap<String, String>();

                            hashMap.put("YourUserName", loginEmail);
                            hashMap.put("PartnerUserID", partnerId);

                            Log.e("emails id", loginEmail + "," + partnerId);

                            RequestHandler requestHandler = new RequestHandler();

                            return requestHandler.sendPostRequest(
                                    "https://social-host.example/api/SocialMediaAPI/AddConnection", hashMap);
                        }
                    }

                    AddUser addUser= new AddUser();
                    addUser.execute();

                }
            });





        }
        else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The spinner shows progress of unknown length.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return connectionList == null ? 0 : connectionList.size();
    }

    /**
     * The owner must call this once new rows are added, or the scroll listener never asks for
     * another page.
     */
    public void setLoaded() {
        isLoading = false;
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            // Looks up the spinner in the item_loading layout.
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }


    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView image;
        public TextView tvConnect;

        public UserViewHolder(View v) {
            super(v);
            // Views are looked up once per holder and reused across binds.
            tvName = (TextView) v.findViewById(R.id.nameConn);
            image = (ImageView) v.findViewById(R.id.imgConn);
            tvConnect= (TextView) v.findViewById(R.id.tvConnect);
        }
    }

}
