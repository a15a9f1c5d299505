/*
 * Builds a Swing editor for a music generator, made of value components for its global, harmony,
 * melody and percussion properties beside a score panel with Play and Stop buttons. It keeps two
 * generators: a working one that the components edit, and an untouched baseline used for diffs and
 * resets. Each edit writes the new value into the working generator and then regenerates and
 * repaints a measure. Differences from the baseline can be shown, saved as XML, loaded back, or
 * appended as steps of a sequence that is rendered to sound or a PNG. Each constructor sets the
 * fields that initialize reads before calling it, and without an applet the desktop file and
 * sequence menus are added.
 */
package com.talmerix.musicgenerator;

import com.talmerix.category.GeneralCategoryCollectionResource;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.music.MidiPlayer;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.common.CompareUtils;
import com.talmerix.objectreader.common.ValidatedProperties;
import com.talmerix.properties.PropertiesResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.rml.RMLModuleResource;
import com.talmerix.rml.SerialAction;
import com.talmerix.specialeffect.SF2SoundbankResource;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponent;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponentDialog;
import com.talmerix.swing.valuecomponents.ValueComponent;
import com.talmerix.utils.CopyUtils;
import com.talmerix.utils.FileUtils;
import com.talmerix.utils.ResourceUtils;
import com.talmerix.utils.XMLUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.sound.midi.Soundbank;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.w3c.dom.Element;

public class MusicGeneratorTesterBuilder
{
	/**
	 * Container that receives the finished panel; it is also the owner of the option dialogs and
	 * file choosers.
	 */
	Container parent;
	/**
	 * Set only by the applet constructor; while it is null, initialize builds the file chooser and
	 * the load, save and sequence menu items.
	 */
	JApplet applet;
	
	/**
	 * Path relative to the applet code base; when it is non-empty, initialize reads XML properties
	 * from it into the working generator.
	 */
	String paramString;
	/**
	 * Filled on the first sound render from the global resource index and reused after that; if
	 * loading fails it stays null and is passed on as null.
	 */
	Soundbank soundbank;
	
	/**
	 * Created near the end of initialize, so it is used only from listeners that run after the UI
	 * exists.
	 */
	MusicalScorePanel scorePanel;

	/**
	 * Working generator that every value component writes into and that the score panel and player
	 * are given.
	 */
	MusicGeneratorImpl musicGenerator;
	/**
	 * Baseline left at its defaults, against which changes are measured and to which reset
	 * returns; initialize gives it the same harmony, melody and percussion generators as the
	 * working one.
	 */
	MusicGeneratorImpl originalMusicGenerator;
	
	/**
	 * Non-null only while playing; Play starts a thread only when it is null, and Stop stops the
	 * thread and sets it back to null.
	 */
	MusicGeneratorPlayerThread playerThread;
	
	/**
	 * Each step holds only the properties that differ from the baseline with all earlier steps
	 * applied, so the steps are deltas meant to be applied in order.
	 */
	ArrayList<LinkedHashMap<String, Object>> currentSequence = new ArrayList<LinkedHashMap<String, Object>>();
	
	/**
	 * Relative to the working directory; if it is missing, initialize only prints a notice.
	 */
	String loadSaveDir = "Resources/MusicGeneratorProperties/";
	/**
	 * Created only when there is no applet, which is also the only case where the menu actions
	 * that use it are registered.
	 */
	JFileChooser fileChooser;

	/**
	 * Global properties are keyed by their bare name and generator properties by the generator's
	 * prefix plus the name; setPropertiesRelativeOriginal looks names up here and skips any that
	 * have no component.
	 */
	LinkedHashMap<String, ValueComponent> propertyValueComponentMap = new LinkedHashMap<String, ValueComponent>();
	
	/**
	 * The shared "js" engine passed to every property setter.
	 */
	private ScriptEngine scriptEngine;
	
	private JMenuBar menuBar;
	
	/**
	 * Set only by the JPanel constructor and read for the resource_index_filename entry.
	 */
	private Map<String, Object> inputProperties;
	
	/**
	 * Applying an empty delta returns every property that has a component to its baseline value.
	 */
	public void reset()
	{
		setPropertiesRelativeOriginal(new LinkedHashMap<String, Object>());
	}
	
	/**
	 * Starts from all baseline values and overlays the given deltas, so any property that is left
	 * out reverts instead of keeping its current value. For example, a baseline of {x=1, y=2} with
	 * the delta {x=5} sets x=5 and y=2 in the working generator. Each value is pushed into the
	 * generator and then read back into its component.
	 */
	public void setPropertiesRelativeOriginal(LinkedHashMap<String, Object> differingProperties)
	{
		LinkedHashMap<String, Object> allPropertyValues = originalMusicGenerator.getAllPropertyValues();
		
		allPropertyValues.putAll(differingProperties);
		
		for (final String propertyName : allPropertyValues.keySet())
		{
			ValueComponent valueComponent = propertyValueComponentMap.get(propertyName);
			
			if (valueComponent != null)
			{
				Object newValue = null;
				
				try
				{
					// The deep copy keeps the working generator from sharing mutable objects with
					// the baseline; if copying throws, the trace is printed and null is set
					// instead.
					newValue = CopyUtils.makeDeepCopy(allPropertyValues.get(propertyName));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// The generator converts a loaded string to the property's type, and the component
				// then shows that converted value.
				musicGenerator.setGeneratorProperty(propertyName, newValue, scriptEngine);
				
				// The component is refreshed from the value the generator stored, not from the raw
				// value; the two StringBuilders are scratch arguments whose contents are
				// discarded.
				valueComponent.setCurrentValue(musicGenerator.getGeneratorProperty(propertyName), new StringBuilder(), new StringBuilder());
			}
		}
	}
	
	/**
	 * The component factory may return null, and callers skip properties for which it does.
	 */
	ValueComponent createValueComponent(String propertyName, Object propertyValue, ValidatedProperties validatedProperties)
	{
		return ValueComponent.createValueComponent(propertyName, validatedProperties, null, propertyValue, null, null);
	}
	
	/**
	 * Builds one vertical, scrollable panel with a component for each global property. Each
	 * component is registered under its bare name, and its listener sets the property on the given
	 * generator before regenerating and repainting the score.
	 */
	JComponent createGlobalComponent(final MusicGeneratorImpl musicGenerator)
	{
		JPanel vComponent = new JPanel();
		vComponent.setLayout(new BoxLayout(vComponent, BoxLayout.Y_AXIS));
		
		for (final String propertyName : musicGenerator.globalProperties.keySet())
		{
			final ValueComponent component = createValueComponent(propertyName, musicGenerator.globalProperties.get(propertyName), musicGenerator.validatedProperties);
			
			if (component != null)
			{
				propertyValueComponentMap.put(propertyName, component);

				vComponent.add(component);
				vComponent.add(Box.createVerticalStrut(5));
				
				component.addValueChangeListener(new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent evt)
					{
						musicGenerator.setGeneratorProperty(propertyName, evt.getNewValue(), scriptEngine);
						
						scorePanel.generateNewMeasure();
						scorePanel.repaint();
					}
				});
			}
		}
		
		return new JScrollPane(vComponent);
	}
	
	/**
	 * Only keys of originalProperties are compared, so keys that exist only in newProperties are
	 * ignored. A key that is missing from newProperties is recorded as null unless the original
	 * value deep-equals null. For example, original {a=1, b=2} and new {a=1, b=3} give {b=3}.
	 */
	LinkedHashMap<String, Object> getDifferingProperties(LinkedHashMap<String, Object> originalProperties, LinkedHashMap<String, Object> newProperties)
	{
		LinkedHashMap<String, Object> differingProperties = new LinkedHashMap<String, Object>();
		
		for (String propertyName : originalProperties.keySet())
		{
			Object originalProperty = originalProperties.get(propertyName);
			Object newProperty = newProperties.get(propertyName);
			
			if (!CompareUtils.deepEquals(originalProperty, newProperty))
			{
				differingProperties.put(propertyName, newProperty);
			}
		}
		
		return differingProperties;
	}
	
	/**
	 * Diff of the working generator against the baseline, the form that Save Properties writes and
	 * Load applies.
	 */
	public LinkedHashMap<String, Object> getDifferingProperties()
	{
		return getDifferingProperties(originalMusicGenerator, musicGenerator);
	}
	
	/**
	 * Reads the working values first and then asks the baseline for the same names, so both maps
	 * describe one set of properties before they are compared.
	 */
	LinkedHashMap<String, Object> getDifferingProperties(MusicGeneratorImpl originalGenerator, MusicGeneratorImpl newGenerator)
	{
		LinkedHashMap<String, Object> allPropertyValues = newGenerator.getAllPropertyValues();
		LinkedHashMap<String, Object> original = originalGenerator.getAllPropertyValuesFor(allPropertyValues.keySet());
		
		return getDifferingProperties(original, allPropertyValues);
	}

	/**
	 * Builds one tab per property group of the generator, with a component for each property in
	 * that group. Components are registered under the generator's prefix plus the property name so
	 * that names stay apart across generators. Their listeners call setSubProperties, passing null
	 * as its first argument, and then regenerate and repaint the score.
	 */
	JComponent createAbstractGeneratorComponent(final AbstractGenerator generator)
	{
		JTabbedPane tabs = new JTabbedPane();
		
		for (final String groupName : generator.groupPropertyMultiMap.keySet())
		{
			JPanel vComponent = new JPanel();
			vComponent.setLayout(new BoxLayout(vComponent, BoxLayout.Y_AXIS));
			// The tab is added before its panel is filled; the scroll pane wraps the same panel,
			// so components added later still appear in it.
			tabs.addTab(groupName, new JScrollPane(vComponent));

			for (final String propertyName : generator.groupPropertyMultiMap.get(groupName))
			{
				final ValueComponent component = createValueComponent(propertyName, generator.properties.get(propertyName), generator.validatedProperties);
				
				if (component != null)
				{
					propertyValueComponentMap.put(generator.getPropertyPrefix() + propertyName, component);

					vComponent.add(component);
					vComponent.add(Box.createVerticalStrut(5));
					
					component.addValueChangeListener(new PropertyChangeListener()
					{
						public void propertyChange(PropertyChangeEvent evt)
						{
							generator.setSubProperties(null, propertyName, evt.getNewValue(), scriptEngine);
							
							scorePanel.generateNewMeasure();
							scorePanel.repaint();
						}
					});
				}
			}
		}
		
		return tabs;
	}
	
	/**
	 * Wraps each sequence step in its own properties element, one per line, inside
	 * properties_sequence; an empty sequence yields only the outer tags, which Show displays as
	 * they are.
	 */
	private String getPropertiesSequenceString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("<properties_sequence>\n");
		
		for (LinkedHashMap<String, Object> properties : currentSequence)
		{
			XMLUtils.getPropertiesTagString(builder, "properties", properties);
			builder.append("\n");
		}
		
		builder.append("</properties_sequence>\n");
		
		return builder.toString();
	}
	
	
	/**
	 * Offers the counts 1 to 8 with 1 preselected; cancelling returns null, which the render
	 * actions treat as an abort.
	 */
	public Integer getMeasureCount()
	{
		Object value = JOptionPane.showInputDialog(parent, "Select Measure Count", "Select Measure Count", JOptionPane.QUESTION_MESSAGE, null, new Integer[] {1, 2, 3, 4, 5, 6, 7, 8}, 1);
		
		return (Integer) value;
	}
	
	/**
	 * True when the file does not exist; otherwise true only if the user picks OK.
	 */
	public boolean checkOverwrite(File file)
	{
		boolean result = true;
		
		if (file.exists())
		{
			result = (JOptionPane.showConfirmDialog(parent, "File exists. Overwrite?", "Overwrite File?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION);
		}
		
		return result;
	}
	
	/**
	 * Registers the packages of these classes with the reader so that it can resolve the types
	 * named in the resource index and in properties XML; the method is static and needs no builder
	 * instance.
	 */
	public static void addResourceIndexPackages(ObjectReader reader)
	{
		reader.addPackagesString(ResourceIndex.class, 
								 PropertiesResource.class,
								 RMLModuleResource.class, 
								 MusicGeneratorImpl.class,
								 DLSSoundbankResource.class,
								 SF2SoundbankResource.class,
								 SerialAction.class,
								 MidiPlayer.class,
								 DiatonicHarmonicRythm.class,
								 GeneralCategoryCollectionResource.class);
	}
	
	/**
	 * Uses the default path unless inputProperties holds a resource_index_filename entry, which
	 * can only come from the JPanel constructor.
	 */
	String getResourceIndexFilename()
	{
		String filename = "Resources/ResourceIndices/resource_index.xml";
		
		if (inputProperties != null)
		{
			String newFilename = (String) inputProperties.get("resource_index_filename");
			
			if (newFilename != null)
			{
				filename = newFilename;
			}
		}
		
		return filename;
	}
	
	/**
	 * The global resource index is installed first, because the later soundbank and player lookups
	 * read the default index. Properties from paramString are applied before the components are
	 * built, so the components start out showing the loaded values. Those values go into the
	 * working generator only, so they count as changes against the baseline.
	 */
	void initialize(final Container parent) throws Exception
	{
		final MusicGeneratorImpl musicGenerator = new MusicGeneratorImpl();

		final ObjectReaderImp reader = new ObjectReaderImp();
		addResourceIndexPackages(reader);
		
		// Replaces the process-wide default index, which is shared by everything that reads the
		// default rather than being held per builder.
		ResourceIndex.setDefaultGlobalResourceIndex(
				ResourceIndex.readFromInputStream(
				ResourceUtils.getResourceAsStream(getResourceIndexFilename()), reader));
		
		final ScriptEngine scriptEngine = new ScriptEngineManager().getEngineByName("js");

		this.scriptEngine = scriptEngine;
		this.musicGenerator = musicGenerator;
		this.originalMusicGenerator = new MusicGeneratorImpl();
		
		// Applet path: the file is fetched through the code base URL and its lines are joined with
		// newline characters before it is parsed as XML.
		if (paramString != null && !paramString.isEmpty())
		{
			URL codeBase = applet.getCodeBase();
			URL url = new URL(codeBase.toString() + paramString);
			StringBuilder builder = new StringBuilder();
			BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
			try
			{
				String line;
				
				while ((line = br.readLine()) != null)
				{
					builder.append(line).append("\n");
				}
			}
			finally
			{
				// Closing in finally releases the stream even when a read throws; the exception
				// still propagates out of initialize.
				br.close();
			}
			
			Element element = XMLUtils.parseAndGetElement(builder.toString());
			LinkedHashMap<String, Object> properties = XMLUtils.parsePropertiesElement(reader, element, new HashSet<String>());
			
			for (String propName : properties.keySet())
			{
				musicGenerator.setGeneratorProperty(propName, properties.get(propName), scriptEngine);
			}
		}
		
		// The chooser is created even when the directory is missing; only a notice is printed in
		// that case.
		if (applet == null)
		{
			File saveDir = new File(this.loadSaveDir);
			
			if (!saveDir.exists())
			{
				System.out.println(this.getClass().getSimpleName() + " could not find the load save dir " + loadSaveDir);
			}
			
			fileChooser = new JFileChooser(saveDir);
		}
		
		final MusicGeneratorTesterBuilder builder = this;
		
		menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);
		
		// The sequence menu is desktop-only because every action in it that writes a file needs
		// the file chooser.
		if (applet == null)
		{
			JMenu sequenceMenu = new JMenu("Property Sequence");
			menuBar.add(sequenceMenu);
			
			JMenuItem addItem = new JMenuItem("Add To");
			JMenuItem showItem = new JMenuItem("Show");
			JMenuItem clearItem = new JMenuItem("Clear");
			JMenuItem renderSoundItem = new JMenuItem("Render Sound");
			JMenuItem renderImageItem = new JMenuItem("Render Image");

			sequenceMenu.add(addItem);
			sequenceMenu.add(showItem);
			sequenceMenu.add(clearItem);
			sequenceMenu.addSeparator();
			sequenceMenu.add(renderSoundItem);
			sequenceMenu.add(renderImageItem);

			// Requires a non-empty sequence. The measure count is asked for even if the user
			// declined to overwrite, and a cancelled count also aborts.
			renderSoundItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if (currentSequence.size() > 0)
					{
						int result = fileChooser.showSaveDialog(parent);
						
						if (result == JFileChooser.APPROVE_OPTION)
						{
							File file = fileChooser.getSelectedFile();
							boolean go = checkOverwrite(file);
							
							Integer measureCount = getMeasureCount();
							
							if (measureCount == null)
							{
								go = false;
							}
							
							if (go)
							{
								// A fresh generator replays the sequence deltas from its own
								// defaults, so the working generator's current edits do not leak
								// into the render.
								final MusicGeneratorImpl musicGenerator = new MusicGeneratorImpl();
								ArrayList infos = new ArrayList();
								ArrayList scores = new ArrayList();
								
								MusicGeneratorUtils.generateMeasures(musicGenerator, currentSequence, infos, scores, measureCount);
								
								// The soundbank is looked up only on the first render; if that
								// lookup fails, null is passed on to createSoundFromMeasures.
								if (soundbank == null)
								{
									ResourceIndex globalIndex = ResourceIndex.getDefaultGlobalResourceIndex();
									
									try
									{
										soundbank = DLSSoundbankResource.getDefaultSoundBank(globalIndex);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
								
								MusicGeneratorUtils.createSoundFromMeasures(file, soundbank, infos, scores);
							}
						}
					}
					else
					{
						JOptionPane.showMessageDialog(parent, "Sequence was empty");
					}
				}
			});
			
			// Follows the same steps as the sound render, but asks for paint settings through a
			// dialog that is shown even when an earlier step already set go to false.
			renderImageItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if (currentSequence.size() > 0)
					{
						int result = fileChooser.showSaveDialog(parent);
						
						if (result == JFileChooser.APPROVE_OPTION)
						{
							File file = fileChooser.getSelectedFile();
							boolean go = checkOverwrite(file);
							
							Integer measureCount = getMeasureCount();
							
							if (measureCount == null)
							{
								go = false;
							}
							
							// paintInfo is edited in place through the temporary value component,
							// and the edited object is then handed to generateImage.
							MusicGeneratorResultPaintInfo paintInfo = new MusicGeneratorResultPaintInfo();
							HashMap<String, Object> properties = new HashMap<String, Object>();

							PFAContainerValueComponent tempValueComponent = new PFAContainerValueComponent("le_dummy", "Image Render Info", paintInfo, properties, reader);
							
							PFAContainerValueComponentDialog dialog = new PFAContainerValueComponentDialog(tempValueComponent, "Render", "Cancel");
							dialog.setVisible(true);
							
							// Button index 0 is the first button, Render; any other choice,
							// including closing the dialog, cancels.
							if (dialog.getButtonIndex() != 0)
							{
								go = false;
							}
							dialog.dispose();
							
							if (go)
							{
								final MusicGeneratorImpl musicGenerator = new MusicGeneratorImpl();
								ArrayList infos = new ArrayList();
								ArrayList scores = new ArrayList();
								
								MusicGeneratorUtils.generateMeasures(musicGenerator, currentSequence, infos, scores, measureCount);

								BufferedImage image = MusicalScorePaintUtils.generateImage(paintInfo, infos, scores);

								try
								{
									// Always written as PNG, whatever extension the chosen file
									// has; write errors are only printed.
									ImageIO.write(image, "png", file);
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}
						}
					}
					else
					{
						JOptionPane.showMessageDialog(parent, "Sequence was empty");
					}
				}
			});
			
			showItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Shows the sequence as it would be saved, even when the sequence is empty.
					ShowSimpleTextDialog dialog = new ShowSimpleTextDialog(null, "Properties Changed", getPropertiesSequenceString());
					dialog.setVisible(true);
				}
			});

			clearItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Asks for confirmation only when there is something to clear.
					if (currentSequence.size() > 0)
					{
						int result = JOptionPane.showConfirmDialog(parent, "Clear the whole sequence?", "Clear Sequence?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
						
						if (result == JOptionPane.OK_OPTION)
						{
							currentSequence.clear();
						}
					}
				}
			});
			
			addItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Rebuilds the state at the end of the sequence by overlaying every step on
					// the baseline in order, then stores only what the working generator changed
					// since then. For example, with baseline a=1, step {a=2} and current a=2, b=5,
					// the new step is {b=5}. When nothing has changed, an empty step is still
					// appended.
					LinkedHashMap<String, Object> original = originalMusicGenerator.getAllPropertyValues();

					for (LinkedHashMap<String, Object> props : currentSequence)
					{
						original.putAll(props);
					}
					
					LinkedHashMap<String, Object> current = musicGenerator.getAllPropertyValues();

					LinkedHashMap<String, Object> differingProperties = getDifferingProperties(original, current);
					
					currentSequence.add(differingProperties);
				}
			});
		}
		
		// Show Changed is added in both modes; the other items are added only on the desktop.
		final JMenuItem showItem = new JMenuItem("Show Changed");
		final JMenuItem loadItem = new JMenuItem("Load Sequence/Properties");
		final JMenuItem saveItem = new JMenuItem("Save Properties");
		final JMenuItem saveSequenceItem = new JMenuItem("Save Sequence");
		final JMenuItem resetItem = new JMenuItem("Reset");
		final JMenuItem exitItem = new JMenuItem("Exit");
		
		fileMenu.add(showItem);
		
		showItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Shows the same XML that Save Properties would write.
				LinkedHashMap<String, Object> differingProperties = getDifferingProperties(originalMusicGenerator, musicGenerator);
				StringBuilder builder = new StringBuilder();
				XMLUtils.getPropertiesTagString(builder, "properties", differingProperties);
				
				ShowSimpleTextDialog dialog = new ShowSimpleTextDialog(null, "Properties Changed", builder.toString());
				dialog.setVisible(true);
			}
		});
		
		if (applet == null)
		{
			fileMenu.addSeparator();
			fileMenu.add(loadItem);
			fileMenu.add(saveItem);
			fileMenu.add(saveSequenceItem);
			fileMenu.addSeparator();
			fileMenu.add(resetItem);
			fileMenu.addSeparator();
			fileMenu.add(exitItem);
			
			resetItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					reset();
				}
			});
			
			exitItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					System.exit(0);
				}
			});
			
			// Does nothing on an empty sequence, unlike the render actions, which report it.
			saveSequenceItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if (currentSequence.size() > 0)
					{
						int result = fileChooser.showSaveDialog(parent);
						
						if (result == JFileChooser.APPROVE_OPTION)
						{
							File file = fileChooser.getSelectedFile();
							
							String xml = getPropertiesSequenceString();
							
							boolean go = true;
							
							if (file.exists())
							{
								go = (JOptionPane.showConfirmDialog(parent, "File exists. Overwrite?", "Overwrite File?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION);
							}
							
							if (go)
							{
								try
								{
									FileUtils.writeToFile(file, xml);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
			
			saveItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					int result = fileChooser.showSaveDialog(parent);
					
					if (result == JFileChooser.APPROVE_OPTION)
					{
						File file = fileChooser.getSelectedFile();
						
						// Saves only the differences from the baseline, which Load later
						// re-applies through setPropertiesRelativeOriginal.
						LinkedHashMap<String, Object> differingProperties = getDifferingProperties(originalMusicGenerator, musicGenerator);
						StringBuilder builder = new StringBuilder();
						XMLUtils.getPropertiesTagString(builder, "properties", differingProperties);
						
						boolean go = true;
						
						if (file.exists())
						{
							go = (JOptionPane.showConfirmDialog(parent, "File exists. Overwrite?", "Overwrite File?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION);
						}
						
						if (go)
						{
							try
							{
								FileUtils.writeToFile(file, builder.toString());
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			});
			
			// The root tag decides how the file is applied; files with any other root tag are
			// ignored, and parse errors are only printed.
			loadItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					int result = fileChooser.showOpenDialog(parent);
					
					if (result == JFileChooser.APPROVE_OPTION)
					{
						File file = fileChooser.getSelectedFile();
						
						try
						{
							Element element = XMLUtils.parseAndGetElement(file);
							String tagName = element.getTagName();
							
							if (tagName.equals("properties_sequence"))
							{
								// The file's steps replace the current sequence, in the order Save
								// Sequence wrote them.
								currentSequence.clear();
								
								for (Element propertiesElement : XMLUtils.getChildrenElementsNamed(element, "properties"))
								{
									currentSequence.add(XMLUtils.parsePropertiesElement(reader, propertiesElement, new HashSet<String>()));
								}
							}
							else if (tagName.equals("properties"))
							{
								// A single properties file resets everything to the baseline and
								// then applies the file's values, replacing the current edits.
								LinkedHashMap<String, Object> newProperties = XMLUtils.parsePropertiesElement(reader, element, new HashSet<String>());
								setPropertiesRelativeOriginal(newProperties);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}
		
		JPanel componentPanel = new JPanel();
		componentPanel.setLayout(new BoxLayout(componentPanel, BoxLayout.X_AXIS));
		
		// The tabs hold one Global tab, then three harmony, two melody and two percussion
		// generators, in that order.
		JTabbedPane tabbedPane = new JTabbedPane();
		componentPanel.add(tabbedPane);
		
		JComponent globalComponent = createGlobalComponent(musicGenerator);

		tabbedPane.addTab("Global", globalComponent);
		
		for (int i=1; i<=3; i++)
		{
			HarmonyGenerator generator = musicGenerator.getOrCreateHarmonyGenerator(i);
			// Creates the matching generator on the baseline so that diffs and resets find
			// baseline values for these properties.
			originalMusicGenerator.getOrCreateHarmonyGenerator(i);
			JComponent harmonyComponent = createAbstractGeneratorComponent(generator);
			tabbedPane.addTab("Harmony " + i, harmonyComponent);
		}

		for (int i=1; i<=2; i++)
		{
			MelodyGenerator generator = musicGenerator.getOrCreateMelodyGenerator(i);
			originalMusicGenerator.getOrCreateMelodyGenerator(i);
			JComponent melodyComponent = createAbstractGeneratorComponent(generator);
			tabbedPane.addTab("Melody " + i, melodyComponent);
		}

		for (int i=1; i<=2; i++)
		{
			PercussionGenerator generator = musicGenerator.getOrCreatePercussionGenerator(i);
			originalMusicGenerator.getOrCreatePercussionGenerator(i);
			JComponent percussionComponent = createAbstractGeneratorComponent(generator);
			tabbedPane.addTab("Percussion " + i, percussionComponent);
		}

		// Created after all components exist; their listeners reach scorePanel only when the user
		// edits a value.
		scorePanel = new MusicalScorePanel(musicGenerator);
		JScrollPane scoreScrollPane = new JScrollPane(scorePanel);
		
		JPanel scorePane = new JPanel();
		scorePane.setLayout(new BorderLayout());
		scorePane.add(scoreScrollPane, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		JButton playButton = new JButton("Play");
		
		playButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// A second press while playing is ignored; the player comes from the default
				// player resource and is given the working generator.
				if (playerThread == null)
				{
					MusicGeneratorPlayer player = MusicGeneratorPlayerResource.getDefaultMusicGeneratorPlayer();
					player.setMusicGenerator(musicGenerator);
					
					playerThread = new MusicGeneratorPlayerThread(player);
					playerThread.startPlayer();
				}
			}
		});
		
		JButton stopButton = new JButton("Stop");
		stopButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				if (playerThread != null)
				{
					playerThread.stopPlayer();
					playerThread = null;
				}
			}
		});

		buttonPanel.add(playButton);
		buttonPanel.add(stopButton);
		
		scorePane.add(buttonPanel, BorderLayout.SOUTH);
		componentPanel.add(scorePane);
		
		parent.add(componentPanel);
	}

	/**
	 * The applet is both parent and applet, which selects applet mode; the menu bar can be
	 * attached only after initialize has created it.
	 */
	public MusicGeneratorTesterBuilder(JApplet parent, String paramString) throws Exception
	{
		this.parent = parent;
		this.applet = parent;
		this.paramString = paramString;
		
		initialize(parent);

		parent.setJMenuBar(menuBar);
	}

	/**
	 * Leaves applet null, which selects desktop mode with the file chooser and full menus.
	 */
	public MusicGeneratorTesterBuilder(JFrame parent) throws Exception
	{
		this.parent = parent;
		
		initialize(parent);

		parent.setJMenuBar(menuBar);
	}

	/**
	 * inputProperties is set before initialize because getResourceIndexFilename reads it there; no
	 * menu bar is attached in this case.
	 */
	public MusicGeneratorTesterBuilder(JPanel parent, Map<String, Object> inputProperties) throws Exception
	{
		this.parent = parent;
		this.inputProperties = inputProperties;
		
		initialize(parent);
	}
}
