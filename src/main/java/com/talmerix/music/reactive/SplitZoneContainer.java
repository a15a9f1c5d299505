package com.talmerix.music.reactive;

import com.talmerix.nodesystem.nodes.music.SplitZone;

/**
 * Anything that can supply a single SplitZone, which lets SplitZoneCollectionVariable take a zone
 * from another variable.
 */
public interface SplitZoneContainer
{
    SplitZone getSplitZone();
}
