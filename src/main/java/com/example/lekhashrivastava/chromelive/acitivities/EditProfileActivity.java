/*
 * Shows the edit-profile screen; tapping the layout with id relup opens UploadImageBottomSheet as
 * a bottom sheet.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.UploadImageBottomSheet;

public class EditProfileActivity extends AppCompatActivity {
    RelativeLayout editRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        editRel = (RelativeLayout) findViewById(R.id.relup);
        editRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is created for each tap and shown through the activity's support
                // fragment manager, using the sheet's own tag.
                UploadImageBottomSheet bottomSheet = new UploadImageBottomSheet();
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            }
        });
    }
}
