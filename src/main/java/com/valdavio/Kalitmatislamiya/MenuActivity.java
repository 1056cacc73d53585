/*
 * Runs the app's menu screen. onCreate sets up the ad SDK, shows a banner, applies an asset font
 * to the three menu entries and leaves them non-clickable until cancel hides the promo overlay.
 * The start, rate and quit handlers play a click sound through a new MediaPlayer on every call,
 * then open the game activity, open a store page, or finish. Each store handler tries a view
 * intent with document flags, retries with a plain intent, and shows a toast if neither can be
 * handled.
 */
package com.valdavio.Kalitmatislamiya;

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

public class MenuActivity extends Activity {
	/**
	 * Holds only the most recently created click player. Each braksound call overwrites it, and
	 * each player releases itself when it completes.
	 */
	MediaPlayer brak;
TextView start, rate, quit;
RelativeLayout promolayout;
protected void onCreate(Bundle icicle) {
	ADRTLogCatReader.onContext(this, "com.aide.ui");
super.onCreate(icicle);

// This call runs before setContentView, so the SDK is set up before the layout's banner is
// inflated and shown.
StartAppSDK.init(this, app_ad_id_banner, true);

setContentView(R.layout.menu);
banner = (Banner)findViewById(R.id.startAppBanner);
banner.showBanner();
promolayout = (RelativeLayout)findViewById(R.id.promolayout);
start = (TextView)findViewById(R.id.start);
rate = (TextView)findViewById(R.id.rate);
quit = (TextView)findViewById(R.id.quit);

Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
start.setTypeface(font1);
rate.setTypeface(font1);
quit.setTypeface(font1);
// The entries stay disabled while the promo overlay is shown. cancel is the only place that
// re-enables them.
start.setClickable(false);
rate.setClickable(false);
quit.setClickable(false);
}


/**
 * Creates a separate player at half volume on every call, so overlapping taps each play on their
 * own player. The completion listener frees each one.
 */
public void braksound() {
brak = MediaPlayer.create(getApplicationContext(), R.raw.click);
brak.setVolume(0.5f, 0.5f);
brak.setLooping(false);
brak.start();
brak.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
brak.setOnCompletionListener(new ClickSoundCompletionListener());
}

/**
 * Releasing in onCompletion frees the player once playback ends. The brak field can still point to
 * the released instance afterwards.
 */
class ClickSoundCompletionListener implements MediaPlayer.OnCompletionListener {
public void onCompletion(MediaPlayer passedMediaPlayer) {
passedMediaPlayer.release();
}
}
/**
 * Calling finish after starting MainActivity removes the menu from the back stack.
 */
public void start(View view) {
braksound();
startActivity(new Intent(getApplicationContext(), MainActivity.class));
finish();
}

public void rate(View view) {
braksound();
// For example, this gives details?id=com.valdavio.Kalitmatislamiya.
Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appurl);
Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
// NO_HISTORY keeps the store page out of the activity history. MULTIPLE_TASK together with
// NEW_DOCUMENT opens it as a separate task.
gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
try {
startActivity(gotomarket);
} catch (ActivityNotFoundException e) {
Uri uri1 = Uri.parse("http://play.google.com/store/apps/details?id=" + appurl);
Intent gotomarket1 = new Intent(Intent.ACTION_VIEW, uri1);
try {
startActivity(gotomarket1);
} catch (ActivityNotFoundException e1) {
Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();
}
}

}

public void quit(View view) {
	// Lets the ad SDK handle the exit before the click sound plays and the activity finishes.
	StartAppAd.onBackPressed(this);
braksound();
finish();
}
public void onBackPressed() {
	StartAppAd.onBackPressed(this);
finish();
}

/**
 * kalimat1, kalimat2 and alghaz repeat rate's two-step launch for fixed package ids, but they play
 * no click sound.
 */
public void kalimat1(View view) {
Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmat");
Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
try {
startActivity(gotomarket);
} catch (ActivityNotFoundException e) {
Uri uri1 = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmat");
Intent gotomarket1 = new Intent(Intent.ACTION_VIEW, uri1);
try {
startActivity(gotomarket1);
} catch (ActivityNotFoundException e1) {
Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();
}
}
}
public void kalimat2(View view) {
Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Alghaz.Kalitmatfawazir");
Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
try {
startActivity(gotomarket);
} catch (ActivityNotFoundException e) {
Uri uri1 = Uri.parse("http://play.google.com/store/apps/details?id=" +"com.Alghaz.Kalitmatfawazir");
Intent gotomarket1 = new Intent(Intent.ACTION_VIEW, uri1);
try {
startActivity(gotomarket1);
} catch (ActivityNotFoundException e1) {
Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();
}
}
}
public void alghaz(View view) {
Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.puzzlegame");
Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
try {
startActivity(gotomarket);
} catch (ActivityNotFoundException e) {
Uri uri1 = Uri.parse("http://play.google.com/store/apps/details?id=" +"com.example.puzzlegame");
Intent gotomarket1 = new Intent(Intent.ACTION_VIEW, uri1);
try {
startActivity(gotomarket1);
} catch (ActivityNotFoundException e1) {
Toast.makeText(getApplicationContext(), "لا يوجد تطبيق يفتح الرابط!", Toast.LENGTH_SHORT).show();
}
}
}
/**
 * Hides the promo overlay and unlocks the three menu entries that onCreate disabled.
 */
public void cancel(View view) {
	promolayout.setVisibility(View.GONE);
	start.setClickable(true);
	rate.setClickable(true);
	quit.setClickable(true);
}


Banner banner;
/**
 * Package id that rate appends to the store address.
 */
String appurl = "com.valdavio.Kalitmatislamiya";
String app_ad_id_banner= "YOUR_STARTAPP_APP_ID";
}
