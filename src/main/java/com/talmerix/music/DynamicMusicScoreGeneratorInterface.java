package com.talmerix.music;

/**
 * Dynamic music is constantly being generated. This interface simply provides a method to get the next measure.
 */
public interface DynamicMusicScoreGeneratorInterface
{
    /**
     * Called repeatedly, and each call yields the next measure of the ongoing score.
     */
    public MusicalScore getNextMeasure();
}
