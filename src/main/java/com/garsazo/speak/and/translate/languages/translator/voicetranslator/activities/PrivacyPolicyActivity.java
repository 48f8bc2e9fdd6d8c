/*
 * Shows the privacy policy layout; tapping Accept opens MainActivity and finishes this screen, so
 * Back from MainActivity doesn't return to the policy.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        Button acceptButton=findViewById(R.id.Accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PrivacyPolicyActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


}
