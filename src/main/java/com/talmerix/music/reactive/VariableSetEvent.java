/*
 * An event that is active while the named variable's id appears among the song's just-set
 * variables, matched by exact key.
 */
package com.talmerix.music.reactive;

import java.util.Set;

public class VariableSetEvent extends ReactiveSongEvent {

    public String variable_id;

    @Override
    public boolean isActive(ReactiveSongPlayerContext context) {

        Set<String> justSetVars = context.song.getVariablesJustSet().keySet();
        boolean isCurrentlySet = justSetVars.contains(variable_id);
        return isCurrentlySet;
    }
}
