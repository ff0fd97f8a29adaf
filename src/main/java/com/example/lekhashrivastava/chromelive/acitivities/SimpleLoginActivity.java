/*
 * Checks the user name and password fields, then posts them as a form from a background AsyncTask
 * while a blocking progress dialog is shown. A "success" reply writes four user fields into the
 * "UserData" preferences, then starts MainActivity in a cleared task and closes this screen. Any
 * other result shows a fixed invalid-credentials toast, and a reply that cannot be read shows a
 * generic failure toast.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.lekhashrivastava.chromelive.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Login with user name and password, posted as a form to Config.URL_LOGIN. On success the user is
 * stored in the "UserData" preferences and MainActivity is started afresh.
 */
public class SimpleLoginActivity extends AppCompatActivity {
    EditText etUserName, etPassword;
    Button btnLogin;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_login);
        getSupportActionBar().setTitle("Login");

        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        // This is the preferences file that a successful login writes the user's id, name, email
        // and status into.
        prefs = getSharedPreferences("UserData", MODE_PRIVATE);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = etUserName.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The user name is checked before the password, so only the first missing field is
                // reported.
                if (userName.equals("")) {
                    Toast.makeText(SimpleLoginActivity.this, "Please enter User Name", Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(SimpleLoginActivity.this, "Please enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    userLogin(userName, password);
                }
            }
        });
    }

    public void userLogin(final String userName, final String password) {
        class UserLogin extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is non-cancelable, so the login cannot be sent twice while a request
                // is in flight.
                loading = ProgressDialog.show(SimpleLoginActivity.this, "Processing...", "Please Wait...", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.e("json", s);
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("result").equals("success")) {
                        // All four getString calls run before commit, so a reply missing any of
                        // UserID, FullName, Email or UserStatusID throws first and nothing is
                        // stored. commit writes synchronously, so the values are saved before
                        // MainActivity starts.
                        prefs.edit()
                                .putString("id", jsonObject.getString("UserID"))
                                .putString("fullName", jsonObject.getString("FullName"))
                                .putString("email", jsonObject.getString("Email"))
                                .putString("userStatusId", jsonObject.getString("UserStatusID"))
                                .commit();
                        Toast.makeText(SimpleLoginActivity.this, "Login successful", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SimpleLoginActivity.this, MainActivity.class);
                        // A MainActivity opened from the drawer is still below this screen; the
                        // new one replaces it, so the drawer shows the signed-in menu.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // The cleared task already removes this screen; finish also ends it at
                        // once.
                        finish();
                    } else {
                        // Every non-success result gets the same fixed message, and any text the
                        // server sent is not shown.
                        Toast.makeText(SimpleLoginActivity.this, "Invalid User Name or Password", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // This catches a reply that is not JSON, or that lacks "result" or one of the
                    // four user fields.
                    e.printStackTrace();
                    Toast.makeText(SimpleLoginActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // These keys are the form field names that the server receives.
                hashMap.put("UserName", userName);
                hashMap.put("Password", password);

                RequestHandler requestHandler = new RequestHandler();
                return requestHandler.sendPostRequest(Config.URL_LOGIN, hashMap);
            }
        }

        // execute runs onPreExecute, then doInBackground on a worker thread, then onPostExecute on
        // the main thread with the reply string.
        UserLogin userLogin = new UserLogin();
        userLogin.execute();
    }
}
