/*
 * getAsSoundbank loads through getAsSoundbankForceReload only while nothing is cached, and
 * clearCaches resets the cache after clearing the parent's caches.
 */
package com.talmerix.specialeffect;

import com.talmerix.resourcemanager.DefaultFileResource;
import com.sun.media.sound.SF2Soundbank;

import java.io.InputStream;

/**
 * Loads a SoundFont 2 soundbank from this file resource and keeps it until clearCaches is called.
 */
public class SF2SoundbankResource extends DefaultFileResource
{

    SF2Soundbank cachedSoundbank;

    public SF2Soundbank getAsSoundbankForceReload() throws Exception
    {
        InputStream is = this.getAsInputStream();

        if ( is != null )
        {
            try
            {
                cachedSoundbank = new SF2Soundbank( is );
            }
            finally
            {
                // Closes the stream even when the SF2Soundbank constructor throws; a failed load
                // then keeps the previously cached soundbank.
                is.close();
            }
            return cachedSoundbank;
        }
        else
        {
            // Without a stream this returns null and leaves any cached soundbank untouched.
            println( this + " could not get as input stream" );
            return null;
        }
    }

    public SF2Soundbank getAsSoundbank() throws Exception
    {
        // A null load is not kept, so the next call tries again.
        if ( cachedSoundbank == null )
        {
            cachedSoundbank = getAsSoundbankForceReload();
        }
        return cachedSoundbank;
    }

    @Override
    public void clearCaches()
    {
        super.clearCaches();
        cachedSoundbank = null;
    }
}
