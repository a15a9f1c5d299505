package com.talmerix.music;

/**
 * A ControllableScoreGenerator for dynamic music needs to be able to specify (dynamically) somehow ahead of time how things like tempo are controlled.
 *
 */
public interface ControllableScoreGenerator extends DynamicMusicScoreGeneratorInterface
{
    /**
     * Properties such as tempo are set and read by name. The value type depends on the property.
     */
    void setScoreProperty( String propertyName, Object value );

    Object getScoreProperty( String propertyName );

    public boolean nextMeasureIsFirstInHarmonicRythm();
}
