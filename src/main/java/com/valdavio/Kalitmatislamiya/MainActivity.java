/*
 * Runs one word puzzle. It loads the question and answer for the saved level index from an XML
 * asset, then spreads the answer's letters plus random filler letters over twelve shuffled
 * buttons. The player taps letters into an answer field and checks it. Progress and the help
 * balance are stored in shared preferences, which the help and share actions read and write
 * directly. Solving raises the saved level, and the activity restarted when the finish sound ends
 * loads the next puzzle; ads are set up at start and called on leaving.
 */
package com.valdavio.Kalitmatislamiya;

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

import com.bralador.Kalitmatislamiya.Level;
import com.bralador.Kalitmatislamiya.LevelSAXParserHandler;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.InputStream;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MainActivity extends Activity {
	/**
	 * Holds the saved level ("current") and help balance ("helpcount"). After editor.apply() a new
	 * value can be read from prefs at once, which the help and win code rely on when they read
	 * back what they just wrote.
	 */
	SharedPreferences prefs;
	/**
	 * One editor is shared by every method that changes a saved value.
	 */
	SharedPreferences.Editor editor;
  
	// set once the puzzle is solved
	boolean isfinal = false;
	// عدد المساعدات
	int helpcount = 10;
  // الازرار
	TextView letterButton1,letterButton2,letterButton3,letterButton4,letterButton5,letterButton6,letterButton7,letterButton8,letterButton9,letterButton10,letterButton11,letterButton12;
	TextView answertext, share, showL, hideL, helptext, lvltext, questiontext;
	/**
	 * Filled by init_button with letterButton1..12 in that order. lose, showL and hideL walk all
	 * twelve entries.
	 */
	TextView[] answerButtons = new TextView[12];
	MediaPlayer clickSound,wrongSound,finishSound;
	String question;
	String answer;
  // data structure i use for my application :
	String[] letters;
	/**
	 * Thirty-four letters, so nextInt(34) in init_button can reach every index from 0 to 33.
	 */
	String arabic_letters = "جحخهعغفقثصضطكمنتالبيسشدظزوةىرؤءذأئ";
	/**
	 * Twelve slots: the answer's letters come first, then random filler, then everything is
	 * shuffled. An answer therefore must have at most twelve letters, or the copy loop runs past
	 * the array.
	 */
	String[] L_answer = new String[12];
	/**
	 * Zero-based index into the parsed level list; the screen shows current+1.
	 */
	int current = 0;
	/**
	 * Created at the end of onCreate and started only by share.
	 */
	CountDownTimer countdown;

  // start.io app id
   String app_ad_id_banner = "YOUR_STARTAPP_APP_ID";

// show app on full page
private StartAppAd startAppAd = new StartAppAd(this);
// show banner
Banner banner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    super.onCreate(savedInstanceState);

    // The ad SDK is set up, with its splash turned off, before the layout holding the banner is
    // inflated and before the full-page ad is shown.
    StartAppSDK.init(this, app_ad_id_banner, true);  
	StartAppAd.disableSplash();

    setContentView(R.layout.main);
    
	// show banner
  	banner = (Banner) findViewById(R.id.startAppBanner);
    banner.showBanner();
    startAppAd.showAd();
    
    // init view
    share = (TextView)findViewById(R.id.share);
    showL = (TextView)findViewById(R.id.showL);
    hideL = (TextView)findViewById(R.id.hideL);
    helptext = (TextView)findViewById(R.id.helptext);
    answertext = (TextView)findViewById(R.id.answertext);
    questiontext = (TextView)findViewById(R.id.questiontext);
    lvltext = (TextView)findViewById(R.id.lvltext);
    letterButton1 = (TextView)findViewById(R.id.a1);
    letterButton2 = (TextView)findViewById(R.id.a2);
    letterButton3 = (TextView)findViewById(R.id.a3);
    letterButton4 = (TextView)findViewById(R.id.a4);
    letterButton5 = (TextView)findViewById(R.id.a5);
    letterButton6 = (TextView)findViewById(R.id.a6);
    letterButton7 = (TextView)findViewById(R.id.a7);
    letterButton8 = (TextView)findViewById(R.id.a8);
    letterButton9 = (TextView)findViewById(R.id.a9);
    letterButton10 = (TextView)findViewById(R.id.a10);
    letterButton11 = (TextView)findViewById(R.id.a11);
    letterButton12 = (TextView)findViewById(R.id.a12);
    
    // save data
    prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    editor = prefs.edit();
    
    // get data about current levael
  
    if(prefs.contains("current")){
    	current = prefs.getInt("current", 0);
    } else {
    	editor.putInt("current", 0); // Storing integer
    	editor.apply(); // commit changes
    }
    
		    // load the number of helps and show it to the user
		    if(prefs.contains("helpcount")){
		    	helpcount = prefs.getInt("helpcount", 10);
			    helptext.setText(helpcount+"");
			} else {
		    	editor.putInt("helpcount", 10); // Storing integer
		    	editor.apply(); // commit changes
		    	helptext.setText(helpcount+"");
		    }
		
		    // add custom font
		    Typeface fontStyle = Typeface.createFromAsset(getAssets() , "fonts/font1.ttf");
		    share.setTypeface(fontStyle);
		    showL.setTypeface(fontStyle);
		    hideL.setTypeface(fontStyle);
		    helptext.setTypeface(fontStyle);
		    answertext.setTypeface(fontStyle);
		    questiontext.setTypeface(fontStyle);
		    lvltext.setTypeface(fontStyle);
		    letterButton1.setTypeface(fontStyle);
		    letterButton2.setTypeface(fontStyle);
		    letterButton3.setTypeface(fontStyle);
		    letterButton4.setTypeface(fontStyle);
		    letterButton5.setTypeface(fontStyle);
		    letterButton6.setTypeface(fontStyle);
		    letterButton7.setTypeface(fontStyle);
		    letterButton8.setTypeface(fontStyle);
		    letterButton9.setTypeface(fontStyle);
		    letterButton10.setTypeface(fontStyle);
		    letterButton11.setTypeface(fontStyle);
		    letterButton12.setTypeface(fontStyle);
		
		    // parse the XML file
		    parseXML(current);
		    // divide the answer to letters
		    letters = answer.split("(?!^)");
		    // parseXML must run before this point because it sets question and answer. The split
		    // gives one string per character, e.g. a three-letter answer becomes three one-letter
		    // strings; the (?!^) lookahead keeps an empty first element out.
		    questiontext.setText(question);
		    // ptint the number of letters in the answer
		    answertext.setHint("("+answer.length()+")");
		    // The level label is one-based, so current 0 is shown as puzzle 1.
		    lvltext.setText("لغز " + (current+1));
		        
		    // init array
			init_button();
		     
		    // to count time
			countdown = new HelpCountdownTimer(10000, 1000);
  }
  
  // make sound
  // clickSound
  public void braksound(){
	  // A new player is created for every click and released by ClickSoundListener when playback
	  // ends, so overlapping clicks each get their own player.
	  clickSound = MediaPlayer.create(getApplicationContext(),R.raw.click);
	  clickSound.setVolume(0.5f, 0.5f);
	  clickSound.setLooping(false);
	  clickSound.start();
	  clickSound.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
	  clickSound.setOnCompletionListener(new ClickSoundListener());
  }
  
  //   wrongSound
  public void khsarsound(){
	  // Same create-play-release pattern, used for the wrong-answer sound.
	  wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
	  wrongSound.setVolume(0.5f, 0.5f);
	  wrongSound.setLooping(false);
	  wrongSound.start();
	  wrongSound.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
	  wrongSound.setOnCompletionListener(new WrongSoundListener());
  }

  
  //   FinishSound
  public void rba7sound(){
	  // The listener for this sound also restarts the activity, so the next puzzle appears only
	  // once this sound has finished.
	  finishSound = MediaPlayer.create(getApplicationContext(), R.raw.finish);
	  finishSound.setVolume(0.5f, 0.5f);
	  finishSound.setLooping(false);
	  finishSound.start();
	  finishSound.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
	  finishSound.setOnCompletionListener(new FinishSoundListener());
 }
  
  // check internet connection
  public boolean checkconnection() {
		// Returns true if either the mobile or the wifi network reports CONNECTED. A null network
		// info, e.g. on a device with no mobile radio, counts as not connected.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
			// Internet Available
			return true;
		} else {
			return false;
		}
	}
  
// to show buttons to user
public void init_button(){
      //save buttons in array
    answerButtons[0] = letterButton1;
    answerButtons[1] = letterButton2;
    answerButtons[2] = letterButton3;
    answerButtons[3] = letterButton4;
    answerButtons[4] = letterButton5;
    answerButtons[5] = letterButton6;
    answerButtons[6] = letterButton7;
    answerButtons[7] = letterButton8;
    answerButtons[8] = letterButton9;
    answerButtons[9] = letterButton10;
    answerButtons[10] = letterButton11;
    answerButtons[11] = letterButton12;

    // Copies the answer's letters in order into the first answer.length() slots. For an answer of
    // length n, slots n..11 are then filled with random letters.
    for(int j=0;j< answer.length();j++){
    	L_answer[j] = letters[j];  // ترتيب الحروف كما موجود في الاجابة
    }
    // إذا كان هناك أزرار فارغة أضف عليهم حرف عشوائيا
   for(int j=answer.length();j< 12;j++){
        // Each filler letter comes from a random index 0..33 into arabic_letters. A filler can
        // repeat a letter of the answer, and hideL then treats it as an answer letter and will not
        // hide it.
        Random generator = new Random();
	    int next = generator.nextInt(34);
	    L_answer[j] =  arabic_letters.charAt(next)+"";  // حروف فارغة موجودة في L_answer
   }
      // قم بترتيب الحروف بطريق عشوائية
    shuffle(L_answer);
    // Button i shows slot i of the shuffled array.
    for(int i = 0 ; i< 12 ; i++){
      answerButtons[i].setText(L_answer[i]);
    }
}

  // الفلسفة : 
  // نقوم بوضع حروف في المصفوفة L_answer وهذه الحروف ترتبها بعشوائية ثم نزم
  // ارسالها للازرار
  
    // لخلط الحروف
  static void shuffle(String[] a) {
    // Walks from the last index down and swaps each slot with a random index in 0..i; for example,
    // at i=11 any of the twelve slots can be chosen. Every order is equally likely.
    Random rnd = new Random();
    for (int i = a.length - 1; i > 0; i--)
    {
      int index = rnd.nextInt(i + 1);
      // Simple swap
      String t = a[index];
      a[index] = a[i];
      a[i] = t;
    }
  }

  //--------------  الحروف
  public void a1(View view){
	  // a1 to a12 differ only in their button. Each plays a click, then, only while the typed text
	  // is shorter than the answer, appends its letter and hides its button so the letter can't be
	  // used twice. Once the field is full, a tap only plays the click.
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton1.getText().toString();
		  answertext.setText(result);
		  letterButton1.setVisibility(View.INVISIBLE);
  }
  }
  	
  public void a2(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton2.getText().toString();
		  answertext.setText(result);
		  letterButton2.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a3(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton3.getText().toString();
		  answertext.setText(result);
		  letterButton3.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a4(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton4.getText().toString();
		  answertext.setText(result);
		  letterButton4.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a5(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton5.getText().toString();
		  answertext.setText(result);
		  letterButton5.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a6(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton6.getText().toString();
		  answertext.setText(result);
		  letterButton6.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a7(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton7.getText().toString();
		  answertext.setText(result);
		  letterButton7.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a8(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton8.getText().toString();
		  answertext.setText(result);
		  letterButton8.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a9(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton9.getText().toString();
		  answertext.setText(result);
		  letterButton9.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a10(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton10.getText().toString();
		  answertext.setText(result);
		  letterButton10.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a11(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton11.getText().toString();
		  answertext.setText(result);
		  letterButton11.setVisibility(View.INVISIBLE);
  }
  }	  
  public void a12(View view){
	  braksound();
	  if(answertext.length() < answer.length()){
		  String result = answertext.getText().toString() + letterButton12.getText().toString();
		  answertext.setText(result);
		  letterButton12.setVisibility(View.INVISIBLE);
  }
  }	  
  
  // زر التحقق
  public void check(View view){
	 braksound();
	  // The answer is used as a regular expression, so the typed text must match it as a whole. A
	  // match calls win; any other text clears the field through lose and plays the wrong sound.
	  if(answertext.getText().toString().matches(answer)){
		  // إذا كانت الإجابة الصحيحة
		  win();
	  } else{
		  lose();
		  // اصوات الخسارة
		  khsarsound();
	  }
  }
  
  // زر مسح
  public void delete(View view){
	  // Clearing reuses lose, which shows every enabled button again and empties the field,
	  // without playing the wrong sound.
	  braksound();
	  lose();
  }    
  
  // لإعداده كما كان بعد الخسارة
  public void lose(){
	  // Shared by a wrong check and the delete button: shows every letter again, except one that
	  // the hide help took out, and empties the typed answer.
	  for(int i =0 ;i<12;i++){
        if(answerButtons[i].isEnabled()){
          answerButtons[i].setVisibility(View.VISIBLE);
        }
      }
      answertext.setText("");
  }
    
  public void win(){
       if(!isfinal){
            isfinal = true;
          // الاصوات هنا
          rba7sound();
          // The level is read back from prefs and saved plus one; for example, solving index 4
          // stores 5. The restart that follows the finish sound then loads index 5.
          editor.putInt("current", prefs.getInt("current", 0) + 1); //increase operator.
          editor.apply();
          Toast.makeText(getApplicationContext(), "أحسنت إنتظر 3 ثواني", Toast.LENGTH_SHORT).show();
          // after the last puzzle, start again from the beginning
          if(prefs.getInt("current", 0) == 177){
        	editor.clear();
   			editor.apply();
          }
       } //end isfinal
  } // end win
    
  // حساب الإجابية , تعتمد على المساعدات !!
  public void showL(View view){
	  braksound();
	 // The balance is read from prefs, not from the helpcount field, which is set only in
	 // onCreate.
	 if(prefs.getInt("helpcount", 10) > 0){
		  // Replaces whatever was typed with the answer's first two letters; an answer shorter
		  // than two letters would make substring throw. The button is then hidden, so this help
		  // can be used once per activity instance.
		  answertext.setText(answer.substring(0, 2));
		  // The decrement is visible in prefs right after apply, so the next line shows the new
		  // balance; for example, 10 becomes 9.
		  editor.putInt("helpcount", prefs.getInt("helpcount", 10) - 1); //decrease operator.
	      editor.apply();
		  helptext.setText(prefs.getInt("helpcount", 10)+"");
		  showL.setVisibility(View.INVISIBLE);
		  // make all buttons visible again, except one that the hide help took out
		  for(int i =0 ;i<12;i++){
	        if(answerButtons[i].isEnabled()){
	          answerButtons[i].setVisibility(View.VISIBLE);
	        }
	      }
	  } else {
		Toast.makeText(getApplicationContext(), "ليس لديك مساعدات كافية!", Toast.LENGTH_SHORT).show();  
	  }
  }    

  public void hideL(View view){
	  braksound();
	 // Same balance check as showL. When it fails, only a toast is shown and no button changes.
	 if(prefs.getInt("helpcount", 10) > 0){
		  for (int i = 0; i < 12; i++) {
			String letter = answerButtons[i].getText().toString();
			// Only the first shown button whose letter is not in the answer is hidden, and taken out
			// of play so that it stays hidden; a help is charged only then, so if no shown letter is
			// outside the answer, nothing is spent.
			if (answerButtons[i].getVisibility() == View.VISIBLE && !answer.contains(letter)) {
				answerButtons[i].setVisibility(View.INVISIBLE);
				answerButtons[i].setEnabled(false);
				editor.putInt("helpcount", prefs.getInt("helpcount", 10) - 1); //decrease operator.
		  		editor.apply();
				helptext.setText(prefs.getInt("helpcount", 10)+"");
				hideL.setVisibility(View.INVISIBLE);  
				break;					
			}
		  }
	  } else {
		Toast.makeText(getApplicationContext(), "ليس لديك مساعدات كافية!", Toast.LENGTH_SHORT).show();  
	  }
  }
    
  public void share(View view){
	  braksound();
	 // With neither mobile nor wifi connected, only a toast appears. Otherwise two helps are added
	 // before the share chooser opens, whether or not the user actually shares.
	 if(!checkconnection()){
		 Toast.makeText(getApplicationContext(), "لا يوجد لديك إنترنت!", Toast.LENGTH_SHORT).show();
	 } else {
		// add in helps 2 form share
		editor.putInt("helpcount", prefs.getInt("helpcount", 10) + 2); //increase operator.
		editor.apply();
		// refresh the shown help count after 10 seconds
		countdown.start();      
		// The displayed balance is not updated here. It refreshes only when the timer started
		// above finishes.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.valdavio.Kalitmatislamiya");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "شارك التطبيق مع أصدقائك!"));  
	}
  }
    
  public void home(View view){
	  braksound();
      // Opens the menu and finishes this activity, so it is not left beneath the menu. The ad
      // SDK's back-press hook runs in between.
      startActivity(new Intent(getApplicationContext(),MenuActivity.class));
      // start.io app ad
      StartAppAd.onBackPressed(this);
      finish();
  }
  
// Key back (Mobile)
  @Override
  public void onBackPressed() {
    // The back key does the same as the home button, without the click sound.
    startActivity(new Intent(getApplicationContext(),MenuActivity.class)); 
    // start.io app ad
    StartAppAd.onBackPressed(this);
    finish();
  }    
    
  //-----------       
    // تحليل الملف المخزون   question 
  private void parseXML(int j) {
    AssetManager assetManager = this.getBaseContext().getAssets();
    Level level;
    try {
      // The whole level file is parsed on every call and the entry at index j is taken. An index
      // past the end of the list, or any parse error, is only printed and leaves question and
      // answer null, and the split in onCreate then throws.
      InputStream inputStream = assetManager.open("LevelData.xml");
	      SAXParserFactory spf = SAXParserFactory.newInstance();
	      SAXParser sp = spf.newSAXParser();
	      XMLReader xr = sp.getXMLReader();
	      LevelSAXParserHandler myLevelSAXParserHandler = new LevelSAXParserHandler();
	      xr.setContentHandler(myLevelSAXParserHandler);
	      xr.parse(new InputSource(inputStream));
			           
	      level = myLevelSAXParserHandler.getLevels().get(j);
		    question = level.getQuestion();
		    answer = level.getAnswer();  
	       inputStream.close();
      } catch (Exception e) {   
        e.printStackTrace();
      }   
    }    
    
  // releases the finish sound and reopens this activity for the next puzzle
  class FinishSoundListener implements MediaPlayer.OnCompletionListener{
		@Override
		public void onCompletion(MediaPlayer mediaplayer){
			// The new instance reads the level that win already saved, so it opens on the next
			// puzzle. Finishing this one keeps only a single game page on the stack.
			mediaplayer.release();      
    	      //  new gamepage
    	        startActivity(new Intent(getApplicationContext(),MainActivity.class));
  		        finish(); 						
		}
   }

  // click sound
    class ClickSoundListener implements MediaPlayer.OnCompletionListener{
		@Override
		public void onCompletion(MediaPlayer mediaplayer){
			// Each click player releases itself once its sound ends, so none is kept after
			// playing.
			mediaplayer.release();
		}
  }
    
  // wrong sound
    class WrongSoundListener implements MediaPlayer.OnCompletionListener{
  	@Override
  	public void onCompletion(MediaPlayer mediaplayer){
  		mediaplayer.release();
  	}
    }

  
  // count 10 seconde by using CountDownTime class    
    class HelpCountdownTimer extends CountDownTimer {

        /**
         * onCreate gives a total of 10000 ms with ticks every 1000 ms. The ticks do nothing.
         */
        HelpCountdownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Rereads the balance from prefs so that the helps added by share appear on screen
            // when the countdown ends.
            helptext.setText(prefs.getInt("helpcount", 10)+"");
      }

        @Override
        public void onTick(long millisUntilFinished) {}
    }
}
