/*
 * Shows a story in a dialog: onCreateView fills in the title, author, date and an HTML-rendered
 * description from the arguments Bundle. The read-more text opens the URL passed as "imgUrl" with
 * an ACTION_VIEW intent, and the cancel area dismisses the dialog.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;

public class DialougeFragmentSelectStorydesc extends DialogFragment {

    public RelativeLayout relativeLayout;
    public TextView stryTitle,storydesc,storyTime,storyAuthor,storyReadMore;
    RelativeLayout cancle;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialougefragment_select_story,container,false);


        stryTitle=(TextView)layout.findViewById(R.id.story_title);
        storyAuthor=(TextView)layout.findViewById(R.id.story_author);
        storyTime=(TextView)layout.findViewById(R.id.story_time);
        storydesc=(TextView)layout.findViewById(R.id.story_desc);
        relativeLayout=(RelativeLayout)layout.findViewById(R.id.rel7);
        storyReadMore=(TextView)layout.findViewById(R.id.story_readMore);
        cancle=(RelativeLayout)layout.findViewById(R.id.imgcancle);

        // Tapping the cancel layout closes only this dialog; the host activity stays.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The keys read are "imgUrl", "Desc", "title", "authorName" and "date"; arguments must be
        // set before the view is created.
        Bundle bundle= getArguments();

        final String imgUrl=bundle.getString("imgUrl");
        String desc=bundle.getString("Desc");
        String title=bundle.getString("title");
        String authorName=bundle.getString("authorName");
        String time=bundle.getString("date");

        stryTitle.setText(title);
        storyAuthor.setText(authorName);
        // Desc is parsed as HTML, so its tags become styled text; the other fields are shown as
        // plain strings.
        storydesc.setText(Html.fromHtml(desc));
        storyTime.setText(time);

        storyReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is parsed as a URI and handed to whatever app handles ACTION_VIEW
                // for it.
                Intent in=new Intent(Intent.ACTION_VIEW, Uri.parse(imgUrl));
                startActivity(in);
            }
        });

        return layout;
    }

}
