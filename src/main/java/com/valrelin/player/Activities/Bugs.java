package com.valrelin.player.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrelin.player.R;

import unnamed.PrefKeys;

public class Bugs extends AppCompatActivity {

    public String[] keywords = { PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get("") } ;
    public String[] labels = { PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get("") } ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bugs);

        TextView bugs = (TextView) findViewById(R.id.bugs);

        String s = "";
        Intent in = getIntent();

        if( in != null ) {

            String stringExtra = in.getStringExtra( PrefKeys.get("") );
            String[] ss = stringExtra.split( "\n" );
            try {
                for (int i = 0; i < keywords.length; i++) {
                    if (ss[0].contains(keywords[i])) {
                        s = labels[i];
                        s += ss[0].substring(ss[0].indexOf(keywords[i])+keywords[i].length(), ss[0].length());
                        break;
                    }
                }

                // No known keyword matched: show the raw text
                if( s.isEmpty() ){
                    s = stringExtra;
                }
            }
            catch ( Exception E ){

            }
        }

        bugs.setText( s );
    }
}
