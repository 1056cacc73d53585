/*
 * Bundles one branding's menu and puzzle classes with its store and promoted-app ids, and drives
 * Robolectric through the screens as a user would. Tests call giveSoundsALength before opening
 * screens that play sound. They then chain openMenu, click and openNext, where openNext launches
 * whatever intent the previous screen last started.
 */
package com.bralador.Kalitmatislamiya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** One branding's activities and store ids, and the steps the program takes between its screens. */
public class Branding
{
    /**
     * Length in milliseconds that every sound reports; tests idle the main looper for twice this
     * so a sound can finish.
     */
    static final int SOUND_MS = 100;

    final Class<? extends Activity> menu;
    final Class<? extends Activity> main;
    final String storeId;
    final String promoId;

    Branding(Class<? extends Activity> menu, Class<? extends Activity> main, String storeId, String promoId)
    {
        this.menu = menu;
        this.main = main;
        this.storeId = storeId;
        this.promoId = promoId;
    }

    /**
     * Each row is a one-element array because the parameterized runner passes a row's elements as
     * constructor arguments; toString names the row by its storeId.
     */
    static Iterable<Object[]> both()
    {
        return java.util.Arrays.asList(
            new Object[]{new Branding(MenuActivity.class, MainActivity.class,
                "com.bralador.Kalitmatislamiya", "com.sampleapps.wordpuzzle")},
            new Object[]{new Branding(com.valdavio.Kalitmatislamiya.MenuActivity.class,
                com.valdavio.Kalitmatislamiya.MainActivity.class,
                "com.valdavio.Kalitmatislamiya", "com.example.puzzlegame")});
    }

    /** Robolectric's MediaPlayer needs to be told what every sound is before create() succeeds. */
    static void giveSoundsALength()
    {
        ShadowMediaPlayer.setMediaInfoProvider(
            (DataSource source) -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
    }

    /** The menu as the launcher opens it. */
    Activity openMenu()
    {
        return Robolectric.buildActivity(menu).setup().get();
    }

    /** The puzzle as the menu's start button opens it. */
    Activity openPuzzle()
    {
        Activity menuScreen = openMenu();
        // Cancel comes first because the menu opens with its buttons not clickable behind the
        // promo, so start would otherwise do nothing.
        click(menuScreen, R.id.cancel);
        click(menuScreen, R.id.start);
        return openNext();
    }

    /** Starts the activity that the last startActivity call asked for. */
    static Activity openNext()
    {
        // Takes the oldest intent the shadow application recorded; if nothing was started it is
        // null and getComponent throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try
        {
            // The recorded intent is passed on, so the new activity sees the same extras and flags
            // the program gave it.
            return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        catch (ClassNotFoundException e)
        {throw new AssertionError(e);}
    }

    static View click(Activity activity, int id)
    {
        View view = activity.findViewById(id);
        view.performClick();
        return view;
    }

    @Override
    public String toString()
    {return storeId;}
}
