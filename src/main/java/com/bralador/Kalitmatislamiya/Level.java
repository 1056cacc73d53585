/*
 * An immutable pair of strings fixed by the constructor; nothing checks them, so a null passed in
 * is returned unchanged by its getter.
 */
package com.bralador.Kalitmatislamiya;

/**
 * One puzzle of assets/LevelData.xml: the question shown to the player and the answer to type.
 */
public class Level
{
    private final String question;
    private final String answer;

    public Level(String question, String answer)
    {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion()
    {return question;}

    public String getAnswer()
    {return answer;}
}
