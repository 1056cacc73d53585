/*
 * Runs one level of a letter-tile word puzzle. onCreate reads the saved level index and help count
 * from the "MyPref" preferences, parseXML loads that level's question and answer from an XML
 * asset, and init_button deals the answer's letters plus random filler letters onto twelve
 * shuffled tiles. Tile handlers append letters to the typed answer, and check compares it with the
 * answer. A correct answer advances the saved index and, once the finish sound ends, restarts this
 * activity so it loads the next level. The help count lives in preferences and is read back on
 * each use; both help buttons and sharing change it.
 */
package com.bralador.Kalitmatislamiya;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.InputStream;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MainActivity extends Activity
{
    /**
     * The twelve letter tiles; init_button copies them into answerButtons in this order, so index
     * i is tile a(i+1).
     */
    TextView a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12;
    TextView helptext, answertext, questiontext, lvltext, share, showL, hideL;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * isfinal is set by the first correct check so further taps during the finish sound can't
     * advance the level again; it goes back to false only because the activity is recreated.
     */
    String answer; boolean isfinal = false;
    /**
     * helpcount is only the value loaded in onCreate; every later read and write of the help count
     * goes through prefs.
     */
    String question; int helpcount = 10;
    TextView[] answerButtons = new TextView[12];
    /**
     * Pool of 34 single-character letters used for filler tiles; init_button's nextInt(34) picks
     * indexes 0 to 33, so that bound must track this string's length.
     */
    String arabic_letters = "جحخهعغفقثصضطكمنتالبيسشدظزوةىرؤءذأئ"; CountDownTimer countdown;
    MediaPlayer brak, khsar, rba7;
    /**
     * letters holds the answer split into one-character strings, L_answer the shuffled tile
     * layout, and current the zero-based level index taken from prefs.
     */
    String[] letters; String[] L_answer = new String[12]; int current = 0;

    Banner banner;
    String app_ad_id_banner="YOUR_STARTAPP_APP_ID";
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");

        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, app_ad_id_banner, true);
    StartAppAd.disableSplash();
       

        setContentView(R.layout.main);
        
              banner =(Banner) findViewById(R.id.startAppBanner);
       banner.showBanner();
       // showAd runs each time this activity is created, which is once per level because each
       // solved level restarts it.
       startAppAd.showAd();

        share = (TextView) findViewById(R.id.share);
        showL = (TextView) findViewById(R.id.showL);
        hideL = (TextView) findViewById(R.id.hideL);
        helptext = (TextView) findViewById(R.id.helptext);
        answertext = (TextView) findViewById(R.id.answertext);
        questiontext = (TextView) findViewById(R.id.questiontext);
        lvltext = (TextView) findViewById(R.id.lvltext);
        a1 = (TextView) findViewById(R.id.a1);
        a2 = (TextView) findViewById(R.id.a2);
        a3 = (TextView) findViewById(R.id.a3);
        a4 = (TextView) findViewById(R.id.a4);
        a5 = (TextView) findViewById(R.id.a5);
        a6 = (TextView) findViewById(R.id.a6);
        a7 = (TextView) findViewById(R.id.a7);
        a8 = (TextView) findViewById(R.id.a8);
        a9 = (TextView) findViewById(R.id.a9);
        a10 = (TextView) findViewById(R.id.a10);
        a11 = (TextView) findViewById(R.id.a11);
        a12 = (TextView) findViewById(R.id.a12);

        //SharedPreferences
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = prefs.edit();

     
        // On first run the default is written so later prefs.getInt calls find a stored value;
        // otherwise the saved level index is used.
        if (prefs.contains("current"))
        {current = prefs.getInt("current", 0);}
        else
        {editor.putInt("current", 0); editor.apply();}

         
        // Once win() clears prefs after the last level, this else branch writes 10 again on the
        // next start.
        if (prefs.contains("helpcount"))
        {helpcount = prefs.getInt("helpcount", 10); helptext.setText(helpcount+""); }
        else
        {editor.putInt("helpcount", 10); editor.apply(); helptext.setText(helpcount+"");}

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        share.setTypeface(tf);
        showL.setTypeface(tf);
        hideL.setTypeface(tf);
        helptext.setTypeface(tf);
        answertext.setTypeface(tf);
        questiontext.setTypeface(tf);
        lvltext.setTypeface(tf);
        a1.setTypeface(tf);
        a2.setTypeface(tf);
        a3.setTypeface(tf);
        a4.setTypeface(tf);
        a5.setTypeface(tf);
        a6.setTypeface(tf);
        a7.setTypeface(tf);
        a8.setTypeface(tf);
        a9.setTypeface(tf);
        a10.setTypeface(tf);
        a11.setTypeface(tf);
        a12.setTypeface(tf);

        // Order matters: parseXML must fill answer and question before the split, the hint and
        // init_button, which all read answer.
        parseXML(current);
        // The lookahead splits between every pair of characters but not before the first, so "abc"
        // becomes ["a","b","c"] with no leading empty string.
        letters = answer.split("(?!^)");
        questiontext.setText(question);
        // The hint shows the answer length in parentheses, e.g. (5) for a five-letter answer.
        answertext.setHint("(" + answer.length() + ")");
        // The shown level number is one-based: saved index 0 displays as level 1.
        lvltext.setText("لغز " + (current + 1));

        init_button();

        // Ten-second timer with one-second ticks, started by share() to refresh the help display
        // later.
        countdown = new HelpRefillTimer(10000, 1000);
    }

    /**
     * Only onFinish does work, copying the stored help count into helptext. share() adds helps to
     * prefs at once, so with 3 helps the display still reads 3 until the timer ends, then 5.
     */
    class HelpRefillTimer extends CountDownTimer
    {
        HelpRefillTimer(long startTime, long interval)
        {super(startTime, interval);}
        
        @Override
        public void onFinish()
        {
            helptext.setText(prefs.getInt("helpcount", 10)+"");
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
        }
    }

    public void braksound()
    {
        // Each tap creates a new MediaPlayer, and its completion listener releases it, so a player
        // is never reused.
        brak = MediaPlayer.create(getApplicationContext(), R.raw.click);
        brak.setVolume(0.5f, 0.5f);
        brak.setLooping(false);
        brak.start();
        brak.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        brak.setOnCompletionListener(new ClickSoundListener());
    }

    class ClickSoundListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {mp.release();}
    }

    public void khsarsound()
    {
        khsar = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        khsar.setVolume(0.5f, 0.5f);
        khsar.setLooping(false);
        khsar.start();
        khsar.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        khsar.setOnCompletionListener(new WrongSoundListener());
    }

    class WrongSoundListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {mp.release();}
    }

    /**
     * Finish sound for a correct answer; its listener, not this method, moves the game to the next
     * level.
     */
    public void rba7sound()
    {
        rba7 = MediaPlayer.create(getApplicationContext(), R.raw.finish);
        rba7.setVolume(0.5f, 0.5f);
        rba7.setLooping(false);
        rba7.start();
        rba7.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        rba7.setOnCompletionListener(new FinishSoundListener());

    }

    class FinishSoundListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
            // After the finish sound ends the activity restarts itself; onCreate then reads the
            // level index win() has already advanced, so the next level loads.
            mp.release();
            Intent gameIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(gameIntent);
            finish();

        }
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED; a null
     * NetworkInfo counts as not connected.
     */
    public boolean checkconnection()
    {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //mobile
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
            //wifi
            || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED))
        {	//connected
            return true;}
        else
        {return false;}
    }

    public void init_button()
    {
        answerButtons[0] = a1;
        answerButtons[1] = a2;
        answerButtons[2] = a3;
        answerButtons[3] = a4;
        answerButtons[4] = a5;
        answerButtons[5] = a6;
        answerButtons[6] = a7;
        answerButtons[7] = a8;
        answerButtons[8] = a9;
        answerButtons[9] = a10;
        answerButtons[10] = a11;
        answerButtons[11] = a12;

        // The answer's letters fill the first slots so every needed letter is on some tile; this
        // relies on the answer having at most 12 characters, the number of tiles.
        for (int i = 0; i < answer.length(); i++)
        {
            L_answer[i] = letters[i];}
        // The remaining slots get random pool letters, which may repeat each other or an answer
        // letter. Example: a 5-letter answer gets 7 fillers in slots 5 to 11.
        for (int i = answer.length(); i < 12; i++)
        {
            int k = new Random().nextInt(34);
            L_answer[i] = arabic_letters.charAt(k) + "";
        }
        // Shuffling after filling hides which tiles carry the answer.
        shuffle(L_answer);

        for (int i = 0; i < 12; i++)
            answerButtons[i].setText(L_answer[i]);

    }

    /**
     * In-place Fisher–Yates shuffle: walking i down from the last index, each slot swaps with a
     * random index in 0..i, so every ordering is equally likely.
     */
    static void shuffle(String[] arr)
    {
        Random rnd = new Random();
        for (int i = arr.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            String a = arr[index];
            arr[index] = arr[i];
            arr[i] = a;
        }
    }

    /**
     * Each tile adds its letter only while the typed text is shorter than the answer, then hides
     * itself so it can't be used twice; lose() shows them again.
     */
    public void a1(View v)
    {
        braksound();
        // Taps made after the typed text reaches the answer length still play the click but leave
        // the tile visible.
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a1.getText().toString());
            a1.setVisibility(View.INVISIBLE);
        }
    }

    public void a2(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a2.getText().toString());
            a2.setVisibility(View.INVISIBLE);
        }
    }

    public void a3(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a3.getText().toString());
            a3.setVisibility(View.INVISIBLE);
        }
    }

    public void a4(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a4.getText().toString());
            a4.setVisibility(View.INVISIBLE);
        }
    }

    public void a5(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a5.getText().toString());
            a5.setVisibility(View.INVISIBLE);
        }
    }

    public void a6(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a6.getText().toString());
            a6.setVisibility(View.INVISIBLE);
        }
    }

    public void a7(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a7.getText().toString());
            a7.setVisibility(View.INVISIBLE);
        }
    }

    public void a8(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a8.getText().toString());
            a8.setVisibility(View.INVISIBLE);
        }
    }

    public void a9(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a9.getText().toString());
            a9.setVisibility(View.INVISIBLE);
        }
    }

    public void a10(View v)
    {
        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a10.getText().toString());
            a10.setVisibility(View.INVISIBLE);
        }
    }

    public void a11(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a11.getText().toString());
            a11.setVisibility(View.INVISIBLE);
        }
    }

    public void a12(View v)
    {

        braksound();
        if (answertext.length() < answer.length())
        {
            answertext.setText(answertext.getText().toString() + a12.getText().toString());
            a12.setVisibility(View.INVISIBLE);
        }
    }

    public void check(View v)
    {

        braksound();
        // String.matches needs the whole typed text to match the answer, so a correct prefix or an
        // extra letter fails.
        if (answertext.getText().toString().matches(answer))
        {win();}
        else
        {
            // A wrong guess clears the typed text and restores the tiles before the sound plays.
            lose();
            khsarsound();
        }
    }

    public void delete(View v)
    {

        // Clears the whole typed answer and restores the tiles rather than removing only the last
        // letter.
        braksound();
        lose();
    }

    /**
     * Resets the round: every tile visible, except one that the hide help took out, and the typed
     * answer empty.
     */
    public void lose()
    {
        for (int i = 0; i < 12; i++)
            if (answerButtons[i].isEnabled()) answerButtons[i].setVisibility(View.VISIBLE);
        answertext.setText("");
    }

    public void win()
    {
        // The guard stops a second correct check, made before the restart, from counting the level
        // twice.
        if (!isfinal)
        {
            isfinal = true;
            rba7sound();

            // The saved index is incremented from prefs, not from current, and applied before the
            // finish sound's listener restarts the activity.
            editor.putInt("current", prefs.getInt("current", 0) + 1); editor.apply();
            Toast.makeText(getApplicationContext(), "أحسنت إنتظر 3 ثواني", Toast.LENGTH_SHORT).show();
            // After the last level the counter reaches 177, and clearing every preference resets
            // both the level index and the help count, so the next start is level 1 with 10 helps.
            if( prefs.getInt("current", 0) == 177){editor.clear(); editor.apply();}
        }
    }

    public void showL(View v)
    {

        braksound();
        // Read from prefs each time, since share() and the other help button can change it.
        if (prefs.getInt("helpcount", 10) > 0)
        {
            // Replaces whatever was typed with the answer's first two letters; the answer must
            // have at least two characters.
            answertext.setText(answer.substring(0, 2));
            editor.putInt("helpcount", prefs.getInt("helpcount", 10) - 1); editor.apply();
            helptext.setText(prefs.getInt("helpcount", 10) + "");

            // The button hides after one use and shows again only when the activity is recreated.
            // All enabled tiles are shown again because the typed text was replaced, so none
            // counts as used.
            showL.setVisibility(View.INVISIBLE);
            for (int i = 0; i < 12; i++)
            {if (answerButtons[i].isEnabled()) answerButtons[i].setVisibility(View.VISIBLE);}
        }
        else
        {Toast.makeText(getApplicationContext(), "ليس لديك مساعدات كافية!", Toast.LENGTH_SHORT).show();}
    }

    public void hideL(View v)
    {
        braksound();
        if (prefs.getInt("helpcount", 10) > 0)
        {

            // Hides only the first shown tile whose letter is not in the answer, takes it out of play
            // so that it stays hidden, and charges one help; if every shown tile is in the answer,
            // nothing is charged and the button stays.
            for (int i = 0; i < 12; i++)
            {
                // answer.contains is tested on the tile's letter, so a filler that repeats a
                // letter of the answer is never hidden.
                if (!answer.contains(answerButtons[i].getText().toString()) && answerButtons[i].getVisibility() == View.VISIBLE)
                {
                    answerButtons[i].setVisibility(View.INVISIBLE);
                    answerButtons[i].setEnabled(false);
                    editor.putInt("helpcount", prefs.getInt("helpcount", 10) - 1); editor.apply();
                    helptext.setText(prefs.getInt("helpcount", 10) + "");

                    hideL.setVisibility(View.INVISIBLE);
                    return;}}
        }
        else
        {Toast.makeText(getApplicationContext(), "ليس لديك مساعدات كافية!", Toast.LENGTH_SHORT).show();}
    }


    public void share(View v)
    {
        
        braksound();
      
        // Sharing needs mobile or Wi-Fi; without it only a toast is shown and no helps are given.
        if (!checkconnection())
        { Toast.makeText(getApplicationContext(), "لا يوجد لديك إنترنت!", Toast.LENGTH_SHORT).show();}

        else
        {
            // Two helps are granted as soon as the chooser opens, whether or not anything is
            // shared; the timer updates the counter display ten seconds later.
            editor.putInt("helpcount", prefs.getInt("helpcount", 10) + 2); editor.apply();

            countdown.start();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "http://play.google.com/store/apps/details?id=com.bralador.Kalitmatislamiya";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "شارك التطبيق مع أصدقائك!"));}
    }

    public void home(View v)
    {
        
        braksound();
        // Opens the menu, passes the event to the ad SDK's back hook, then finishes so the game is
        // not left beneath the menu.
        Intent menuIntent = new Intent(getApplicationContext(), MenuActivity.class);
        startActivity(menuIntent);
        StartAppAd.onBackPressed(this);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back does the same as home(), without the click sound.
        Intent menuIntent = new Intent(getApplicationContext(), MenuActivity.class);
        startActivity(menuIntent);
        StartAppAd.onBackPressed(this);
        finish();
    }


    //this is the method to extract the XML from the assets folder
    private void parseXML(int curr)
    {
       
        // Parses the whole level file on every call and keeps only the entry at index curr.
        AssetManager assetManager = getBaseContext().getAssets();

        try
        {
            //use the assetManager to open the file
            InputStream fis = assetManager.open("LevelData.xml");
            //instantiate a new SAX parser factory object
            SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
            //use the factory to make a SAX parser
            SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
            //get the SAX xml reader
            XMLReader myXMLReader = mySAXParser.getXMLReader();
            //instantiate the level handler
            LevelSAXParserHandler myXMLHandler = new LevelSAXParserHandler();
            //set the reader to use the handler
            myXMLReader.setContentHandler(myXMLHandler);
            //parse the xml input
            InputSource is = new InputSource(fis);
            myXMLReader.parse(is);
            //get the level list from the SAX parser
            Level curlev = myXMLHandler.getLevels().get(curr);
            // curr is a zero-based list index; an index past the end of the list throws and, like
            // any parse error, is caught below, leaving question and answer unchanged.
            question = curlev.getQuestion();
            answer = curlev.getAnswer();
            //close the input stream
            fis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
