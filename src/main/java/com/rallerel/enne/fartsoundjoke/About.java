/*
 * Shows the about screen and turns four of its views into links. The company text, the logo and
 * the website text each open the same web page, and the contact text opens that site's contact
 * page. All wiring happens once in onCreate, after the layout is set, and no state is kept beyond
 * the view references.
 */
package com.rallerel.enne.fartsoundjoke;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends ActionBarActivity
{
    /**
     * These references are filled from the layout in onCreate and are used only to attach click
     * listeners, so they stay null before then.
     */
    ImageView imageLogo;
    TextView textCompany;
    TextView textWebsite;
    TextView textContact;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // findViewById can find these ids only after setContentView above; looked up earlier, it
        // would return null and setOnClickListener would throw.
        textCompany=(TextView)findViewById(R.id.textCompany);
        textCompany.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String myUrl="http://www.devstudio.example";
                        // An ACTION_VIEW intent with a web address lets the system choose which
                        // installed app opens it, and this screen stays on the back stack
                        // underneath.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                    }
                }
        );

        imageLogo=(ImageView)findViewById(R.id.imageLogo);
        imageLogo.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String myUrl="http://www.devstudio.example";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                    }
                }
        );

        textWebsite=(TextView)findViewById(R.id.textUrl);
        textWebsite.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String myUrl="http://www.devstudio.example";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                    }
                }
        );

        textContact=(TextView)findViewById(R.id.textContact);
        textContact.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Unlike the other three listeners, this one points to the site's contact
                        // path rather than its home page.
                        String myUrl="http://www.devstudio.example/contact-us/";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                    }
                }
        );
    }
}
