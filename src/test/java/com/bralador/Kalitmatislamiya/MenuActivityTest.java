/*
 * Opens a fresh menu before each case, once per branding, and checks what each button does through
 * the intents the shadow application records. Nearly every case clicks cancel first, because the
 * menu starts with its buttons not clickable behind the promo layout.
 */
package com.bralador.Kalitmatislamiya;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu's buttons, for each branding. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuActivityTest
{
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    /**
     * The flags a store-page intent must carry; other flags may be set too, because only these
     * bits are compared.
     */
    private static final int FLAGS = Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Iterable<Object[]> brandings()
    {return Branding.both();}

    private final Branding branding;
    private Activity menu;
    private ShadowApplication app;

    public MenuActivityTest(Branding branding)
    {this.branding = branding;}

    @Before
    public void openMenu()
    {
        Branding.giveSoundsALength();
        // The shadow application queues started intents; nextStarted takes the oldest and gives
        // null when none is left.
        app = shadowOf(RuntimeEnvironment.getApplication());
        menu = branding.openMenu();
    }

    private Intent nextStarted()
    {return app.getNextStartedActivity();}

    private void assertOpenedStorePageOf(String app)
    {
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URI is the fixed store prefix followed by the package id, for example the
        // prefix plus com.Alghaz.Kalitmat for the first promo button.
        assertEquals(Uri.parse(STORE + app), store.getData());
        assertEquals(FLAGS, store.getFlags() & FLAGS);
    }

    @Test
    public void cancelHidesThePromoAndEnablesTheButtons()
    {
        Branding.click(menu, R.id.cancel);
        assertEquals(View.GONE, menu.findViewById(R.id.promolayout).getVisibility());
        for (int id : new int[]{R.id.start, R.id.rate, R.id.quit})
        {assertTrue(menu.findViewById(id).isClickable());}
    }

    @Test
    public void startOpensThePuzzleAndClosesTheMenu()
    {
        Branding.click(menu, R.id.cancel);
        Branding.click(menu, R.id.start);
        assertEquals(branding.main.getName(), nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensThisBrandingsStorePage()
    {
        Branding.click(menu, R.id.cancel);
        Branding.click(menu, R.id.rate);
        assertOpenedStorePageOf(branding.storeId);
    }

    @Test
    public void promoButtonsOpenThePromotedAppsPages()
    {
        Branding.click(menu, R.id.cancel);
        int[] ids = {R.id.kalimat1, R.id.kalimat2, R.id.alghaz};
        // Both brandings share the first two ids, and the third comes from promoId; each click
        // queues one intent, so the two arrays must stay aligned.
        String[] apps = {"com.Alghaz.Kalitmat", "com.Alghaz.Kalitmatfawazir", branding.promoId};
        for (int i = 0; i < ids.length; i++)
        {
            Branding.click(menu, ids[i]);
            assertOpenedStorePageOf(apps[i]);
        }
    }

    @Test
    public void quitAndBackCloseTheMenu()
    {
        Branding.click(menu, R.id.cancel);
        Branding.click(menu, R.id.quit);
        assertTrue(menu.isFinishing());
        // A second menu is needed because the first is already finishing; back must close it
        // without starting any activity.
        Activity again = branding.openMenu();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(nextStarted());
    }
}
