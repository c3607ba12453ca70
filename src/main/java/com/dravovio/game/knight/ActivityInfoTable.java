/*
 * Shows a screen with a header and a message, both read as string resource ids from the launching
 * intent, plus an OK button whose clicks go to InfoTableCloseListener.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

public class ActivityInfoTable extends BaseActivity
{

    TextView headerText; 
    TextView informationText;
    View okButton;
    
    private View.OnClickListener okClickListener = new InfoTableCloseListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Sets the inherited playOnResume flag to false right after the base onCreate.
        playOnResume = false;

        // Load the layout first:
        setContentView(Layouts.view_gameplay_infotable);
        Intent intent = getIntent();
        
        int headerId = intent.getIntExtra("headerId", Strings.read_tips);
        // getIntExtra uses its default only when the key is absent, so a caller that passes -1
        // gets the same fallback: a headerId of -1 becomes read_tips, and a messageId of -1
        // becomes do_not_trust.
        headerId = (headerId == -1) ? Strings.read_tips  : headerId;
        int messageId = intent.getIntExtra("messageId", Strings.do_not_trust);
        messageId = (messageId == -1) ? Strings.do_not_trust : messageId;

        headerText = (TextView) findViewById(ViewIds.textHeader);
        headerText.setText(headerId);
        informationText = (TextView) findViewById(ViewIds.textInformation);
        informationText.setText(messageId);
        okButton = findViewById(ViewIds.btnOk);
        okButton.setOnClickListener(okClickListener);
    }
    
}
