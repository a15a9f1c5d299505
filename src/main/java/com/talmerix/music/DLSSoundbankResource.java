/*
 * Loads a DLS soundbank from this file resource's input stream and caches it until clearCaches
 * runs. getAsSoundbank reads the stream only while the cache is empty, the force-reload path
 * always rereads it and closes the stream even if parsing fails, and the static lookup returns the
 * soundbank of the first matching resource in an index.
 */
package com.talmerix.music;

import com.talmerix.resourcemanager.DefaultFileResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.sun.media.sound.DLSSoundbank;

import java.io.InputStream;

public class DLSSoundbankResource extends DefaultFileResource
{

    DLSSoundbank cachedSoundbank;

    /**
     * Returns the soundbank of the first DLSSoundbankResource that it finds
     *
     * @param ri
     * @return the soundbank, or null if there is no DLSSoundbankResource
     */
    public static DLSSoundbank getDefaultSoundBank( ResourceIndex ri ) throws Exception
    {
        // Returns null both when no resource matches and when the first match has no input stream;
        // later matches are not tried.
        for ( Resource r : ri.getResources() )
        {
            if ( r instanceof DLSSoundbankResource )
            {
                DLSSoundbankResource dr = (DLSSoundbankResource) r;
                return dr.getAsSoundbank();
            }
        }

        return null;
    }

    public DLSSoundbank getAsSoundbankForceReload() throws Exception
    {
        InputStream is = this.getAsInputStream();

        if ( is != null )
        {
            try
            {
                cachedSoundbank = new DLSSoundbank( is );
            }
            finally
            {
                is.close();
            }
            return cachedSoundbank;
        }
        else
        {
            println( this + " could not get as input stream" );
            return null;
        }
    }

    public DLSSoundbank getAsSoundbank() throws Exception
    {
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
