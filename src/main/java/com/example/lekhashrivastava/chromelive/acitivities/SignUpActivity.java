/*
 * Collects four registration fields, checks that none is blank after trimming, and posts them as a
 * form from a background AsyncTask while a blocking progress dialog is shown. The server's JSON
 * reply decides the outcome. A "success" result moves to SimpleLoginActivity and closes this
 * screen, any other result shows the server's "message", and a reply that cannot be read shows a
 * generic failure toast.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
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
 * Registration form posted to Config.URL_SIGNUP. On success it opens the login screen.
 */
public class SignUpActivity extends AppCompatActivity {
    EditText etFirstName, etLastName, etEmail, etPassword;
    Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().setTitle("Sign Up");

        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstName = etFirstName.getText().toString().trim();
                String lastName = etLastName.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // All four fields must be non-empty after trimming; a single toast covers any
                // missing field, and nothing is sent.
                if (firstName.equals("") || lastName.equals("") || email.equals("") || password.equals("")) {
                    Toast.makeText(SignUpActivity.this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                } else {
                    registerUser(firstName, lastName, email, password);
                }
            }
        });
    }

    public void registerUser(final String firstName, final String lastName, final String email, final String password) {
        // The local class captures the four final parameters, which doInBackground then reads on a
        // worker thread.
        class RegisterUser extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last argument makes the dialog non-cancelable, so the form cannot be
                // submitted again while the request runs.
                loading = ProgressDialog.show(SignUpActivity.this, "Processing...", "Please Wait...", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.e("json", s);
                // The dialog is dismissed before parsing, so it closes whichever branch follows,
                // including the catch.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("result").equals("success")) {
                        Toast.makeText(SignUpActivity.this, "Registered successfully, please login", Toast.LENGTH_LONG).show();
                        // Finishing after the start removes this screen from the back stack, so
                        // Back from the login screen does not return to the filled-in form.
                        startActivity(new Intent(SignUpActivity.this, SimpleLoginActivity.class));
                        finish();
                    } else {
                        Toast.makeText(SignUpActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception lands here, such as a reply that is not JSON or that lacks
                    // "result" or, on failure, "message".
                    e.printStackTrace();
                    Toast.makeText(SignUpActivity.this, "Sign up failed, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // These keys are the form field names that the server receives.
                hashMap.put("FirstName", firstName);
                hashMap.put("LastName", lastName);
                hashMap.put("Email", email);
                hashMap.put("Password", password);

                RequestHandler requestHandler = new RequestHandler();
                return requestHandler.sendPostRequest(Config.URL_SIGNUP, hashMap);
            }
        }

        RegisterUser registerUser = new RegisterUser();
        // execute runs onPreExecute on the main thread, then doInBackground on a worker thread,
        // then onPostExecute on the main thread with the string that doInBackground returned.
        registerUser.execute();
    }
}
