/*
 * Runs every case once per branding and opens the puzzle through the real menu, so the activity
 * starts as the program starts it. Before each case it fixes sound lengths and loads the level
 * list from the packaged asset with the game's parser, so the expected questions and answers come
 * from the same data. The preferences file MyPref is the state both sides share. Its key current
 * holds the zero-based level and helpcount the helps left; tests seed these before opening and
 * read them back afterwards. Sounds end only when a test idles the main looper.
 */
package com.bralador.Kalitmatislamiya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The puzzle screen, for each branding, opened from the menu as the program opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * The twelve letter tiles in screen order; wrongTiles returns positions in this array, not
     * view ids.
     */
    private static final int[] TILES = {R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6,
        R.id.a7, R.id.a8, R.id.a9, R.id.a10, R.id.a11, R.id.a12};
    private static final String NO_HELPS = "ليس لديك مساعدات كافية!";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Iterable<Object[]> brandings()
    {return Branding.both();}

    private final Branding branding;
    private SharedPreferences prefs;
    private List<Level> levels;

    public MainActivityTest(Branding branding)
    {this.branding = branding;}

    @Before
    public void setUp() throws Exception
    {
        Branding.giveSoundsALength();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        LevelSAXParserHandler handler = new LevelSAXParserHandler();
        InputStream data = RuntimeEnvironment.getApplication().getAssets().open("LevelData.xml");
        SAXParserFactory.newInstance().newSAXParser().parse(data, handler);
        levels = handler.getLevels();
    }

    private Activity openAt(int level)
    {
        // The puzzle reads current when it is created, so saving it first is what selects the
        // level; apply updates the in-memory preferences at once.
        prefs.edit().putInt("current", level).apply();
        return branding.openPuzzle();
    }

    private static String text(Activity puzzle, int id)
    {return ((TextView) puzzle.findViewById(id)).getText().toString();}

    /**
     * For each letter in turn, clicks the first tile that is still visible and shows that letter.
     * A clicked tile hides, so a repeated letter moves on to the next matching tile. A letter with
     * no such tile is skipped without failing.
     */
    private static void type(Activity puzzle, String letters)
    {
        for (int i = 0; i < letters.length(); i++)
        {
            for (int id : TILES)
            {
                View tile = puzzle.findViewById(id);
                if (tile.getVisibility() == View.VISIBLE && text(puzzle, id).equals(letters.substring(i, i + 1)))
                {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    /** The tiles, in order, whose letter is not in the answer. */
    private static List<Integer> wrongTiles(Activity puzzle, String answer)
    {
        List<Integer> wrong = new ArrayList<>();
        for (int i = 0; i < TILES.length; i++)
        {
            // contains only tests presence; for example, if the answer has one ب, a second tile
            // showing ب still counts as right.
            if (!answer.contains(text(puzzle, TILES[i])))
            {wrong.add(i);}
        }
        return wrong;
    }

    private static void assertAllTilesShown(Activity puzzle)
    {
        for (int id : TILES)
        {assertEquals(View.VISIBLE, puzzle.findViewById(id).getVisibility());}
    }

    /**
     * Advances the main looper clock by 200 ms, twice SOUND_MS, so sound-completion callbacks and
     * anything else posted within that time run.
     */
    private static void letSoundsEnd()
    {shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * Branding.SOUND_MS));}

    @Test
    public void opensTheSavedLevelWithItsLettersAmongTheTiles()
    {
        Activity puzzle = openAt(4);
        Level level = levels.get(4);
        assertEquals(level.getQuestion(), text(puzzle, R.id.questiontext));
        // On screen the level number is one-based: saved index 4 shows levels.get(4) labelled as
        // level 5.
        assertEquals("لغز 5", text(puzzle, R.id.lvltext));
        assertEquals("(" + level.getAnswer().length() + ")", ((TextView) puzzle.findViewById(R.id.answertext)).getHint().toString());
        assertEquals("10", text(puzzle, R.id.helptext));
        // Each tile removes one matching letter from a copy of the answer, so anything left means
        // an answer letter, repeats included, is on no tile.
        StringBuilder left = new StringBuilder(level.getAnswer());
        for (int id : TILES)
        {
            int at = left.indexOf(text(puzzle, id));
            if (at >= 0)
            {left.deleteCharAt(at);}
        }
        assertEquals("", left.toString());
    }

    @Test
    public void tilesAddTheirLetterAndHideUntilTheAnswerIsFull()
    {
        Activity puzzle = openAt(0);
        View first = Branding.click(puzzle, TILES[0]);
        assertEquals(text(puzzle, TILES[0]), text(puzzle, R.id.answertext));
        assertEquals(View.INVISIBLE, first.getVisibility());
        int length = levels.get(0).getAnswer().length();
        for (int i = 1; i < length; i++)
        {Branding.click(puzzle, TILES[i]);}
        String full = text(puzzle, R.id.answertext);
        assertEquals(length, full.length());
        // The answer is already full, so this tile's letter is not added and the tile stays shown;
        // this needs level 0's answer to be shorter than twelve letters, or TILES[length] is past
        // the array.
        View extra = Branding.click(puzzle, TILES[length]);
        assertEquals(full, text(puzzle, R.id.answertext));
        assertEquals(View.VISIBLE, extra.getVisibility());
    }

    @Test
    public void aRightAnswerSavesTheNextLevelAndOpensItAfterTheSound()
    {
        Activity puzzle = openAt(2);
        type(puzzle, levels.get(2).getAnswer());
        Branding.click(puzzle, R.id.check);
        assertEquals("أحسنت إنتظر 3 ثواني", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs.getInt("current", 0));
        // A second check while the win sound plays must not advance again, so current stays 3.
        Branding.click(puzzle, R.id.check);
        assertEquals(3, prefs.getInt("current", 0));
        // Only after the sound finishes does the puzzle finish and start a fresh puzzle, which
        // reads current and shows levels.get(3).
        letSoundsEnd();
        assertTrue(puzzle.isFinishing());
        Activity next = Branding.openNext();
        assertEquals(branding.main, next.getClass());
        assertEquals(levels.get(3).getQuestion(), text(next, R.id.questiontext));
    }

    @Test
    public void winningTheLastLevelStartsAgainFromTheFirst()
    {
        assertEquals(177, levels.size());
        prefs.edit().putInt("helpcount", 3).apply();
        Activity puzzle = openAt(176);
        type(puzzle, levels.get(176).getAnswer());
        Branding.click(puzzle, R.id.check);
        // Winning index 176, the last of 177, removes current instead of writing 0. The next
        // puzzle reads the absent key as the first level and shows ten helps again, although 3
        // were seeded.
        assertFalse(prefs.contains("current"));
        letSoundsEnd();
        Activity next = Branding.openNext();
        assertEquals("لغز 1", text(next, R.id.lvltext));
        assertEquals(levels.get(0).getQuestion(), text(next, R.id.questiontext));
        assertEquals("10", text(next, R.id.helptext));
    }

    @Test
    public void aWrongAnswerClearsAndShowsEveryTile()
    {
        Activity puzzle = openAt(0);
        // A reversed answer is wrong only if it is not a palindrome, so level 0's answer must not
        // read the same both ways.
        type(puzzle, new StringBuilder(levels.get(0).getAnswer()).reverse().toString());
        Branding.click(puzzle, R.id.check);
        assertEquals("", text(puzzle, R.id.answertext));
        assertAllTilesShown(puzzle);
        assertEquals(0, prefs.getInt("current", 0));
    }

    @Test
    public void deleteClearsAndShowsEveryTile()
    {
        Activity puzzle = openAt(0);
        Branding.click(puzzle, TILES[0]);
        Branding.click(puzzle, R.id.delete);
        assertEquals("", text(puzzle, R.id.answertext));
        assertAllTilesShown(puzzle);
    }

    @Test
    public void showLettersSpendsAHelpOncePerLevel()
    {
        Activity puzzle = openAt(0);
        Branding.click(puzzle, TILES[0]);
        View showL = Branding.click(puzzle, R.id.showL);
        // The earlier tile click does not survive: the field holds just the answer's first two
        // letters, and every tile shows again.
        assertEquals(levels.get(0).getAnswer().substring(0, 2), text(puzzle, R.id.answertext));
        // The help is charged once, from the default 10 to 9, and its button hides so it can't be
        // used again on this level.
        assertEquals(9, prefs.getInt("helpcount", 10));
        assertEquals("9", text(puzzle, R.id.helptext));
        assertEquals(View.INVISIBLE, showL.getVisibility());
        assertAllTilesShown(puzzle);
    }

    @Test
    public void hideLetterHidesTheFirstTileNotInTheAnswer()
    {
        Activity puzzle = openAt(0);
        // Needs at least one tile whose letter is not in level 0's answer, or get(0) throws.
        int wrong = wrongTiles(puzzle, levels.get(0).getAnswer()).get(0);
        View hideL = Branding.click(puzzle, R.id.hideL);
        for (int i = 0; i < TILES.length; i++)
        {assertEquals(i == wrong ? View.INVISIBLE : View.VISIBLE, puzzle.findViewById(TILES[i]).getVisibility());}
        assertEquals(9, prefs.getInt("helpcount", 10));
        assertEquals(View.INVISIBLE, hideL.getVisibility());
    }

    @Test
    public void hideLetterPassesOverATileAlreadyTyped()
    {
        Activity puzzle = openAt(0);
        List<Integer> wrong = wrongTiles(puzzle, levels.get(0).getAnswer());
        // Typing the first wrong tile hides it, so the help must skip it and hide the second wrong
        // tile; this needs two such tiles.
        Branding.click(puzzle, TILES[wrong.get(0)]);
        Branding.click(puzzle, R.id.hideL);
        assertEquals(View.INVISIBLE, puzzle.findViewById(TILES[wrong.get(1)]).getVisibility());
        assertEquals(9, prefs.getInt("helpcount", 10));
    }

    @Test
    public void helpsWithNoneLeftOnlyTellSo()
    {
        prefs.edit().putInt("helpcount", 0).apply();
        Activity puzzle = openAt(0);
        for (int id : new int[]{R.id.showL, R.id.hideL})
        {
            // Resetting toasts makes sure each button's own toast is read, not the earlier one's.
            ShadowToast.reset();
            View help = Branding.click(puzzle, id);
            assertEquals(NO_HELPS, ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, help.getVisibility());
        }
        assertEquals("", text(puzzle, R.id.answertext));
        assertAllTilesShown(puzzle);
        // Reading with a default of 10 shows the stored 0 was kept, not removed.
        assertEquals(0, prefs.getInt("helpcount", 10));
    }

    @Test
    public void shareOnlineAddsTwoHelpsAndSharesTheStoreLink()
    {
        Activity puzzle = openAt(0);
        Branding.click(puzzle, R.id.share);
        assertEquals(12, prefs.getInt("helpcount", 10));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + branding.storeId,
            send.getStringExtra(Intent.EXTRA_TEXT));
        // The saved count rises at once, but the label shows 12 only after ten seconds of looper
        // time pass.
        assertEquals("10", text(puzzle, R.id.helptext));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("12", text(puzzle, R.id.helptext));
    }

    @Test
    public void shareOfflineOnlyTellsSo()
    {
        ConnectivityManager network = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
        {
            // Mobile and Wi-Fi are both set to disconnected before the puzzle opens, so neither
            // type reports a connection.
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Activity puzzle = openAt(0);
        Branding.click(puzzle, R.id.share);
        assertEquals("لا يوجد لديك إنترنت!", ShadowToast.getTextOfLatestToast());
        assertEquals(10, prefs.getInt("helpcount", 10));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeAndBackReturnToTheMenu()
    {
        Activity puzzle = openAt(0);
        // Both home and back finish the puzzle and start this branding's menu, not the other
        // branding's.
        Branding.click(puzzle, R.id.home);
        assertTrue(puzzle.isFinishing());
        assertEquals(branding.menu, Branding.openNext().getClass());
        Activity again = openAt(0);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(branding.menu, Branding.openNext().getClass());
    }

    @Test
    public void levelAndHelpsSurviveARestart()
    {
        Activity puzzle = openAt(7);
        // Spending a help on index 7 and then leaving through back shows that both the level and
        // the lowered count come back from preferences in a new puzzle.
        Branding.click(puzzle, R.id.hideL);
        puzzle.onBackPressed();
        Activity menu = Branding.openNext();
        // The reopened menu shows its promo again, so cancel is needed before start.
        Branding.click(menu, R.id.cancel);
        Branding.click(menu, R.id.start);
        Activity again = Branding.openNext();
        assertEquals("لغز 8", text(again, R.id.lvltext));
        assertEquals("9", text(again, R.id.helptext));
    }
}
