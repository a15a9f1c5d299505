/*
 * Builds a Swing front end for playing one RML module and editing its parameters live. initialize
 * reads the resource index, makes it the global default, takes the default player from it, loads
 * the song, then assembles the menu, a Play/Stop row and a parameter panel, and finally starts a
 * thread that ticks the player every 20 ms. Each parameter control reports changes to
 * propertyChange, which passes them to the player. The Swing listeners and the tick thread all
 * lock on the player, so a tick never runs at the same time as play, stop or a parameter change.
 */
package com.talmerix.rml;

import com.talmerix.category.GeneralCategoryCollectionResource;
import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.music.MidiPlayer;
import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.properties.PropertiesResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.specialeffect.SF2SoundbankResource;
import com.talmerix.swing.valuecomponents.BooleanRadioButtonsWithLabel;
import com.talmerix.swing.valuecomponents.DoubleArrayTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.DoubleSliderWithLabel;
import com.talmerix.swing.valuecomponents.DoubleTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.EnumerableComboboxWithLabel;
import com.talmerix.swing.valuecomponents.IntegerArrayTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.IntegerSliderSpinnerWithLabel;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.ReadableObjectButtonWithLabel;
import com.talmerix.swing.valuecomponents.ValueComponent;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.ResourceUtils;
import com.talmerix.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RMLPanelBuilder implements PropertyChangeListener
{
	/**
	 * initialize prepares its reader with this before reading the resource index.
	 */
	public static void addResourceIndexPackages( ObjectReader objectReader )
	{
		objectReader.addPackagesString( 
				ResourceIndex.class, 
				PropertiesResource.class,
				RMLModuleResource.class, 
				MusicGeneratorImpl.class, 
				DLSSoundbankResource.class, 
				SF2SoundbankResource.class,
				SerialAction.class, 
				MidiPlayer.class ,
				DiatonicHarmonicRythm.class,
				GeneralCategoryCollectionResource.class );
	}
	
	
	String getResourceIndexFilename()
	{
		String resourceIndexFilename = "Resources/ResourceIndices/resource_index.xml";
		// Only the constructor taking an input map sets inputProperties, and it does so before
		// calling initialize, so this lookup sees it; a non-String value under the key throws
		// ClassCastException.
		if( inputProperties != null && inputProperties.containsKey( "resource_index_filename" ) )
		{
			String value = (String)inputProperties.get( "resource_index_filename" );
			resourceIndexFilename = value;
		}
		
		return resourceIndexFilename;
	}

	
	JFileChooser fileChooser;
	void initialize( Container container ) throws Exception
	{
		InputStream resourceIndexInputStream = ResourceUtils.getResourceAsStream( getResourceIndexFilename() );
		ObjectReaderImp objectReader = new ObjectReaderImp();
		addResourceIndexPackages( objectReader );
				
		// The index becomes the global default before the player and song are looked up, because
		// getDefaultRMLModulePlayer and the resource-name song path both read the global index.
		ResourceIndex resourceIndex = ResourceIndex.readFromInputStream( resourceIndexInputStream, objectReader );
		ResourceIndex.setDefaultGlobalResourceIndex(resourceIndex );
		
		
		// Null if the index holds no RMLModulePlayerResource, in which case reloadCurrentSong
		// fails on the player.
		player = RMLModulePlayerResource.getDefaultRMLModulePlayer();
				
		reloadCurrentSong();
		
		menuBar = new JMenuBar();

		JMenu menu;

		menu = new JMenu( "Settings" );
		menuBar.add( menu );

			JMenuItem menuItem = new JMenuItem( "Presets" );
			menuItem.addActionListener( new ActionListener()
			{	
				@Override
				public void actionPerformed( ActionEvent arg0 )
				{
				}
			} );
			menu.add( menuItem );

		menu.addSeparator();
		
		
		Dimension buttonDimension = new Dimension( 120, 25 );
		buttonRow = new JPanel();
		buttonRow.setLayout( new BoxLayout( buttonRow, BoxLayout.X_AXIS ) );
		buttonRow.setPreferredSize( new Dimension( 200, 25*2 ) );
		// Glue here and after the Stop button keeps the two buttons centred, with a 10-pixel strut
		// between them.
		buttonRow.add( Box.createGlue() );

		playButton = new JButton( "Play" );
		playButton.setPreferredSize( buttonDimension );
		playButton.addActionListener( new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent arg0 )
			{
				// Locking the player keeps play from interleaving with a tick from the loop thread
				// or a parameter change.
				synchronized ( player )
				{
					player.play();
				}
			}
		} );
		
		stopButton = new JButton( "Stop" );
		stopButton.setPreferredSize( buttonDimension );
		stopButton.addActionListener( new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent arg0 )
			{
				synchronized ( player )
				{
					player.stop();
				}
			}
		} );
		
		playButton.setAlignmentX(0.5f);
		stopButton.setAlignmentX(0.5f);

		buttonRow.add( playButton );
		buttonRow.add( Box.createHorizontalStrut( 10 ) );
		buttonRow.add( stopButton );
		buttonRow.add( Box.createGlue() );

		mainPanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );
		// Needs mainPanel and buttonRow built first, since the input panel embeds buttonRow and is
		// added to mainPanel.
		updateInputPanel();

		
		container.add( mainPanel );
		
		// Started last, once the song and UI exist; an exception from a tick ends the loop for
		// good after its stack trace is printed.
		Thread loopThread = new Thread( new Runnable()
		{	
			@Override
			public void run()
			{
				try
				{
					playLoop();
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
		} );
		
		loopThread.start();
	}

	
	private Map<String, Object> inputProperties;
	
	/**
	 * Rebuilds the whole parameter panel from the player's current song, replacing any previous
	 * one, so a song must already be loaded.
	 */
	private void updateInputPanel()
	{
		try
		{
			if( inputPanel != null )
			{
				mainPanel.remove( inputPanel );
			}
			
			Collection<Parameter> parameters = player.getSongParameters();
			
			inputPanel = new JPanel();
			inputPanel.setLayout( new BorderLayout() );
			inputPanel.add( buttonRow, BorderLayout.SOUTH );
			
			
			JPanel inputComponentsPanel = new JPanel();
			inputComponentsPanel.setLayout( new BoxLayout( inputComponentsPanel, BoxLayout.Y_AXIS ) );
			
			
			// The titled border appears whenever the song has parameters, even if none of them
			// ends up with a control.
			if( parameters.size() > 0 )
			{
				inputComponentsPanel.setBorder( BorderFactory.createTitledBorder("Parameters") );
			}
			else
			{
				inputComponentsPanel.add( new JLabel(  "No Parameters" ) );
			}
			
			
			int maxWidth = 200;

			Dimension preferredSize;
			
			int reqHeight = 0;
			
			ValueComponent valueComponent;
			// Picks a control by parameter class, checking the array types before the scalar ones;
			// enumerables give a combo box, min/max limits a slider, otherwise a text field.
			for( Parameter property : parameters )
			{
				valueComponent = null;
				
				if( property instanceof IntegerArrayParameter )
				{
					IntegerArrayParameter integerArrayProperty = (IntegerArrayParameter)property;
					valueComponent = new IntegerArrayTextfieldWithLabel( integerArrayProperty.getId(), integerArrayProperty.getId(), (int[])integerArrayProperty.getValue() );
				}
				else if( property instanceof DoubleArrayParameter )
				{
					DoubleArrayParameter doubleArrayProperty = (DoubleArrayParameter)property;
					valueComponent = new DoubleArrayTextfieldWithLabel( doubleArrayProperty.getId(), doubleArrayProperty.getId(), (double[])doubleArrayProperty.getValue() );							
				}
				else if( property instanceof DoubleParameter )
				{
					DoubleParameter doubleProperty = (DoubleParameter)property;
					if( doubleProperty.use_enumerables )
					{
						Double[] enumerables = ArrayUtils.toDoubleArr( doubleProperty.enumerables );
						String[] toStringEnumerables = ArrayUtils.getToStringArray( enumerables );
						valueComponent = new EnumerableComboboxWithLabel( doubleProperty.getId(), doubleProperty.getId(), (Double)doubleProperty.getValue(), enumerables, toStringEnumerables );
					}
					else if( doubleProperty.use_min_max_limits )
					{
						valueComponent = new DoubleSliderWithLabel( doubleProperty.getId(), doubleProperty.getId(), (Double)doubleProperty.getValue(), doubleProperty.min_value, doubleProperty.max_value );
					}					
					else
					{
						valueComponent = new DoubleTextfieldWithLabel( doubleProperty.getId(), doubleProperty.getId(), (Double)doubleProperty.getValue() );
					}
				}
				else if( property instanceof IntegerParameter )
				{
					IntegerParameter integerProperty = (IntegerParameter)property;
					if( integerProperty.use_enumerables )
					{
						Integer[] enumerables = ArrayUtils.toIntegerArr( integerProperty.enumerables );
						String[] toStringEnumerables = ArrayUtils.getToStringArray( enumerables );
						valueComponent = new EnumerableComboboxWithLabel( integerProperty.getId(), integerProperty.getId(), (Integer)integerProperty.getValue(), enumerables, toStringEnumerables );
					}
					else if( integerProperty.use_min_max_limits )
					{
						valueComponent = new IntegerSliderSpinnerWithLabel( integerProperty.getId(), integerProperty.getId(), (Integer)integerProperty.getValue(), integerProperty.min_value, integerProperty.max_value , 1);
					}
					else
					{
						valueComponent = new IntegerTextfieldWithLabel( integerProperty.getId(), integerProperty.getId(), (Integer)integerProperty.getValue() );
					}
				}
				else if( property instanceof StringParameter )
				{
					StringParameter stringProperty = (StringParameter)property;
					// A string parameter without enumerables gets no control and is skipped
					// without a message.
					if( stringProperty.use_enumerables )
					{
						String[] enumerables = stringProperty.getEnumerables();
						valueComponent = new EnumerableComboboxWithLabel( stringProperty.getId(), stringProperty.getId(), (String)stringProperty.getValue(), enumerables, enumerables );
					}
				}
				else if( property instanceof BooleanParameter )
				{
					BooleanParameter booleanProperty = (BooleanParameter)property;
					valueComponent = new BooleanRadioButtonsWithLabel( booleanProperty.getId(), booleanProperty.getId(), (Boolean)booleanProperty.getValue() );
				}
					
				else
				{
					Object value = property.getValue();
					if( value instanceof ReadableObject )
					{
						ObjectReaderImp objectReader = new ObjectReaderImp();
						objectReader.addPackagesString( value.getClass() );

						valueComponent = new ReadableObjectButtonWithLabel( property.id, property.id, (ReadableObject)value, objectReader, new HashMap<String, ReadableObject>() );
					}
					else if( value.getClass().isEnum() )
					{
						valueComponent = ValueComponent.createValueComponent( property.id, null, null, value, null, null );
					}
					else
					{
						System.out.println( getClass().getSimpleName()+" can not create component for "+property );
					}
				}

				if( valueComponent != null )
				{
					// Every control reports to propertyChange, which passes the event's property
					// name and new value to the player's setProperty.
					valueComponent.addValueChangeListener( this );

					preferredSize = valueComponent.getPreferredSize();
					
					// Width is the widest control but at least 200; height is the sum of the
					// control heights. For controls of 150x30 and 260x40 the panel asks for 260
					// wide and 70 high, which is raised below to the 100-pixel minimum.
					maxWidth = Math.max( maxWidth, preferredSize.width );
					reqHeight+= preferredSize.height;
					inputComponentsPanel.add( valueComponent );
					
					inputComponentsPanel.add( Box.createVerticalGlue() );
				}
			}

			
			if( parameters.size() > 0 )
			{
				inputComponentsPanel.setPreferredSize( new Dimension( maxWidth, Math.max( 100, reqHeight) ) );
				JScrollPane propertiesScrollPane = new JScrollPane( inputComponentsPanel );
				
				inputPanel.add( propertiesScrollPane, BorderLayout.CENTER );
			}
			else
			{
				inputPanel.add( inputComponentsPanel, BorderLayout.CENTER );
			}
			
			mainPanel.add( inputPanel );
			mainPanel.updateUI();

		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * With no song given, reloadCurrentSong falls back to the resource named by songResourceName.
	 */
	public RMLPanelBuilder( JFrame jframe ) throws Exception
	{
		this( jframe, (RMLModule)null );
	}

	public RMLPanelBuilder( JFrame jframe, RMLModule song  ) throws Exception
	{
		this.song = song;
		this.parent = jframe;
		
		initialize( jframe );
		
		jframe.setJMenuBar( menuBar );
	}

	
	/**
	 * Applet form: param is a path read relative to the applet's code base when the song is
	 * loaded.
	 */
	public RMLPanelBuilder( JApplet jApplet, String param ) throws Exception
	{
		this.parent = jApplet;
		this.applet = jApplet;
		this.paramString = param;
		
		initialize( jApplet );
		
		jApplet.setJMenuBar( menuBar );		
	}

	
	/**
	 * The JPanel constructors build the menu bar but attach it nowhere.
	 */
	public RMLPanelBuilder( JPanel jpanel, RMLModule song  ) throws Exception
	{
		this.song = song;
		this.parent = jpanel;
		
		initialize( jpanel );
	}

	public RMLPanelBuilder( JPanel jpanel, RMLModule song, Map<String, Object> inputProperties  ) throws Exception
	{
		this.song = song;
		this.parent = jpanel;
		this.inputProperties = inputProperties;
		
		initialize( jpanel );
	}

	Container parent;
	RMLModulePlayer player;
	JMenuBar menuBar;
	private JPanel mainPanel;
	private JPanel buttonRow;
	private JPanel inputPanel;
	private JButton playButton;
	private JButton stopButton;
	private RMLModule song;
	/**
	 * Looked up in the global resource index when neither a song nor an applet parameter is given.
	 */
	String songResourceName = "song_1";
	private RMLModuleResource songResource;
	private String songSource;
	private String paramString;
	private JApplet applet;
	
	public void reloadCurrentSong() throws Exception
	{
		// Precedence is an explicit module, then the applet parameter, then the named resource.
		if( song != null )
		{
			player.setSong(song);
		}
		else
		{
			if( paramString != null && !paramString.isEmpty() )
			{
				URL codebase = applet.getCodeBase();
				// The parameter is appended to the code base text as it is, with no separator
				// added.
				URL url = new URL( codebase.toString()+paramString );
				
				StringBuilder strBuilder = new StringBuilder();
				BufferedReader reader = new BufferedReader( new InputStreamReader(url.openStream()) );
				try
				{
					String line;
			
					while( ( line = reader.readLine() ) != null )
					{
						strBuilder.append( line );
						// readLine strips line terminators, so a newline is appended after every
						// line.
						strBuilder.append( "\n" );
					}
				}
				finally
				{
					// Closing in finally releases the stream even if a read fails.
					reader.close();
				}
				
				String xml = strBuilder.toString();
				player.loadSongFromString( xml );
			}
			else
			{
				songResource = RMLModuleResource.getReactiveSongResource( songResourceName );
				songSource = StringUtils.inputStreamToString( songResource.getAsInputStream() );
				player.loadSong( songResourceName );
			}
		}
	}
	

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		// Events arriving before the player exists are dropped.
		if( player != null )
		{
			synchronized ( player )
			{
				player.setProperty( propertyName, evt.getNewValue() );
			}
		}
	}
	
	void playLoop() throws Exception
	{
		TickInfo tickInfo = new TickInfo();
		while( true )
		{
			if( player != null )
			{
				synchronized ( player )
				{
					player.tick( tickInfo );
				}
				// The sleep happens after the lock is released, so Swing actions and parameter
				// changes can take the lock between ticks; the same TickInfo object is reused for
				// every tick.
				Thread.sleep( 20 );
			}
		}
	}

	public void stop()
	{
		synchronized ( player )
		{
			player.stop();
		}
	}
}
