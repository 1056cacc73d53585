package com.bralador.Kalitmatislamiya;

/**
 * One puzzle of assets/LevelData.xml: the question shown to the player and the answer to type.
 */
public class Level
{
    private final String textId;
    private final String answer;

    public Level(String textId, String answer)
    {
        this.textId = textId;
        this.answer = answer;
    }

    /** The question text. */
    public String getTextId()
    {return textId;}

    public String getAnswer()
    {return answer;}
}
