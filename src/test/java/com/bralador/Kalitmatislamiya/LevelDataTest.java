/*
 * A plain JUnit test, run without the Android runtime, that parses the level asset from the source
 * tree with the game's own SAX handler. It checks the level count, that no question is blank, the
 * shape of each answer, and that no question or answer repeats.
 */
package com.bralador.Kalitmatislamiya;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules MainActivity puts on assets/LevelData.xml, read through the game's own parser. */
public class LevelDataTest
{
    /** Arabic letters only (no spaces, diacritics, tatweel or regular-expression characters), 2 to 12 of them. */
    private static final String ANSWER = "[\u0621-\u063A\u0641-\u064A]{2,12}";

    @Test
    public void holds177DistinctLevelsWithPlayableAnswers() throws Exception
    {
        LevelSAXParserHandler handler = new LevelSAXParserHandler();
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        SAXParserFactory.newInstance().newSAXParser().parse(new File("src/main/assets/LevelData.xml"), handler);
        List<Level> levels = handler.getLevels();
        assertEquals(177, levels.size());
        Set<String> questions = new HashSet<String>();
        Set<String> answers = new HashSet<String>();
        for (Level level : levels)
        {
            assertFalse(level.getQuestion().trim().isEmpty());
            assertTrue(level.getAnswer(), level.getAnswer().matches(ANSWER));
            // Set.add returns false on a repeat, so a duplicate question or answer fails with that
            // text as the assertion message.
            assertTrue(level.getQuestion(), questions.add(level.getQuestion()));
            assertTrue(level.getAnswer(), answers.add(level.getAnswer()));
        }
    }
}
