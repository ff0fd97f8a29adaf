/*
 * Sends blocking HTTP requests with HttpURLConnection and returns the response body as one string.
 * One method posts URL-encoded form data built by getPostDataString. The other two issue plain
 * GETs, one of them appending an id to the URL. Each method catches any exception and returns what
 * it had read so far, possibly an empty string, so callers can't tell a failure from an empty
 * body. Android rejects network calls on the main thread, so these must run on a background
 * thread.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHandler {


    /**
     * Writes the form body, then reads the reply. Statuses 200 and 201 read the normal stream and
     * join lines with no separator. Any other status reads the error stream and appends the status
     * code after each line. Example: error lines "a" and "b" with status 500 give "a500b500".
     */
    public String sendPostRequest(String requestURL,
                                  HashMap<String, String> postDataParams) {

        URL url;

        StringBuilder sb = new StringBuilder();
        try {
            url = new URL(requestURL);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Allows 15 seconds each to connect and to wait for data.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The body has to be written and closed before getResponseCode, which sends the
            // request and waits for the status.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            String query = getPostDataString(postDataParams);
            writer.write(query);
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            Log.e("res",""+responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader br
                        = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                sb = new StringBuilder();
                String response;
                while ((response = br.readLine()) != null) {
                    sb.append(response);
                }

            }else if(responseCode == HttpURLConnection.HTTP_CREATED){
                BufferedReader br
                        = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                sb = new StringBuilder();
                String response;
                while ((response = br.readLine()) != null) {
                    sb.append(response);
                }

            }else {

                Log.e("no","no");
                BufferedReader br
                        = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                Log.e("br",""+br);
                sb = new StringBuilder();
                String response;
                while ((response = br.readLine()) != null) {
                    sb.append(response);
                    sb.append(responseCode);
                    Log.e("msg",responseCode+","+sb);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return sb.toString();
    }

    /**
     * A plain GET using the connection's default method, with "\n" after each line, so a non-empty
     * result ends with a newline. A failing status makes getInputStream throw, and the empty
     * builder is returned.
     */
    public String sendGetRequest(String requestURL) {
        StringBuilder sb = new StringBuilder();
      try {
            URL url = new URL(requestURL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String s;
            while((s = bufferedReader.readLine())!=null){
                sb.append(s+"\n");
            }


        }catch(Exception e){}

        return sb.toString();
    }

    /**
     * Works like sendGetRequest, but appends id directly to requestURL; for example "…?id=" plus
     * "7" requests "…?id=7".
     */
    public String sendGetRequestParam(String requestURL,String id){
        StringBuilder sb = new StringBuilder();
        try {

            URL url = new URL(requestURL+id);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String s;
            while((s = bufferedReader.readLine())!=null){
                sb.append(s+"\n");
            }



        }catch(Exception e){}

        return sb.toString();
    }

    /**
     * Encodes each key and value as UTF-8 form data and joins the pairs with "=" and "&". Example:
     * a to "x y" and b to "1" give "a=x+y&b=1". Pair order follows HashMap iteration, not
     * insertion order, and an empty map gives "".
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet()){

            // The first flag puts "&" only between pairs, never before the first one.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }
}
