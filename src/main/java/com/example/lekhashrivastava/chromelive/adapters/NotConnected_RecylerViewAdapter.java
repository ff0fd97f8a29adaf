/*
 * Binds a fixed list of connection entries to rows showing a name, a picture and a connect
 * control, with no paging or loading rows. A tap on a whole row goes to
 * Tab_NotConnected.getInstance().clickLayout(). Connect posts the login email and partner id in
 * the background. On success it opens ConnectionActivity2 with go_to_suggested set to 2 after two
 * seconds, then finishes the current screen.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.ConnectionActivity2;
import com.example.lekhashrivastava.chromelive.acitivities.RequestHandler;
import com.example.lekhashrivastava.chromelive.fragments.Tab_NotConnected;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_connection;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NotConnected_RecylerViewAdapter extends RecyclerView.Adapter<NotConnected_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_connection> connectionList;
    public Context context;
    public Tab_NotConnected tabNotConnected;


    public NotConnected_RecylerViewAdapter(List<Pojo_connection> connectionList, Context context,Tab_NotConnected tabNotConnected)
    {
        this.connectionList = connectionList;
        this.context = context;
        this.tabNotConnected= tabNotConnected;
    }




    @Override
    public NotConnected_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the same row layout as the item rows of NotConnAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_noconn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotConnected_RecylerViewAdapter.ViewHolder holder, int position)
    {
        // The email is read from the "UserData" preferences on each bind; the default string is
        // used when none was saved.
        SharedPreferences preferences = context.getSharedPreferences(
                "UserData", context.MODE_PRIVATE);
        final String loginEmail = preferences.getString("email", "Welcome to Chrome Live");


        final Pojo_connection pojo_connection = connectionList.get(position);


        holder.tvName.setText(pojo_connection.getName());

        // The literal text "null" in the error-image field shows the dummy picture; otherwise the
        // image URL loads, with the dummy as the error fallback.
        if ( pojo_connection.getErrorImg().equals("null") )
        {
               Picasso.with(context).load(R.mipmap.dummy).error(R.mipmap.dummy).into(holder.image);


        }else
        {
            Picasso.with(context).load(pojo_connection.getImage()).error(R.mipmap.dummy).into(holder.image);

        }

        // Taps on the name are taken with no action.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        holder.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task per tap, capturing this row's entry and email, since an AsyncTask can
                // execute only once.
                class AddUser extends AsyncTask<Void, Void, String> {

                    ProgressDialog loading;
                    String partnerId = pojo_connection.getUserId();


                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        Log.e("email id", loginEmail + "," + partnerId);

                        // The dialog can't be cancelled and stays up until onPostExecute dismisses
                        // it.
                        loading = ProgressDialog.show(context, "Processing...", " Please Wait...", false, false);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        Log.e("json", s);

                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Success needs an exact match on the result field. Other values, a
                            // missing field or unparsable text all end in "Not Connected".
                            if (jsonObject.getString("result").equals("Connected successfully...")) {

                                Toast.makeText(context, "Connected successfully...", Toast.LENGTH_LONG).show();
                                // After the two-second delay, ConnectionActivity2 starts with
                                // go_to_suggested = 2. The cast in finish requires the context
                                // passed to the constructor to be a ConnectionActivity2.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        context.startActivity(new Intent(context, ConnectionActivity2.class).putExtra("go_to_suggested",2));
                                        ((ConnectionActivity2)context).finish();
                                    }
                                }, 2000);
                            } else
                                Toast.makeText(context, "Not Connected", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Not Connected", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // These form fields are posted to the AddConnection endpoint, and the
                        // response text goes to onPostExecute.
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

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return connectionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvName;
        public ImageView image;
        public TextView tvConnect;

        public ViewHolder(View v)
        {
            super(v);

            tvName = (TextView) v.findViewById(R.id.nameConn);
            image = (ImageView) v.findViewById(R.id.imgConn);
            tvConnect= (TextView) v.findViewById(R.id.tvConnect);



            // The row tap is wired once per holder, not per bind, and calls the Tab_NotConnected
            // singleton the same way whatever position the row shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("cl","cl");
                    Tab_NotConnected.getInstance().clickLayout();


                }
            });

        }
        }
    }
