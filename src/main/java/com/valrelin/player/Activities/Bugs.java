/*
 * Shows text passed in the launching intent in the bugs view, replacing the first line's matched
 * keyword and everything before it with a label, or showing the whole text when no keyword
 * matches.
 */
package com.valrelin.player.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrelin.player.R;

import unnamed.PrefKeys;

public class Bugs extends AppCompatActivity {

    /**
     * The two arrays are parallel: labels[i] replaces keywords[i], so labels must be at least as
     * long as keywords.
     */
    public String[] keywords = { PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get("") } ;
    public String[] labels = { PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get(""), PrefKeys.get("") } ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bugs);

        TextView bugs = findViewById(R.id.bugs);

        String text = "";
        Intent intent = getIntent();

        if( intent != null ) {

            String stringExtra = intent.getStringExtra( PrefKeys.get("") );
            String[] lines = stringExtra.split( "\n" );
            try {
                // The first match in array order wins, and only lines[0] is examined, so later
                // lines are dropped when a keyword matches.
                for (int i = 0; i < keywords.length; i++) {
                    if (lines[0].contains(keywords[i])) {
                        text = labels[i];
                        // Keeps only what follows the keyword: for example, line "abKEYcd" with
                        // keyword "KEY" and label "L " gives "L cd".
                        text += lines[0].substring(lines[0].indexOf(keywords[i])+keywords[i].length(), lines[0].length());
                        break;
                    }
                }

                // No known keyword matched: show the raw text
                if( text.isEmpty() ){
                    text = stringExtra;
                }
            }
            catch ( Exception e ){

            }
        }

        // With a null intent, text stays empty.
        bugs.setText( text );
    }
}
