/*
 * Shows the start menu: a banner ad, buttons to start the game, rate this app and quit, and a
 * promotion overlay with links to other store pages. The three main buttons start unclickable and
 * become usable only when cancel() hides the overlay. Each store link first tries a view intent
 * with new-document flags, falls back to a plain one, and shows a toast if nothing can open the
 * address. Starting the game, quitting and pressing back all finish this activity.
 */
package com.bralador.Kalitmatislamiya;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MenuActivity extends Activity
{
    TextView start, rate, quit;
    RelativeLayout promolayout;
    MediaPlayer brak;
    /**
     * Package id appended to the store address in rate().
     */
    String  appurl = "com.bralador.Kalitmatislamiya";
    
    Banner banner;
    String app_ad_id_banner="YOUR_STARTAPP_APP_ID";
  
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");

        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, app_ad_id_banner, true);
       

        setContentView(R.layout.menu);

          banner =(Banner) findViewById(R.id.startAppBanner);
          banner.showBanner();

        promolayout = (RelativeLayout) findViewById(R.id.promolayout);
        start = (TextView) findViewById(R.id.start);
        rate = (TextView) findViewById(R.id.rate);
        quit = (TextView) findViewById(R.id.quit);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        start.setTypeface(tf);
        rate.setTypeface(tf);
        quit.setTypeface(tf);

        // While the promotion overlay is showing, the main buttons are made unclickable; cancel()
        // turns them back on.
        start.setClickable(false); rate.setClickable(false); quit.setClickable(false);
    }
    public void braksound()
    {
        // Same per-tap player as the game screen: created fresh and released by the listener when
        // playback ends.
        brak = MediaPlayer.create(getApplicationContext(), R.raw.click);
        brak.setVolume(0.5f, 0.5f);
        brak.setLooping(false);
        brak.start();
        brak.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        brak.setOnCompletionListener(new MenuClickSoundListener());
    }
    class MenuClickSoundListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {mp.release();}
    }

    public void start(View v)
    {
      braksound();
        // The game screen reads its level from preferences, so the intent carries nothing; the
        // menu finishes itself, and home() in the game opens a new one.
        Intent gameIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(gameIntent);
        finish();
    }

    public void rate(View v)
    {
     
        braksound();
        Uri webpage = Uri.parse("http://play.google.com/store/apps/details?id=" + appurl);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        // The flags open the store page as a separate document task and keep it out of the history
        // stack.
        webIntent.addFlags( Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // If nothing can handle the flagged intent, the same address is retried without the flags;
        // if that fails too, a toast says so.
        try
        {startActivity(webIntent);}
        catch (ActivityNotFoundException e)
        {
            Uri webpage2 = Uri.parse("http://play.google.com/store/apps/details?id=" + appurl);
            Intent webIntent2 = new Intent(Intent.ACTION_VIEW, webpage2);
            try
            {startActivity(webIntent2);}
            catch (ActivityNotFoundException e2)
            {Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();}
        }
    }

    public void quit(View v)
    {
      
        // Quit and back both go through the ad SDK's back hook before finishing; only quit also
        // plays the click.
        StartAppAd.onBackPressed(this);
       braksound();
       finish();
    }
    @Override
    public void onBackPressed()
    {
        StartAppAd.onBackPressed(this);
       finish();
    }

   
    /**
     * Same store-link pattern as rate() for another app's page, without the click sound; kalimat2
     * and alghaz differ only in the package id.
     */
    public void kalimat1(View v)
    {
        
        Uri webpage = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmat");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        webIntent.addFlags( Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try
        {startActivity(webIntent);}
        catch (ActivityNotFoundException e)
        {
            Uri webpage2 = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmat");
            Intent webIntent2 = new Intent(Intent.ACTION_VIEW, webpage2);
            try
            {startActivity(webIntent2);}
            catch (ActivityNotFoundException e2)
            {Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();}
        }
    }
    public void kalimat2(View v)
    {
        
        
        Uri webpage = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmatfawazir");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        webIntent.addFlags( Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try
        {startActivity(webIntent);}
        catch (ActivityNotFoundException e)
        {
            Uri webpage2 = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmatfawazir");
            Intent webIntent2 = new Intent(Intent.ACTION_VIEW, webpage2);
            try
            {startActivity(webIntent2);}
            catch (ActivityNotFoundException e2)
            {Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();}
        }
    }
    public void alghaz(View v)
    {
        
        Uri webpage = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.sampleapps.wordpuzzle");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        webIntent.addFlags( Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try
        {startActivity(webIntent);}
        catch (ActivityNotFoundException e)
        {
            Uri webpage2 = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.sampleapps.wordpuzzle");
            Intent webIntent2 = new Intent(Intent.ACTION_VIEW, webpage2);
            try
            {startActivity(webIntent2);}
            catch (ActivityNotFoundException e2)
            {Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();}
        }
    }
    public void cancel(View v)
    {
        // GONE takes the overlay out of the layout as well as out of view, then the menu buttons
        // become clickable.
        promolayout.setVisibility(View.GONE);
        start.setClickable(true); rate.setClickable(true); quit.setClickable(true);
    }


}
