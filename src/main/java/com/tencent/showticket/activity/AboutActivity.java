/*
 * Shows the about screen: a back button handled by AboutClickListener, and a text view whose
 * entire string resource is made into a single clickable span handled by SoftAgreementSpan.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.showticket.R;

public class AboutActivity extends Activity {

    Context context;
    private Button backButton;
    private TextView linkText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        
        context = this;
        
        backButton = (Button) findViewById(R.id.about_backbutton);
        linkText = (TextView) findViewById(R.id.about_empowermentText);
        
        backButton.setOnClickListener(new AboutClickListener(this));
        
        SpannableString content = new SpannableString(getString(R.string.about_empowerment_content));
        // The span runs from 0 to the string length, so a tap anywhere in the text fires
        // SoftAgreementSpan, not just on one word.
        content.setSpan(new SoftAgreementSpan(this), 0, content.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        
        linkText.setText(content);
        // Without LinkMovementMethod the TextView does not pass taps on to clickable spans, so the
        // span would never fire.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
}
