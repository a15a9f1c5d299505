package com.talmerix.lwjgl;

import com.talmerix.resourcemanager.DefaultFileResource;

/**
 * A bitmap font file in a resource index. Only its class is named so far (GraphEditor registers
 * its package for the index reader).
 */
@SuppressWarnings("serial")
public class BitmapFont extends DefaultFileResource {
}
