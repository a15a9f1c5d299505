/*
 * Drives an RML module as a music generator: setSong builds the module's context and resets it,
 * and each generateMeasure call executes the module against that context before delegating to an
 * internal MusicGeneratorImpl. A MusicGeneratorPlayer is fetched or created on the first play or
 * tick and is handed this object as its generator. setProperty forwards UI values to the module
 * parameter and to the context's script engine. The other MusicGenerator methods delegate to that
 * same MusicGeneratorImpl, so they need at least one generateMeasure call first, because that is
 * where it is created.
 */
package com.talmerix.rml;

import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.gameengine.execution.Tickable;
import com.talmerix.musicgenerator.MeasureInfo;
import com.talmerix.musicgenerator.MusicGenerator;
import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.musicgenerator.MusicGeneratorPlayer;
import com.talmerix.musicgenerator.MusicGeneratorPlayerResource;
import com.talmerix.musicgenerator.MusicalScore;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.resourcemanager.ResourceIndex;

import java.util.Collection;

import javax.script.ScriptEngine;

public class RMLModulePlayer extends DefaultXMLWritableReadableObject implements Tickable, MusicGenerator
{
	private RMLModule currentModule;
	MusicGeneratorPlayer musicGeneratorPlayer;
	MusicGeneratorImpl musicGenerator;
	public String init_song_resource;
	public String music_generator_player_resource;
	public ResourceIndex resourceIndex;
	
	RmlModuleContext context;

	/**
	 * Prefers the default player from the resources and falls back to a new one; setMusicGenerator
	 * runs only when the player is first created, so later calls keep the existing player and its
	 * binding.
	 */
	public void getMusicGeneratorPlayerIfNeccessary()
	{
		if( musicGeneratorPlayer == null )
		{
			musicGeneratorPlayer = MusicGeneratorPlayerResource.getDefaultMusicGeneratorPlayer();
			if( musicGeneratorPlayer == null )
			{
				musicGeneratorPlayer = new MusicGeneratorPlayer();
			}
			
			musicGeneratorPlayer.setMusicGenerator( this );
		}
	}
	
	@Override
	public void setProperty( String property, Object value )
	{
		// Without a loaded song every property is dropped silently; with one, names the module
		// does not know are only logged.
		if( currentModule != null )
		{
			if( currentModule.hasParameter( property ) )
			{
				currentModule.setParameter( property, value );
				context.engine.put( property, value );
			}
			else
			{
				System.out.println( this+" don't know what to do with property "+property+" value: "+value );
			}
		}
	}
	
	public void setSong( RMLModule song )
	{
		currentModule = song;
		// The context must come from the new module before reset runs; musicGenerator is assigned
		// after reset, so reset sees whatever generator createContext left in the context.
		context = currentModule.createContext();
		currentModule.reset( context );
		context.musicGenerator = this;
	}
	
	public void loadSong( String resourceName ) throws Exception
	{
		RMLModule song = RMLModuleResource.getReactiveSong(resourceName);
		setSong( song );
	}
	
	public void loadSongFromString( String text ) throws Exception
	{
		RMLModule song = RMLModuleResource.getReactiveSongFromString( text );
		setSong( song );
	}
	
	public RMLModule getCurrentSong()
	{
		return currentModule;
	}
	
	public void play()
	{
		getMusicGeneratorPlayerIfNeccessary();
		musicGeneratorPlayer.play();
	}
		


	@Override
	public MusicalScore generateMeasure()
	{
		if( musicGenerator == null )
		{
			musicGenerator = new MusicGeneratorImpl();
		}

		// Requires a song set through setSong; the module executes before every measure is
		// generated.
		currentModule.execute(context);

		return musicGenerator.generateMeasure();
	}

	@Override
	public Object getGeneratorProperty(String property)
	{
		return musicGenerator.getGeneratorProperty(property);
	}


	@Override
	public MeasureInfo getMeasureInfo()
	{
		return musicGenerator.getMeasureInfo();
	}

	@Override
	public void setGeneratorProperty( String property, Object value, ScriptEngine scriptEngine )
	{
		musicGenerator.setGeneratorProperty(property, value, scriptEngine);
	}

	@Override
	public void stepGenerator()
	{
		musicGenerator.stepGenerator();
	}

	@Override
	public void tick(TickInfo tickInfo) throws Exception
	{
		getMusicGeneratorPlayerIfNeccessary();
		musicGeneratorPlayer.tick(tickInfo);
	}

	/**
	 * Requires a loaded song, since it reads currentModule directly.
	 */
	public Collection<Parameter> getSongParameters()
	{
		return currentModule.getAllParameters();
	}

	/**
	 * Assumes play or tick has already created the player.
	 */
	public void stop()
	{
		musicGeneratorPlayer.stop();
	}
}
