/*
 * Asks the package manager for every main-launcher activity of the app's own package and starts
 * each one with that launcher intent. For each one it checks the first state: the three menu
 * buttons use the asset font and are not yet clickable, and the banner and promo layout are both
 * visible. Finally it requires exactly the two menu classes as the launcher entries.
 */
package com.bralador.Kalitmatislamiya;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Starts every launcher activity of the manifest, as a device's launcher would. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @Test
    public void eachLauncherActivityOpensTheMenuBehindThePromo() throws Exception
    {
        // Limiting the query to the app's package keeps other packages' launcher activities out of
        // the results.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> started = new ArrayList<String>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0))
        {
            Activity menu = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
            for (int id : new int[]{R.id.start, R.id.rate, R.id.quit})
            {
                TextView button = (TextView) menu.findViewById(id);
                // Robolectric's shadow Typeface keeps the asset path it was created from as its
                // family name.
                assertEquals("fonts/font1.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
                assertFalse(button.isClickable());
            }
            assertEquals(View.VISIBLE, menu.findViewById(R.id.startAppBanner).getVisibility());
            assertEquals(View.VISIBLE, menu.findViewById(R.id.promolayout).getVisibility());
            System.out.println("Started " + info.activityInfo.name);
            started.add(info.activityInfo.name);
        }
        // The list comparison also checks order and count, so an extra launcher activity or a
        // changed resolve order fails here.
        assertEquals(Arrays.asList("com.bralador.Kalitmatislamiya.MenuActivity",
            "com.valdavio.Kalitmatislamiya.MenuActivity"), started);
    }
}
