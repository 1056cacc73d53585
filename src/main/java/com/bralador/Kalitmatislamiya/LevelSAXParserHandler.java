/*
 * A SAX callback that turns each level element into a Level and appends it to one list. The caller
 * passes the handler to a parser and reads that same list through getLevels once parsing ends.
 */
package com.bralador.Kalitmatislamiya;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the levels of assets/LevelData.xml in file order, one per
 * {@code <level textId="question" answer="answer"/>} element.
 */
public class LevelSAXParserHandler extends DefaultHandler
{
    private final List<Level> levels = new ArrayList<Level>();

    public List<Level> getLevels()
    {return levels;}

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Parsers that are not namespace-aware, as SAXParserFactory makes by default, may give an
        // empty localName, so the qualified name is used then.
        String name = localName.length() > 0 ? localName : qName;
        // Other element names are skipped, and an attribute that is absent reaches Level as null
        // from getValue.
        if (name.equals("level"))
        {levels.add(new Level(attributes.getValue("textId"), attributes.getValue("answer")));}
    }
}
