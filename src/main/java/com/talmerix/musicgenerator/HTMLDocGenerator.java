/*
 * Turns an XML documentation tree into a static HTML site, and renders the images, sounds, applet
 * pages and XML files that the site links to. Work runs in two passes over the same DOM.
 * buildStructureAndOtherStuff walks every element, gives it a resource id in a nested scope, and
 * produces any side files right away. generateHtml then walks the nodes again and emits markup,
 * using the ids and file names recorded in the first pass. The first pass resolves references as
 * it goes, so a referenced resource must appear earlier in document order than anything that uses
 * it while building. The public maps hold all shared state, and the page is written to index.html
 * in outputDir.
 */
package com.talmerix.musicgenerator;

import com.talmerix.math.geometry.Vec2DReadableObject;
import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.nodesystem.nodes.function4dto1d.GradientNoise2DNode;
import com.talmerix.nodesystem.nodes.function4dto4d.MapDouble4DTo4D;
import com.talmerix.nodesystem.nodes.sound.GeneralSamplingInfo;
import com.talmerix.nodesystem.nodes.sound.GeneralStepInfo;
import com.talmerix.nodesystem.nodes.sound.MapSampledStepableDouble2D;
import com.talmerix.nodesystem.nodes.sound.SampledWhiteNoiseNode;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PfaHtmlUtils;
import com.talmerix.objectreader.common.ToHtmlInfo;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLModuleUtils;
import com.talmerix.rml.RmlModuleContext;
import com.talmerix.rml.editor.ActionGraph;
import com.talmerix.rml.editor.GraphicalReadableObject;
import com.talmerix.rml.editor.GraphicalReadableObjectPaintInfo;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.FfmpegUtils;
import com.talmerix.utils.FileUtils;
import com.talmerix.utils.ImageUtils;
import com.talmerix.utils.ParseUtils;
import com.talmerix.utils.XMLUtils;
import com.sun.media.sound.DLSSoundbank;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class HTMLDocGenerator {

	/**
	 * Upper width for images shown inline. A wider image also gets a scaled "_small" copy in
	 * writeAndAddImage, and generateImageHtml shows that copy as a link to the full image.
	 */
	public int maxImageWidth = 700;
	/**
	 * Sets the lower width of top-level sections in the sectionh1 CSS rule.
	 */
	public int minSectionWidth = 800;
	/**
	 * Sets the upper width of top-level sections, and minus 50 gives the width of the music
	 * generator applet.
	 */
	public int maxSectionWidth = 900;

	/**
	 * Prefix joined by plain string concatenation to the start file, include files and every
	 * generated image, sound, page and XML file, so it must end with a path separator.
	 */
	public String rootDir = "Resources/Documentation/";
	/**
	 * Only index.html is written here, and generateHtml falls back to rootDir when this is null.
	 */
	public String outputDir;
	public String startFilename = "graph_document_test.xml";

	public String resourceStringsFilename = "resource_string_filenames.xml";

	public boolean generateTOC = false;
	public boolean oneFilePerMainSection = false;

	/**
	 * Holds the index page. generateHtml appends to it and does not clear it.
	 */
	public StringBuilder htmlBuilder = new StringBuilder();
	public StringBuilder tocHtmlBuilder = new StringBuilder();
	public LinkedHashMap<String, StringBuilder> sectionHtmlBuilders = new LinkedHashMap<String, StringBuilder>();

	/**
	 * Created lazily by createReaderIfNeccessary and reused for every object read, so it is null
	 * until the first read.
	 */
	public ObjectReader reader;
	/**
	 * Loaded from disk on the first sound render in createSoundFromMeasures and reused for all
	 * later sounds.
	 */
	public DLSSoundbank soundbank;
	
	public MusicGeneratorImpl generatorPrototype = new MusicGeneratorImpl();

	/**
	 * Maps each registered DOM element to its resource id, and links the two passes: the HTML pass
	 * uses it to find the id, and through the id the files, numbers and objects made for an
	 * element.
	 */
	public LinkedHashMap<Element, String> elementResourceMap = new LinkedHashMap<Element, String>();
	/**
	 * Reverse of elementResourceMap. generateHighlightHtml uses it to print the XML source of a
	 * referenced resource.
	 */
	public LinkedHashMap<String, Element> resourceElementMap = new LinkedHashMap<String, Element>();
	public LinkedHashSetMultiMap<String, String> subResourceMap = new LinkedHashSetMultiMap<String, String>();
	/**
	 * Maps an include's resource id to the root element of the parsed include file, which the HTML
	 * pass renders in place of the include tag.
	 */
	public LinkedHashMap<String, Element> includeRoots = new LinkedHashMap<String, Element>();
	/**
	 * Maps a resource id to an image file name relative to rootDir. The same convention holds for
	 * the page, small-image and sound maps below.
	 */
	public LinkedHashMap<String, String> localImageFilenames = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> localPageFilenames = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> smallLocalImageFilenames = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> localSoundFilenames = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> localMp3SoundFilenames = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> localOggSoundFilenames = new LinkedHashMap<String, String>();

	/**
	 * Insertion order of example ids, which fixes their 1-based numbering.
	 */
	public LinkedHashSet<String> examples = new LinkedHashSet<String>();
	public LinkedHashSet<String> sections = new LinkedHashSet<String>();
	public LinkedHashSet<String> imageResources = new LinkedHashSet<String>();
	public LinkedHashSet<String> sounds = new LinkedHashSet<String>();
	public LinkedHashSet<String> readableObjects = new LinkedHashSet<String>();
	public LinkedHashSet<String> properties = new LinkedHashSet<String>();
	/**
	 * Example id to its 1-based number, taken from the size of examples right after insertion.
	 */
	public LinkedHashMap<String, Integer> exampleOrders = new LinkedHashMap<String, Integer>();
	/**
	 * Maps a section id to the id of the enclosing section. The entry exists only when the
	 * enclosing scope is itself a section, not an example or include.
	 */
	public LinkedHashMap<String, String> sectionParents = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, Dimension> imageDimensions = new LinkedHashMap<String, Dimension>();
	public LinkedHashMap<String, String> resourceReferenceStrings = new LinkedHashMap<String, String>();
	/**
	 * Maps a properties resource id to its name-to-value map. Values are attribute strings or
	 * objects read from child elements.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, Object>> propertiesMap = new LinkedHashMap<String, LinkedHashMap<String, Object>>();
	/**
	 * Maps a sequence resource id to an ordered list of property maps, one per measure.
	 */
	public LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> propertiesSequencesMap = new LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>>();

	/**
	 * Maps a generated resource id back to the id or unique_id written in the XML.
	 */
	public LinkedHashMap<String, String> resourceIdMap = new LinkedHashMap<String, String>();
	/**
	 * Maps a scope id (the id returned by addSection, addInclude or addExample) to that scope's
	 * table from XML id to generated resource id.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, String>> scopes = new LinkedHashMap<String, LinkedHashMap<String, String>>();
	/**
	 * Holds names registered with a null scope, which are the root's direct children. Lookups
	 * reach it only when the walk through parentScopeMap runs out.
	 */
	public LinkedHashMap<String, String> globalScope = new LinkedHashMap<String, String>();
	/**
	 * Maps every registered resource id to the scope id it was registered in, with null for
	 * top-level elements. getResourceFromParentOrGlobal walks outward along it.
	 */
	public LinkedHashMap<String, String> parentScopeMap = new LinkedHashMap<String, String>();

	/**
	 * Maps a resource id to the object read for readable_object, rml_module, rml_action and
	 * rml_input_set elements.
	 */
	public LinkedHashMap<String, ReadableObject> readableObjectMap = new LinkedHashMap<String, ReadableObject>();

	/**
	 * Source of generated ids. It starts at 0, so the first id handed out is "res_1".
	 */
	public int resourceCounter;
	public int imageCounter;
	public int soundCounter;

	/**
	 * Increments before building the string, which gives "res_1", "res_2", … in registration
	 * order.
	 */
	public String generateNewResourceId() {
		resourceCounter++;
		return "res_" + resourceCounter;
	}

	private ScriptEngineManager scriptManager;
	private ScriptEngine scriptEngine;

	/**
	 * Builds the JavaScript engine once and shares it between all measure generation and RML
	 * contexts. The guard tests scriptManager, so if getEngineByName returned null there is no
	 * later retry.
	 */
	void createScriptEngineIfNecessary() {
		if (scriptManager == null) {
			scriptManager = new ScriptEngineManager();
			scriptEngine = scriptManager.getEngineByName("js");
		}
	}

	/**
	 * Parses rootDir + startFilename. The default rootDir is relative, so the working directory
	 * matters.
	 */
	public Element parseRootElement() throws Exception {
		return XMLUtils.parseAndGetElement(new File(rootDir + startFilename));
	}

	/**
	 * Resolves the XML id through the scope chain and then looks up the map. The result is null if
	 * either step finds nothing.
	 */
	LinkedHashMap<String, Object> getProperties(String scope,
			String propertiesId) {
		String properties = getResourceFromId(propertiesId, scope);
		return propertiesMap.get(properties);
	}

	/**
	 * Works like getProperties, but on propertiesSequencesMap.
	 */
	ArrayList<LinkedHashMap<String, Object>> getPropertiesSequence(
			String scope, String sequenceId) {
		String sequence = getResourceFromId(sequenceId, scope);
		return propertiesSequencesMap.get(sequence);
	}

	/**
	 * Builds one property map per measure. A non-empty properties_sequence attribute wins over
	 * properties, a list of ids parsed by ParseUtils.parseStringVector. The list is then padded
	 * with empty maps or cut down to the measures attribute. Example: a sequence of 3 maps with
	 * measures="5" gives 3 maps plus 2 empty ones, and measures="2" keeps the first two. An empty
	 * map sets nothing for its measure in generateMeasures.
	 */
	ArrayList<LinkedHashMap<String, Object>> getPropertiesList(Element element,
			String scope) {
		ArrayList<LinkedHashMap<String, Object>> propertiesList = new ArrayList<LinkedHashMap<String, Object>>();

		String propertiesRefIdsString = element.getAttribute("properties");
		String propertiesSequenceRefId = element
				.getAttribute("properties_sequence");

		// Collect properties.
		if (propertiesSequenceRefId.isEmpty()) {
			ArrayList<String> propertiesRefIds = ParseUtils
					.parseStringVector(propertiesRefIdsString);
			for (String propertiesRefId : propertiesRefIds) {
				LinkedHashMap<String, Object> properties = getProperties(scope,
						propertiesRefId);
				// Ids that do not resolve are skipped with a console message, so the list can be
				// shorter than the number of ids given.
				if (properties != null)
					propertiesList.add(properties);
				else
					System.out.println(this
							+ " could not find properties with id "
							+ propertiesRefId);
			}
		} else {
			ArrayList<LinkedHashMap<String, Object>> propertiesSequence = getPropertiesSequence(
					scope, propertiesSequenceRefId);
			if (propertiesSequence != null)
				propertiesList.addAll(propertiesSequence);
			else
				System.out.println(this
						+ " could not find properties sequence with id "
						+ propertiesSequenceRefId);
		}

		// Take correct number of measures from properties
		int measures = propertiesList.size();
		// With no measures attribute, the count stays at the number of maps collected.
		String measuresString = element.getAttribute("measures");

		if (!measuresString.isEmpty()) {
			try {
				// A malformed number prints a stack trace and keeps the collected count.
				measures = Integer.parseInt(measuresString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// If there are fewer properties objects than measures. Add to the list
		// so there are the same number.
		if (propertiesList.size() < measures) {
			// Pads up to the requested count. Each padding map is new and empty.
			for (int i = propertiesList.size(); i < measures; i++) {
				propertiesList.add(new LinkedHashMap<String, Object>());
			}
		}

		// Cuts the list down to the first measures entries. A negative measures value copies
		// nothing, so the result is empty.
		if (propertiesList.size() > measures) {
			ArrayList<LinkedHashMap<String, Object>> oldList = propertiesList;
			propertiesList = new ArrayList<LinkedHashMap<String, Object>>();
			for (int i = 0; i < measures; i++) {
				propertiesList.add(oldList.get(i));
			}
			return propertiesList;
		}

		return propertiesList;
	}

	/**
	 * Produces measures results into the parallel lists infosResult and scoresResult. Before each
	 * measure, the i-th map's entries, except id and inherits, go to setGeneratorProperty with the
	 * shared script engine. The generator is not reset between measures, and measures beyond the
	 * list get no properties set.
	 */
	void generateMeasures(MusicGeneratorImpl generator,
			ArrayList<LinkedHashMap<String, Object>> propertiesList,
			ArrayList<MeasureInfo> infosResult,
			ArrayList<MusicalScore> scoresResult, int measures) {
		// setGeneratorProperty receives scriptEngine, so it must exist before the loop.
		createScriptEngineIfNecessary();
		for (int i = 0; i < measures; i++) {
			// Set all the properties.
			if (i < propertiesList.size()) {
				LinkedHashMap<String, Object> properties = propertiesList.get(i);
				for (String propertyName : properties.keySet()) {
					// Skips id and inherits, because parsePropertiesElement keeps every attribute
					// except id, so an inherits attribute would otherwise reach the generator.
					if (!propertyName.equals("id")
							&& !propertyName.equals("inherits")) {
						Object propertyValue = properties.get(propertyName);
						generator.setGeneratorProperty(propertyName,
								propertyValue, scriptEngine);
					}
				}
			}

			// Generate the measure.
			MusicalScore score = generator.generateMeasure();
			MeasureInfo info = generator.getMeasureInfo();

			infosResult.add(info);
			scoresResult.add(score);
			// The step happens after recording, so the score and info for measure i are captured
			// before the generator moves on.
			generator.stepGenerator();
		}
	}

	/**
	 * Renders the measures described by the element's properties as a score image and registers it
	 * through writeAndAddImage.
	 */
	public String addMusicGeneratorImage(Element element, String sectionId) {

		ArrayList<LinkedHashMap<String, Object>> propertiesList = getPropertiesList(
				element, sectionId);

		MusicGeneratorResultPaintInfo paintInfo = new MusicGeneratorResultPaintInfo();

		// An optional paint_info child wraps the real paint-info element as its first child
		// element. If it is absent, a default MusicGeneratorResultPaintInfo is used.
		Element paintInfoElement = XMLUtils.getFirstChildElementNamed(element,
				"paint_info");
		if (paintInfoElement != null) {
			Element realPaintInfoElement = XMLUtils
					.getFirstChildElement(paintInfoElement);
			paintInfo = (MusicGeneratorResultPaintInfo) readObject(realPaintInfoElement);
		}

		// Generate the measures from the properties
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();

		// The count is the list size, which getPropertiesList already matched to the measures
		// attribute.
		generateMeasures(generator, propertiesList, infos, scores,
				propertiesList.size());

		BufferedImage image = MusicalScorePaintUtils
				.generateImage(paintInfo, infos, scores);
		
		return writeAndAddImage(element, image, sectionId);
	}

	/**
	 * Renders an RML module's output as a score image. The rml_module and input_set references are
	 * resolved at build time, so both resources must be registered earlier in the document.
	 */
	public String addRmlModuleOutputImage(Element element, String sectionId) {
		MusicGeneratorResultPaintInfo paintInfo = new MusicGeneratorResultPaintInfo();

		Element paintInfoElement = XMLUtils.getFirstChildElementNamed(element,
				"paint_info");
		if (paintInfoElement != null) {
			Element realPaintInfoElement = XMLUtils
					.getFirstChildElement(paintInfoElement);
			paintInfo = (MusicGeneratorResultPaintInfo) readObject(realPaintInfoElement);
		}

		String rmlModuleRef = element.getAttribute("rml_module");
		String rmlModuleId = getResourceFromId(rmlModuleRef, sectionId);
		RMLModule module = (RMLModule) readableObjectMap.get(rmlModuleId);

		String measuresString = element.getAttribute("measures");
		// Measures default to 1. Unlike getPropertiesList, Integer.parseInt is not guarded here,
		// so a malformed value ends the build pass with NumberFormatException.
		int measures = 1;
		if (!measuresString.isEmpty())
			measures = Integer.parseInt(measuresString);

		String inputSetRef = element.getAttribute("input_set");
		String inputSetId = getResourceFromId(inputSetRef, sectionId);
		RMLParameterInputList inputs = (RMLParameterInputList) readableObjectMap
				.get(inputSetId);
		
		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();
		RMLModuleUtils.generateMeasures(module, inputs, infos, scores, measures);

		BufferedImage image = MusicalScorePaintUtils
				.generateImage(paintInfo, infos, scores);
		return writeAndAddImage(element, image, sectionId);
	}

	/**
	 * Paints an RML action's graph into an ARGB image sized by the graph's own dimension, after
	 * its buttons are removed.
	 */
	public String addRmlActionGraphImage(Element element, String sectionId) {
		String rmlActionRef = element.getAttribute("action");
		String rmlActionId = getResourceFromId(rmlActionRef, sectionId);
		RMLAction rmlAction = (RMLAction) readableObjectMap.get(rmlActionId);

		ActionGraph graph = new ActionGraph(rmlAction);
		graph.removeAllButtons();

		Dimension dimension = graph.getDimension();
		BufferedImage image = new BufferedImage(dimension.width,
				dimension.height, BufferedImage.TYPE_INT_ARGB);
		graph.paint(image.createGraphics());

		return writeAndAddImage(element, image, sectionId);
	}

	/**
	 * Reads the graph file named by graph_filename and returns the node called node_name. The file
	 * is read again on each call, and the path is used as given, not under rootDir.
	 */
	public GraphicsNode getGraphicsNode(Element element) throws Exception {
		String graphFilename = element.getAttribute("graph_filename");
		String nodeName = element.getAttribute("node_name");
		createReaderIfNeccessary();

		GraphicsNodeGraph graph = GraphicsNodeGraph.readFromFile(new File(
				graphFilename), reader);

		GraphicsNode node = graph.getNodeWithName(nodeName);
		return node;
	}

	/**
	 * Renders a MapDouble4DTo4D node to a width × height image, 100 × 100 unless attributes say
	 * otherwise. If the node has another type or reading fails, only an id is registered, so no
	 * image file names exist for it.
	 */
	public String addNodeSystemProceduralImage(Element element,
			String sectionId) {
		String widthString = element.getAttribute("width");
		String heightString = element.getAttribute("height");

		int width = 100;
		int height = 100;
		if (!widthString.isEmpty()) {
			try {
				width = Integer.parseInt(widthString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		if (!heightString.isEmpty()) {
			try {
				height = Integer.parseInt(heightString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		try {
			GraphicsNode node = getGraphicsNode(element);
			if (node instanceof MapDouble4DTo4D && node != null) {
				MapDouble4DTo4D procNode = (MapDouble4DTo4D) node;
				BufferedImage image = ImageUtils.getAsImage(
						procNode, width, height);
				return writeAndAddImage(element, image, sectionId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return addResourceWithId(element, sectionId);
	}

	/**
	 * Registers the id before parsing, so a file that fails to parse still leaves an empty map
	 * stored under the id. The filename is used as given, not under rootDir.
	 */
	public String addPropertiesFileReference(Element element, String sectionId) {
		LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
		String id = addResourceWithId(element, sectionId);
		String filename = element.getAttribute("filename");

		try {
			parsePropertiesElement(XMLUtils.parseAndGetElement(new File(
					filename)), properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
		propertiesMap.put(id, properties);

		return id;
	}

	/**
	 * Fills the map in two steps. Each attribute except id becomes a string value. Then each child
	 * element's tag name becomes a key whose value is the object read from that child's first
	 * child element. Values already in the map, such as inherited ones, are overwritten by these,
	 * and children overwrite attributes with the same name.
	 */
	private void parsePropertiesElement(Element element,
			LinkedHashMap<String, Object> properties) {
		// Add all the attributes to the map.
		NamedNodeMap attributes = element.getAttributes();
		int attributesLength = attributes.getLength();

		for (int i = 0; i < attributesLength; i++) {
			Node node = attributes.item(i);

			if (Node.ATTRIBUTE_NODE == node.getNodeType()) {
				Attr attribute = (Attr) node;
				String attributeName = attribute.getName();
				if (!attributeName.equals("id")) {
					properties.put(attributeName, attribute.getValue());
				}
			}
		}

		ArrayList<Element> children = XMLUtils.getChildrenElements(element);
		for (Element child : children) {
			String tagName = child.getTagName();

			Element realChild = XMLUtils.getFirstChildElement(child);

			try {
				// readObject prints and returns null on failure, so a failed child stores null
				// under its tag name.
				properties.put(tagName, readObject(realChild));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Merges the inherited maps in the order listed, then the element's own values on top.
	 * Example: inherits="a b", where a has tempo=1 and key=C and b has tempo=2, gives tempo=2 and
	 * key=C, and an own attribute tempo=3 then yields 3.
	 */
	public String addProperties(Element element, String sectionId) {
		String inheritIdsString = element.getAttribute("inherits");
		ArrayList<String> inheritIds = ParseUtils
				.parseStringVector(inheritIdsString);
		LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();

		for (String id : inheritIds) {
			LinkedHashMap<String, Object> inherit = getProperties(sectionId, id);
			// Each inherited id must already be registered and resolve here, because putAll
			// receives the looked-up map directly.
			properties.putAll(inherit);
		}

		parsePropertiesElement(element, properties);
		String id = addResourceWithId(element, sectionId);
		propertiesMap.put(id, properties);

		return id;
	}

	/**
	 * Each child element becomes one map in document order. No inheritance is merged here, so a
	 * child's inherits attribute is stored as a plain value.
	 */
	private void parsePropertiesSequenceElement(Element element,
			ArrayList<LinkedHashMap<String, Object>> sequence) {
		ArrayList<Element> children = XMLUtils.getChildrenElements(element);
		for (Element child : children) {
			LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
			parsePropertiesElement(child, properties);
			sequence.add(properties);
		}
	}

	public String addPropertiesSequence(Element element, String sectionId) {
		ArrayList<LinkedHashMap<String, Object>> sequence = new ArrayList<LinkedHashMap<String, Object>>();
		parsePropertiesSequenceElement(element, sequence);

		// Parsing happens before registration, so the sequence is stored complete.
		String id = addResourceWithId(element, sectionId);
		propertiesSequencesMap.put(id, sequence);

		return id;
	}

	public String addPropertiesSequenceFileReference(Element element,
			String sectionId) {
		ArrayList<LinkedHashMap<String, Object>> sequence = new ArrayList<LinkedHashMap<String, Object>>();

		String filename = element.getAttribute("filename");
		// Registration comes before the file read, so a failed read still stores an empty sequence
		// under the id.
		String id = addResourceWithId(element, sectionId);

		try {
			parsePropertiesSequenceElement(XMLUtils.parseAndGetElement(new File(
					filename)), sequence);
		} catch (Exception e) {
			e.printStackTrace();
		}
		propertiesSequencesMap.put(id, sequence);

		return id;
	}

	/**
	 * Creates the object reader once and hands it these classes. The readable objects, paint infos
	 * and ToHtmlInfo tags read anywhere in the program are resolved through this reader.
	 */
	private void createReaderIfNeccessary() {
		if (reader == null) {
			reader = new ObjectReaderImp();
			reader.addPackagesString(DiatonicHarmonicRythm.class,
					GraphicalReadableObjectPaintInfo.class,
					MusicGeneratorResultPaintInfo.class,
					com.talmerix.rml.RMLAction.class,
					ToHtmlInfo.class,
					Vec2DReadableObject.class,
					GradientNoise2DNode.class,
					SampledWhiteNoiseNode.class);
		}

	}

	public ReadableObject readObject(Element element) {
		createReaderIfNeccessary();
		try {
			// Each call passes its own empty reference map, so objects read by separate calls
			// share nothing through it.
			ReadableObject object = reader
					.readAndCreateObject(element,
							new HashMap<String, ReadableObject>());

			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only after an exception has been printed, so callers must expect null.
		return null;
	}

	/**
	 * sectionId is itself a resource id. Its entry in parentScopeMap names the scope it was
	 * registered in, and the lookup continues there. A null entry means a top-level scope or an
	 * unknown id, and only globalScope is then searched.
	 */
	public String getResourceFromParentOrGlobal(String resourceId,
			String sectionId) {
		String parent = parentScopeMap.get(sectionId);

		if (parent == null) {
			return globalScope.get(resourceId);
		}

		String resource = getResourceFromId(resourceId, parent);

		return resource;
	}

	/**
	 * Resolves an XML id by searching the innermost scope first, so inner names shadow outer ones.
	 * Example: section res_1 at top level holds section res_2, whose properties id="p" became
	 * res_3. Looking up "p" from res_2 returns res_3. Looking up "q" from res_2 misses, moves to
	 * res_1, misses, then finds parentScopeMap[res_1] is null and answers from globalScope, or
	 * returns null.
	 */
	public String getResourceFromId(String id, String sectionId) {
		LinkedHashMap<String, String> scope = scopes.get(sectionId);

		if (scope == null)
			return getResourceFromParentOrGlobal(id, sectionId);

		String resourceId = scope.get(id);

		if (resourceId == null)
			return getResourceFromParentOrGlobal(id, sectionId);

		return resourceId;
	}

	/**
	 * The argument is a base name, normally a resource id, and rootDir + name + ".wav" must
	 * already exist. ffmpeg writes .mp3 and .ogg files beside it, and the three names are recorded
	 * once both conversions return.
	 */
	void createMp3AndOggSounds(String wavFilename) {
		String soundFilename = wavFilename + ".wav";
		File inFile = new File(rootDir + soundFilename);

		String mp3Filename = wavFilename + ".mp3";
		String mp3FilePath = rootDir + mp3Filename;
		File mp3File = new File(mp3FilePath);

		// Absolute path of the ffmpeg executable. Both conversions depend on it being present on
		// the machine.
		String ffmpegPath = "C:\\Users\\Developer\\Programmeringsprojekt\\Libs\\FFMPEG\\ffmpeg.exe";
		FfmpegUtils.convertFileToMp3(ffmpegPath, inFile, mp3File);

		String oggFilename = wavFilename + ".ogg";
		String oggFilePath = rootDir + oggFilename;
		File oggFile = new File(oggFilePath);

		FfmpegUtils.convertFileToOggVorbis(ffmpegPath, inFile, oggFile);

		localSoundFilenames.put(wavFilename, soundFilename);
		localMp3SoundFilenames.put(wavFilename, mp3Filename);
		localOggSoundFilenames.put(wavFilename, oggFilename);
	}

	/**
	 * Fills byteBuffer with 16-bit signed little-endian stereo frames of 4 bytes each: left low,
	 * left high, right low, right high. stereoSamples is a byte count, and writeSound passes
	 * byteBuffer.length, so the loop runs length/4 frames.
	 */
	public static void writeStereoBytes(MapSampledStepableDouble2D soundSource,
			byte[] byteBuffer, int stereoSamples, GeneralSamplingInfo sampleInfo, GeneralStepInfo stepInfo) {
	
		double[] outSample = new double[2];
		for (int i = 0; i < stereoSamples / 4; i++) {
				soundSource.sampleDouble2D(outSample, sampleInfo,
						stepInfo);
				// The step index advances once per frame, so the source sees frame numbers.
				// stepInfo is left at the final count.
				stepInfo.v1Step += 1;

				int writeIndex = i * 4;
				// Scales by 32767. Example: 0.5 becomes 16383 (0x3FFF), written as 0xFF then 0x3F,
				// and -0.5 becomes 0xC001, written as 0x01 then 0xC0. Values outside -1..1 are not
				// clamped, and the narrowing cast wraps them.
				short channel1 = (short) (outSample[0] * Short.MAX_VALUE);
				short channel2 = (short) (outSample[1] * Short.MAX_VALUE);

				byteBuffer[writeIndex] = (byte) ((channel1) & 0xFF);
				byteBuffer[writeIndex + 1] = (byte) ((channel1 & 0xFF00) >> 8);

				byteBuffer[writeIndex + 2] = (byte) ((channel2) & 0xFF);
				byteBuffer[writeIndex + 3] = (byte) ((channel2 & 0xFF00) >> 8);
		}

	}

	/**
	 * Samples soundSource for length seconds into a WAV file at 44.1 kHz, 16-bit stereo,
	 * little-endian. Example: length 1.0 gives 4 × 44100 = 176400 bytes, or 44100 frames.
	 */
	public void writeSound(MapSampledStepableDouble2D soundSource,
			File soundFile, double length) {
		AudioFormat audioFormat = new AudioFormat(
				AudioFormat.Encoding.PCM_SIGNED, 44100, 16, 2, 4, 44100, false);
		byte[] byteBuffer = new byte[(int) (audioFormat.getFrameSize()
				* audioFormat.getFrameRate() * length)];

		GeneralSamplingInfo info = new GeneralSamplingInfo();
		// The time between samples is one frame period, 1/44100 seconds, matching the
		// one-per-frame step in writeStereoBytes.
		info.dv1 = 1.0 / audioFormat.getFrameRate();

		GeneralStepInfo stepInfo = new GeneralStepInfo();

		writeStereoBytes(soundSource, byteBuffer, byteBuffer.length, info, stepInfo);

		ByteArrayInputStream byteSampleStream = new ByteArrayInputStream(
				byteBuffer);

		// The frame count is bytes / 4, which matches what writeStereoBytes filled, and any
		// remainder bytes stay zero.
		AudioInputStream output = new AudioInputStream(byteSampleStream,
				audioFormat, byteBuffer.length / audioFormat.getFrameSize());

		// When WAVE output is not supported for this stream, nothing is written and no error is
		// raised.
		if (AudioSystem.isFileTypeSupported(AudioFileFormat.Type.WAVE, output)) {
			try {
				AudioSystem.write(output, AudioFileFormat.Type.WAVE, soundFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Registers an id, renders the scores through the DLS soundbank to rootDir/id.wav, and derives
	 * mp3 and ogg copies. A render failure is printed, but the conversion, the sounds entry and
	 * the returned id still happen.
	 */
	private String createSoundFromMeasures(Element element,
			ArrayList<MeasureInfo> infos, ArrayList<MusicalScore> scores,
			String sectionId) {
		String id = addResourceWithId(element, sectionId);

		String soundFilename = id + ".wav";
		String soundFilePath = rootDir + soundFilename;
		File soundFile = new File(soundFilePath);

		try {
			if (soundbank == null) {
				// The soundbank path is relative to the working directory, not rootDir.
				FileInputStream soundBankFile = new FileInputStream(new File(
						"Resources/Soundbanks/gm.dls"));

				try {
					soundbank = new DLSSoundbank(soundBankFile);
				} finally {
					soundBankFile.close();
				}
			}

			MusicGeneratorPlayer.writeToFile(soundFile, scores, infos,
					soundbank);
		} catch (Exception e) {
			e.printStackTrace();
		}

		soundCounter++;
		createMp3AndOggSounds(id);
		sounds.add(id);

		return id;
	}

	/**
	 * Generates measures from the element's properties list, as addMusicGeneratorImage does, and
	 * renders them as sound.
	 */
	public String addMusicGeneratorSound(Element element, String sectionId) {

		// Generate properties
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();

		ArrayList<LinkedHashMap<String, Object>> propertiesList = getPropertiesList(
				element, sectionId);

		generateMeasures(generator, propertiesList, infos, scores,
				propertiesList.size());

		return createSoundFromMeasures(element, infos, scores, sectionId);
	}

	/**
	 * Runs the referenced RML action against a context holding a new generator and the shared
	 * script engine before each measure. The action is resolved at build time, so it must be
	 * defined earlier in the document.
	 */
	public String addRmlActionSound(Element element, String sectionId) {
				
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		RmlModuleContext context = new RmlModuleContext();
		context.musicGenerator = generator;
		createScriptEngineIfNecessary();
		context.engine = scriptEngine;
		
		String measuresString = element.getAttribute("measures");
		// Measures default to 1, and a malformed value is not caught.
		int measures = 1;
		if (!measuresString.isEmpty())
			measures = Integer.parseInt(measuresString);

		String actionRef = element.getAttribute("action");
		String actionId = getResourceFromId(actionRef, sectionId);
		RMLAction action = (RMLAction) readableObjectMap.get(actionId);

		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();
		
		for (int i = 0; i < measures; i++) {
			// The action acts on the context before the measure is generated, so its changes
			// affect this measure.
			action.execute(context);
			MusicalScore score = generator.generateMeasure();
			MeasureInfo info = generator.getMeasureInfo();

			scores.add(score);
			infos.add(info);
			generator.stepGenerator();
		}
		
		return createSoundFromMeasures(element, infos, scores, sectionId);
	}
	
	/**
	 * Works like addRmlModuleOutputImage but renders sound instead of an image, with the same
	 * earlier-definition rule for rml_module and input_set.
	 */
	public String addRmlModuleSound(Element element, String sectionId) {

		String rmlModuleRef = element.getAttribute("rml_module");
		String rmlModuleId = getResourceFromId(rmlModuleRef, sectionId);
		RMLModule module = (RMLModule) readableObjectMap.get(rmlModuleId);

		String measuresString = element.getAttribute("measures");
		int measures = 1;
		if (!measuresString.isEmpty())
			measures = Integer.parseInt(measuresString);

		String inputSetRef = element.getAttribute("input_set");
		String inputSetId = getResourceFromId(inputSetRef, sectionId);
		RMLParameterInputList inputs = (RMLParameterInputList) readableObjectMap
				.get(inputSetId);

		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();
		RMLModuleUtils.generateMeasures(module, inputs, infos, scores, measures);

		return createSoundFromMeasures(element, infos, scores, sectionId);
	}

	/**
	 * Samples a MapSampledStepableDouble2D node for length seconds, 1.0 by default, into
	 * rootDir/id.wav and its mp3 and ogg copies. Other node types produce no files, but the id is
	 * still returned.
	 */
	public String addNodeSystemSound(Element element, String sectionId) {
		String id = addResourceWithId(element, sectionId);
		double length = 1.0;

		String lengthString = element.getAttribute("length");
		if (!lengthString.isEmpty()) {
			try {
				length = Double.parseDouble(lengthString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		try {
			GraphicsNode node = getGraphicsNode(element);
			File outputFile = new File(rootDir + id + ".wav");

			if (node instanceof MapSampledStepableDouble2D) {
				MapSampledStepableDouble2D soundNode = (MapSampledStepableDouble2D) node;
				writeSound(soundNode, outputFile, length);
				createMp3AndOggSounds(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * A non-empty src attribute names a file whose root element replaces the inline first child
	 * element. If parsing that file fails, the inline child is used. The object is read before the
	 * id is registered.
	 */
	public String addReadableObject(Element element, String sectionId) {
		String src = element.getAttribute("src");
		Element objectElement = XMLUtils.getFirstChildElement(element);

		if (!src.isEmpty()) {
			try {
				objectElement = XMLUtils.parseAndGetElement(new File(src));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ReadableObject object = readObject(objectElement);
		String id = addResourceWithId(element, sectionId);
		readableObjects.add(id);
		readableObjectMap.put(id, object);

		return id;
	}

	/**
	 * RML actions are stored as plain readable objects.
	 */
	public String addRmlAction(Element element, String sectionId) {
		return addReadableObject(element, sectionId);
	}

	/**
	 * RML modules are stored as plain readable objects.
	 */
	public String addRmlModule(Element element, String sectionId) {
		return addReadableObject(element, sectionId);
	}

	/**
	 * Writes a standalone page rootDir/pageName.html. It holds a heading from title, "Applet" when
	 * empty, the optional before and after children, and between them a script block that launches
	 * appletClass through its JNLP file with filenameParameter as paramString. The page name is
	 * recorded so applet_page_link can link to it.
	 */
	public void createAppletPage(Element element, String sectionId,
			String pageName, String paramPrefix, int width, int height,
			String filenameParameter, String appletClass, String jnlpFilename) {
		String title = element.getAttribute("title");
		if (title.isEmpty())
			title = "Applet";
		String pageFilename = pageName + ".html";
		localPageFilenames.put(pageName, pageFilename);

		String pagePath = rootDir + pageFilename;
		StringBuilder builder = new StringBuilder();
		builder.append("<html>\n");
		getHtmlHeader(builder);
		builder.append("<body>\n");
		createDivStart(builder, "section sectionh1");
		builder.append("<h1>" + title + "</h1>\n");
		Element beforeElement = XMLUtils.getFirstChildElementNamed(element,
				"before");
		if (beforeElement != null) {
			// before and after children go through the normal HTML generator, so they can use any
			// documentation tag. Their ids exist because the build pass registered all
			// descendants.
			generateHtmlAllChildren(builder, beforeElement);
		}

		createDivStart(builder, "example");

		builder.append("<script src=\"http://www.java.com/js/deployJava.js\"></script>\n");
		builder.append("<script>\n");
		builder.append("<!--\n");
		builder.append("var attributes = { code:'" + appletClass + "', width:"
				+ width + ", height:" + height + "};\n");
		builder.append("var parameters = {jnlp_href: '" + jnlpFilename
				+ "', paramString: \"" + filenameParameter + "\" } ;\n");
		builder.append("deployJava.runApplet(attributes, parameters, '1.6');\n");
		builder.append("//-->\n");
		builder.append("</script>\n");

		createDivEnd(builder);

		Element afterElement = XMLUtils.getFirstChildElementNamed(element,
				"after");
		if (afterElement != null) {
			generateHtmlAllChildren(builder, afterElement);
		}

		createDivEnd(builder);
		builder.append("</body>\n");
		builder.append("</html>\n");

		try {
			FileUtils.writeToFile(new File(pagePath), builder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts the children of the module's parameters element to size the applet at 100 + 50 per
	 * parameter. Example: 3 parameters gives 250 pixels. The module source is copied to rootDir as
	 * id_src.xml for the applet to load. On failure, 0 parameters and an empty file name are used
	 * and the page is still written.
	 */
	public String addRmlModuleAppletPage(Element element, String sectionId) {
		String src = element.getAttribute("src");
		String id = addResourceWithId(element, sectionId);

		int parameters = 0;
		String sourceFilename = "";
		try {
			Element rootElement = XMLUtils.parseAndGetElement(new File(src));
			Element parametersElement = XMLUtils.getFirstChildElementNamed(
					rootElement, "parameters");

			if (parametersElement != null) {
				ArrayList<Element> parameterElements = XMLUtils
						.getChildrenElements(parametersElement);
				parameters = parameterElements.size();
			}

			String sourceFileText = FileUtils.readFromTextFile(new File(src));
			sourceFilename = id + "_src" + ".xml";
			FileUtils.writeToFile(new File(rootDir + sourceFilename),
					sourceFileText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		createAppletPage(element, sectionId, id, "rml_module_", 400,
				(parameters * 50) + 100, sourceFilename,
				"com.talmerix.rml.RMLApplet", "rml.jnlp");

		return id;
	}

	/**
	 * The applet's source XML is the src file's text. Without src, all property maps are merged in
	 * order, so later measures win. Example: {a=1,b=2} then {a=3} gives a=3, b=2. The result is
	 * written to rootDir as id_properties_src.xml even when the text is empty.
	 */
	public String addMusicGeneratorAppletPage(Element element, String sectionId) {
		String src = element.getAttribute("src");
		// The list is read before this element is registered, so references resolve from the
		// enclosing scope.
		ArrayList<LinkedHashMap<String, Object>> propertiesList = getPropertiesList(
				element, sectionId);
		String id = addResourceWithId(element, sectionId);

		String sourceFilename = "";
		try {
			String sourceFileText = "";
			if (!src.isEmpty()) {
				sourceFileText = FileUtils.readFromTextFile(new File(src));
			} else if (propertiesList.size() > 0) {
				StringBuilder builder = new StringBuilder();
				LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
				for (LinkedHashMap<String, Object> currentProperties : propertiesList) {
					properties.putAll(currentProperties);
				}
				XMLUtils.getPropertiesTagString(builder, "properties",
						properties);
				sourceFileText = builder.toString();
			}

			sourceFilename = id + "_properties_src" + ".xml";
			FileUtils.writeToFile(new File(rootDir + sourceFilename),
					sourceFileText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		createAppletPage(element, sectionId, id, "properties_",
				maxSectionWidth - 50, 600, sourceFilename,
				"com.talmerix.musicgenerator.MusicGeneratorTesterApplet",
				"musicgenerator.jnlp");

		return id;
	}

	public String addRmlInputSet(Element element, String sectionId) {
		return addReadableObject(element, sectionId);
	}

	/**
	 * GIF output is first converted to an indexed image. Other formats are written unchanged.
	 */
	private void writeImage(BufferedImage image, String imageFormat,
			File imageFile) {
		try {
			if (imageFormat.equals("gif")) {
				image = ImageUtils.convertRGBAToIndexed(image);
			}

			ImageIO.write(image, imageFormat, imageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers an id and writes the image to rootDir as id.png or id.gif. The extension is gif
	 * only for gif, and every other image_type gets png. Full size, file name and, for wide
	 * images, the small copy's name are recorded for generateImageHtml.
	 */
	private String writeAndAddImage(Element element, BufferedImage image,
			String sectionId) {
		String id = addResourceWithId(element, sectionId);

		String imageFormat = element.getAttribute("image_type").toLowerCase();
		if (imageFormat.isEmpty())
			imageFormat = "png";

		String imageExtension = "png";
		if (imageFormat.equals("gif"))
			imageExtension = "gif";

		String imgFilename = id + "." + imageExtension;

		imageCounter++;

		File imageFile = new File(rootDir + imgFilename);
		writeImage(image, imageFormat, imageFile);
		Dimension imageDimension = new Dimension(image.getWidth(),
				image.getHeight());
		imageDimensions.put(id, imageDimension);

		// Example: a 1400 × 500 image with maxImageWidth 700 gives factor 0.5 and a 700 × 250
		// copy. An image exactly 700 wide is not scaled.
		if (imageDimension.getWidth() > maxImageWidth) {
			String smallImgFilename = id + "_small" + "." + imageExtension;
			double factor = (double) maxImageWidth
					/ imageDimension.getWidth();

			int smallWidth = (int) (factor * imageDimension.getWidth());
			int smallHeight = (int) (factor * imageDimension.getHeight());

			BufferedImage smallImage = new BufferedImage(smallWidth,
					smallHeight, BufferedImage.TYPE_INT_ARGB);

			Graphics2D graphics = smallImage.createGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			// Scales the image into the new ARGB copy with bicubic interpolation.
			graphics.drawImage(image, 0, 0, smallWidth, smallHeight, null);

			File smallImageFile = new File(rootDir + smallImgFilename);
			writeImage(smallImage, imageFormat, smallImageFile);

			smallLocalImageFilenames.put(id, smallImgFilename);
		}

		imageResources.add(id);
		localImageFilenames.put(id, imgFilename);

		return id;
	}

	/**
	 * Lays out a registered readable object as a graphic table. Each child element is read as a
	 * GraphicalReadableObjectPaintInfo keyed by its className, and a later one with the same
	 * className replaces the earlier. A child of another type is caught by the ClassCastException
	 * handling and printed.
	 */
	public String addReadableObjectTabularImage(Element element,
			String sectionId) {
		String objectRef = element.getAttribute("object");
		String columnHeaders = element.getAttribute("header");
		
		if (columnHeaders.isEmpty()) {
			// An empty header attribute is passed on as null rather than an empty string.
			columnHeaders = null;
		}
		
		String objectRefId = getResourceFromId(objectRef, sectionId);
		ReadableObject object = readableObjectMap.get(objectRefId);

		LinkedHashMap<String, GraphicalReadableObjectPaintInfo> paintInfos = new LinkedHashMap<String, GraphicalReadableObjectPaintInfo>();

		ArrayList<Element> paintInfoElements = XMLUtils
				.getChildrenElements(element);
		createReaderIfNeccessary();

		for (Element paintInfoElement : paintInfoElements) {
			try {
				GraphicalReadableObjectPaintInfo info = (GraphicalReadableObjectPaintInfo) reader
						.readAndCreateObject(paintInfoElement,
								new HashMap<String, ReadableObject>());
				paintInfos.put(info.className, info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		GraphicalReadableObject graphicsObject = new GraphicalReadableObject(
				object, columnHeaders, paintInfos);
		Rectangle2D bounds = graphicsObject.getGraphicalObjectBounds();

		// Shifts the drawing so its bounding box starts at 0,0, which lets an image of the bounds'
		// size hold it whole.
		graphicsObject.translate(-bounds.getX(), -bounds.getY());

		BufferedImage image = new BufferedImage((int) bounds.getWidth(),
				(int) bounds.getHeight(), BufferedImage.TYPE_INT_ARGB);
		graphicsObject.paint(image.createGraphics());

		return writeAndAddImage(element, image, sectionId);
	}

	/**
	 * Examples are numbered 1, 2, … in registration order across the whole document, included
	 * files too. The id also serves as a scope for the example's children.
	 */
	public String addExample(Element element, String sectionId) {
		String id = addResourceWithId(element, sectionId);
		examples.add(id);
		int exampleOrder = examples.size();
		exampleOrders.put(id, exampleOrder);

		return id;
	}

	public String addSection(Element element, String sectionId) {
		String id = addResourceWithId(element, sectionId);
		sections.add(id);

		// The parent is recorded only when the enclosing scope is a section. A section directly
		// inside an example or an include therefore counts as top level and renders as h1.
		if (sections.contains(sectionId)) {
			sectionParents.put(id, sectionId);
		}

		return id;
	}

	/**
	 * Parses rootDir + filename and builds the included tree with the include's id as its scope.
	 * Its ids are local to the include, and lookups from inside fall back to the enclosing scopes.
	 */
	public String addInclude(Element element, String sectionId) {
		String id = addResourceWithId(element, sectionId);
		String filename = element.getAttribute("filename");

		try {
			Element includeRoot = XMLUtils.parseAndGetElement(new File(rootDir
					+ filename));
			includeRoots.put(id, includeRoot);

			buildStructureAndOtherStuff(id, includeRoot);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * Registers an element and returns its resource id. With unique_id, that value is both the
	 * name in the scope and the generated id. Otherwise the id attribute is the name and a fresh
	 * "res_N" is generated. getAttribute returns an empty string for a missing attribute, so
	 * nameless elements are stored under the empty name, each replacing the last. A repeated name
	 * in one scope keeps the newest.
	 */
	public String addResourceWithId(Element element, String sectionId) {
		String uniqueId = element.getAttribute("unique_id");
		String resourceId = uniqueId;
		if (uniqueId.isEmpty()) {
			resourceId = element.getAttribute("id");
		}

		LinkedHashMap<String, String> scopeMap = scopes.get(sectionId);

		if (scopeMap == null) {
			// A null scope means top level, which uses globalScope and never adds an entry to
			// scopes.
			if (sectionId == null)
				scopeMap = globalScope;
			else {
				scopeMap = new LinkedHashMap<String, String>();
				scopes.put(sectionId, scopeMap);
			}
		}

		String id = uniqueId;
		if (uniqueId.isEmpty()) {
			id = generateNewResourceId();
		}

		if (resourceId != null) {
			scopeMap.put(resourceId, id);
			resourceIdMap.put(id, resourceId);
		}

		// Every registration records its scope, sections included, which is what lets lookups walk
		// outward.
		parentScopeMap.put(id, sectionId);
		elementResourceMap.put(element, id);
		resourceElementMap.put(id, element);

		return id;
	}

	/**
	 * Dispatches each element to its handler, then recurses into its child elements. Only section,
	 * include and example open a new scope for their children, and other elements leave children
	 * in the current scope. A handler runs before its descendants are registered, so side files it
	 * produces cannot depend on resources defined inside it.
	 */
	void buildStructureAndOtherStuff(String sectionId, Element element) {

		String tagName = element.getTagName();
		String nextSectionId = sectionId;

		if (tagName.equals("section")) {
			nextSectionId = addSection(element, sectionId);
		} else if (tagName.equals("include")) {
			nextSectionId = addInclude(element, sectionId);
		} else if (tagName.equals("example")) {
			nextSectionId = addExample(element, sectionId);
		} else if (tagName.equals("readable_object")) {
			addReadableObject(element, sectionId);
		} else if (tagName.equals("readable_object_tabular_image")) {
			addReadableObjectTabularImage(element, sectionId);
		} else if (tagName.equals("rml_module")) {
			addRmlModule(element, sectionId);
		} else if (tagName.equals("rml_module_applet_page")) {
			addRmlModuleAppletPage(element, sectionId);
		} else if (tagName.equals("music_generator_applet_page")) {
			addMusicGeneratorAppletPage(element, sectionId);
		} else if (tagName.equals("rml_input_set")) {
			addRmlInputSet(element, sectionId);
		} else if (tagName.equals("rml_action")) {
			addRmlAction(element, sectionId);
		} else if (tagName.equals("nodesystem_procedural_image")) {
			addNodeSystemProceduralImage(element, sectionId);
		} else if (tagName.equals("rml_action_graph_image")) {
			addRmlActionGraphImage(element, sectionId);
		} else if (tagName.equals("rml_action_sound")) {
			addRmlActionSound(element, sectionId);
		} else if (tagName.equals("rml_module_sound")) {
			addRmlModuleSound(element, sectionId);
		} else if (tagName.equals("nodesystem_sound")) {
			addNodeSystemSound(element, sectionId);
		} else if (tagName.equals("rml_module_output_image")) {
			addRmlModuleOutputImage(element, sectionId);
		} else if (tagName.equals("music_generator_sound")) {
			addMusicGeneratorSound(element, sectionId);
		} else if (tagName.equals("music_generator_image")) {
			addMusicGeneratorImage(element, sectionId);
		} else if (tagName.equals("properties")) {
			addProperties(element, sectionId);
		} else if (tagName.equals("properties_sequence")) {
			addPropertiesSequence(element, sectionId);
		} else if (tagName.equals("properties_file_reference")) {
			addPropertiesFileReference(element, sectionId);
		} else if (tagName.equals("properties_sequence_file_reference")) {
			addPropertiesSequenceFileReference(element, sectionId);
		} else {
			// Tags with no handler, plain HTML included, still get an id so the HTML pass can
			// resolve scopes from them.
			addResourceWithId(element, sectionId);
		}

		// An include's own child elements are also built here, in the include's scope, after the
		// included file's tree.
		ArrayList<Element> children = XMLUtils.getChildrenElements(element);

		for (Element child : children) {
			buildStructureAndOtherStuff(nextSectionId, child);
		}
	}

	/**
	 * Appends the head shared by the index and the applet pages. It holds relative links to
	 * jquery.js and the highlight.js files, which must sit next to the output, a ready hook that
	 * highlights every pre code block, and the inline CSS.
	 */
	public void getHtmlHeader(StringBuilder htmlBuilder) {
		htmlBuilder.append("<head>\n");
		htmlBuilder
				.append("  <script type=\"text/javascript\" src=\"jquery.js\"></script>\n");
		htmlBuilder
				.append("  <link rel=\"stylesheet\" href=\"highlightdefault.css\" />\n");
		htmlBuilder
				.append("  <script src=\"highlight.pack.js\"></script>\n");
		htmlBuilder
				.append("  <script>hljs.initHighlightingOnLoad(); </script>");
		htmlBuilder
				.append("  <script type=\"text/javascript\" >");
		htmlBuilder
				.append("$(document).ready(function() {");
		htmlBuilder
				.append("$('pre code').each(function(i, e) { hljs.highlightBlock(e, '    ')});");
		htmlBuilder
				.append("\t});\n");
		
		htmlBuilder.append("  </script>\n");
		
		htmlBuilder.append("<style type=\"text/css\" >\n");
		getCommonCSS(htmlBuilder);
		getExampleCSS(htmlBuilder);
		getSectionCSS(htmlBuilder);
		getReadableObjectCSS(htmlBuilder);
		htmlBuilder.append("</style>\n");
		htmlBuilder.append("</head>\n");
	}

	/**
	 * Parses the start file, runs the build pass over the root's child elements, then emits the
	 * HTML for all of its child nodes inside html and body, and writes the result to outputDir +
	 * "index.html". The root element's own tag is not emitted.
	 */
	public void generateHtml() throws Exception {
		// Parse the root element from the root file.
		Element rootElement = parseRootElement();
		ArrayList<Node> children = XMLUtils.getChildrenNodes(rootElement);
		ArrayList<Node> stringChildren = new ArrayList<Node>();
		ArrayList<Element> nonStringChildren = new ArrayList<Element>();

		for (Node child : children) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				nonStringChildren.add((Element) child);
				// Elements go to both lists, so stringChildren holds every child node in document
				// order for the HTML pass, while nonStringChildren holds only the elements for the
				// build pass.
				stringChildren.add(child);
			} else {
				stringChildren.add(child);
			}
		}

		// Build references and order.
		for (Element child : nonStringChildren) {
			// The build pass must finish before any HTML is generated, because the HTML pass reads
			// its ids, numbers and file names. A null scope puts top-level names in globalScope.
			buildStructureAndOtherStuff(null, child);
		}

		htmlBuilder.append("<html>\n");
		getHtmlHeader(htmlBuilder);
		htmlBuilder.append("<body>\n");

		// Generate html
		for (Node child : stringChildren) {
			generateHtml(htmlBuilder, child);
		}

		// Close tags.
		htmlBuilder.append("</body>\n");
		htmlBuilder.append("</html>\n");

		// Write to index file.
		if (outputDir == null)
			outputDir = rootDir;

		FileUtils.writeToFile(new File(outputDir + "index.html"),
				htmlBuilder.toString());
	}

	private void getCommonCSS(StringBuilder builder) {
		builder.append("body {background-color:rgb(220, 220, 220); }\n");
		builder.append("a img {border: none; }\n");
	}

	private void getExampleCSS(StringBuilder builder) {
		builder.append(".example {background-color:rgb(255, 255, 180); padding:10px; margin-top:10px; margin-bottom:10px; border:1px solid black;}\n");
	}

	/**
	 * Provides the CSS classes used in markup from PfaHtmlUtils, including map, enum_table and
	 * readable_object_list, which appear as class names elsewhere here.
	 */
	private void getReadableObjectCSS(StringBuilder builder) {
		String commonCSSDef = "padding:10px; margin-top:10px; margin-bottom:10px; border:1px solid black;";
		
		builder.append(".map {background-color:rgb(230, 230, 230); "
				+ commonCSSDef + "}\n");
		builder.append(".enum_table {background-color:rgb(230, 230, 230); "
				+ commonCSSDef + "}\n");
		builder.append(".readable_object {background-color:rgb(230, 230, 230); "
				+ commonCSSDef + "}\n");
		builder.append(".readable_object_list {background-color:rgb(240, 240, 240); "
				+ commonCSSDef + "}\n");
		
		builder.append(".property_1 {background-color:rgb(220, 220, 220); margin: 0px; padding: 4px; }\n");
		builder.append(".property_2 {background-color:rgb(200, 200, 200); margin: 0px; padding: 4px; }\n");
	}

	/**
	 * Nesting depth picks sectionh1 to sectionh5. Deeper sections get only the generic section
	 * rule.
	 */
	private void getSectionCSS(StringBuilder builder) {
		builder.append(".section {padding:15px; border:1px solid black; margin-top: 10px; margin-bottom: 10px; }\n");
		builder.append(".sectionh1 {min-width:" + minSectionWidth + "px; "
				+ "max-width:" + maxSectionWidth + "px; " + "margin:10px; "
				+ "background-color:rgb(255, 255, 255); " + "}\n");
		builder.append(".sectionh2 {background-color:rgb(240, 240, 240); }\n");
		builder.append(".sectionh3 {background-color:rgb(230, 230, 230); }\n");
		builder.append(".sectionh4 {background-color:rgb(255, 255, 255); }\n");
		builder.append(".sectionh5 {background-color:rgb(240, 240, 240); }\n");
	}

	/**
	 * Renders the element's text and element children, but not the element itself.
	 */
	private void generateHtmlAllChildren(StringBuilder htmlBuilder,
			Element element) {
		ArrayList<Node> children = XMLUtils.getChildrenTextAndElements(element);

		for (Node child : children) {
			generateHtml(htmlBuilder, child);
		}
	}

	private void createDivStart(StringBuilder htmlBuilder, String cssClass) {
		htmlBuilder.append("<div class=\"" + cssClass + "\" >");
	}

	private void createDivEnd(StringBuilder htmlBuilder) {
		htmlBuilder.append("</div>");
	}

	private void replaceWithDiv(StringBuilder htmlBuilder, Element element,
			String cssClass) {
		createDivStart(htmlBuilder, cssClass);
		generateHtmlAllChildren(htmlBuilder, element);
		createDivEnd(htmlBuilder);
	}

	/**
	 * Counts the hops up sectionParents. Example: a top-level section gives 0, a section inside it
	 * 1, and one more level gives 2. The count stops when a section has no recorded parent.
	 */
	private int getParentSectionCount(String sectionId) {
		int parentCount = 0;

		String parent = sectionParents.get(sectionId);
		while (parent != null) {
			parentCount++;
			parent = sectionParents.get(parent);
		}

		return parentCount;
	}

	/**
	 * The depth-based level sets both the CSS class and the heading tag. Example: a section nested
	 * once gets class "section sectionh2" and an h2 title.
	 */
	private void generateSectionHtml(StringBuilder htmlBuilder, Element element) {
		String id = elementResourceMap.get(element);
		int parentCount = getParentSectionCount(id);
		int levelCount = parentCount + 1;

		// Create section div.
		createDivStart(htmlBuilder, "section sectionh" + levelCount);

		// Create section's headline.
		String title = element.getAttribute("title");
		htmlBuilder.append("<h" + levelCount + ">" + title + "</h" + levelCount
				+ ">\n");

		// Generate the section's child nodes.
		generateHtmlAllChildren(htmlBuilder, element);
		createDivEnd(htmlBuilder);
	}

	/**
	 * The heading reads "Example N", with ": title" appended when a title is present. N comes from
	 * the build pass, so it does not depend on where references to the example sit.
	 */
	private void generateExampleHtml(StringBuilder htmlBuilder, Element element) {
		// Get the id and order.
		String id = elementResourceMap.get(element);
		Integer exampleOrder = exampleOrders.get(id);

		// Create the example div.
		createDivStart(htmlBuilder, "example");

		// Create the header.
		String title = element.getAttribute("title");
		htmlBuilder.append("<h3>Example " + exampleOrder);
		if (!title.isEmpty())
			htmlBuilder.append(": " + title);
		htmlBuilder.append("</h3>\n");

		// Create the example's child nodes.
		generateHtmlAllChildren(htmlBuilder, element);
		createDivEnd(htmlBuilder);
	}

	/**
	 * Appends only the referenced example's number. The lookup starts at this element's own id,
	 * which normally has no scope table, so it falls through to the enclosing scope. An unresolved
	 * reference appends "null".
	 */
	private void generateExampleRefHtml(StringBuilder htmlBuilder,
			Element element) {
		String id = elementResourceMap.get(element);

		String exampleRef = element.getAttribute("ref");
		String ref = getResourceFromId(exampleRef, id);

		htmlBuilder.append(exampleOrders.get(ref));
	}

	/**
	 * Dispatches one node. Data and side-file tags emit nothing, image tags emit an img, and
	 * table, link and highlight tags have their own writers. Any tag not matched here, whether or
	 * not the build pass handled it, is copied through generateElementProcessChildren. Text and
	 * CDATA are appended unescaped, so markup inside them passes straight into the page, and other
	 * node types such as comments are dropped.
	 */
	private void generateHtml(StringBuilder htmlBuilder, Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) node;

			String tagName = element.getTagName();
			if (tagName.equals("section")) {
				generateSectionHtml(htmlBuilder, element);
			} else if (tagName.equals("include")) {
				// Renders the included file's root element in place. The root goes through this
				// dispatcher like any element, and the include tag's own children are not
				// rendered.
				String id = elementResourceMap.get(element);
				Element includeRoot = includeRoots.get(id);
				if (includeRoot != null)
					generateHtml(htmlBuilder, includeRoot);
			} else if (tagName.equals("example")) {
				generateExampleHtml(htmlBuilder, element);
			} else if (tagName.equals("example_ref")) {
				generateExampleRefHtml(htmlBuilder, element);
			} else if (tagName.equals("properties_table")) {
				generatePropertiesTableHtml(htmlBuilder, element);
			} else if (tagName.equals("properties_table_sequence")) {
				generatePropertiesTableSequenceHtml(htmlBuilder, element);
			} else if (tagName.equals("rml_input_set_table")) {
				generateRmlInputSetTableHtml(htmlBuilder, element);
			} else if (tagName.equals("enum_description_table")) {
				generateEnumDescriptionTableHtml(htmlBuilder, element);
			} else if (tagName.equals("applet_page_link")) {
				generateAppletLinkHtml(htmlBuilder, element);
			} else if (tagName.equals("properties_xml_link")) {
				generatePropertiesXmlLinkHtml(htmlBuilder, element);
			} else if (tagName.equals("highlight")) {
				generateHighlightHtml(htmlBuilder, element);
			} else if (tagName.equals("music_generator_sound")
					|| tagName.equals("properties")
					|| tagName.equals("properties_file_reference")
					|| tagName.equals("properties_sequence")
					|| tagName.equals("properties_sequence_file_reference")
					|| tagName.equals("readable_object")
					|| tagName.equals("rml_module")
					|| tagName.equals("rml_module_applet_page")
					|| tagName.equals("rml_input_set")
					|| tagName.equals("rml_action_sound")
					|| tagName.equals("short_summary")
					|| tagName.equals("long_summary")
					|| tagName.equals("rml_action")) {
				//Do nothing. Print no html.
			} else if (tagName.equals("music_generator_image")
					|| tagName.equals("nodesystem_procedural_image")
					|| tagName.equals("readable_object_tabular_image")) {
				generateImageHtml(htmlBuilder, element);
			} else if (tagName.equals("readable_object_table")) {
				generateReadableObjectTable(htmlBuilder, element);
			} else if (tagName.equals("rml_module_output_image")) {
				generateImageHtml(htmlBuilder, element);
			} else if (tagName.equals("rml_action_graph_image")) {
				generateImageHtml(htmlBuilder, element);
			} else if (tagName.equals("sound_link")) {
				generateSoundLinkHtml(htmlBuilder, element);
			} else if (tagName.equals("sound_links")) {
				generateSoundLinksHtml(htmlBuilder, element);
			} else if (tagName.equals("sound_links_p")) {
				generateSoundLinksPHtml(htmlBuilder, element);
			} else {
				generateElementProcessChildren(htmlBuilder, element);
			}
		} else if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
			htmlBuilder.append(node.getNodeValue());
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			htmlBuilder.append(node.getNodeValue());
		}
	}

	/**
	 * Links to the referenced sound. file_type "mp3" or "ogg", in any case, picks that file, and
	 * anything else links the WAV. The link text is the element's children.
	 */
	private void generateSoundLinkHtml(StringBuilder htmlBuilder, Element element) {
		String parentId = elementResourceMap.get(element);
		
		String soundRef = element.getAttribute("ref");
		String soundRefId = getResourceFromId(soundRef, parentId);
		
		String fileType = element.getAttribute("file_type");
		
		String fileName = localSoundFilenames.get(soundRefId);
		
		if (fileType.toLowerCase().equals("mp3")) {
			fileName = localMp3SoundFilenames.get(soundRefId);
		} else if (fileType.toLowerCase().equals("ogg")) {
			fileName = localOggSoundFilenames.get(soundRefId);
		}
	
		htmlBuilder.append("<a href=\"" + fileName + "\" >");
		generateHtmlAllChildren(htmlBuilder, element);
		htmlBuilder.append("</a>");
	}
	
	/**
	 * Wraps a sound_links list in a paragraph, with text_before appended unescaped before it.
	 */
	private void generateSoundLinksPHtml(StringBuilder htmlBuilder, Element element) {
		htmlBuilder.append("<p>\n");
		
		String textBefore = element.getAttribute("text_before");
		htmlBuilder.append(textBefore);
		
		generateSoundLinksHtml(htmlBuilder, element);
		
		htmlBuilder.append("</p>\n");
	}
	
	/**
	 * Writes one link per file type, with the type's upper-case name as text and single spaces
	 * between links and none after the last. The default "mp3 ogg" gives "MP3 OGG". A type other
	 * than mp3 or ogg shows its own name but links the WAV file.
	 */
	private void generateSoundLinksHtml(StringBuilder htmlBuilder, Element element) {
		String parentId = elementResourceMap.get(element);
		
		String soundsRef = element.getAttribute("ref");
		String soundRefId = getResourceFromId(soundsRef, parentId);
		
		String fileTypesString = element.getAttribute("file_types");
		if (fileTypesString.isEmpty()) {
			fileTypesString = "mp3 ogg";
		}
		
		ArrayList<String> fileTypes = ParseUtils.parseStringVector(fileTypesString);
		
		int i = 0;
		for (String fileType : fileTypes) {
			String fileTypeName = fileType.toUpperCase();
			String fileName = localSoundFilenames.get(soundRefId);
			
			if (fileType.toLowerCase().equals("mp3")) {
				fileName = localMp3SoundFilenames.get(soundRefId);
			} else if (fileType.toLowerCase().equals("ogg")) {
				fileName = localOggSoundFilenames.get(soundRefId);
			}
			
			htmlBuilder.append("<a href=\"" + fileName + "\" >");
			htmlBuilder.append(fileTypeName);
			htmlBuilder.append("</a>");
			
			if (i < fileTypes.size() - 1) {
				htmlBuilder.append(" ");
			}
			i++;
		}
	}
	
	/**
	 * Shows the small copy as a link to the full image when one was made, and the image itself
	 * otherwise. An optional description child is rendered after a line break inside the same
	 * paragraph.
	 */
	private void generateImageHtml(StringBuilder htmlBuilder, Element element) {
		String id = elementResourceMap.get(element);
		String fileName = localImageFilenames.get(id);
		Element descriptionElement = XMLUtils.getFirstChildElementNamed(element,
				"description");
		String smallFilename = smallLocalImageFilenames.get(id);

		htmlBuilder.append("<p>\n");
		String thumbImgLink = fileName;
		
		if (smallFilename != null) {
			thumbImgLink = smallFilename;
			htmlBuilder.append("<a href=\"" + fileName + "\" >");
		}
		
		htmlBuilder.append("<img src=\"" + thumbImgLink + "\" />");
		
		if (smallFilename != null) {
			htmlBuilder.append("</a>");
		}

		if (descriptionElement != null) {
			htmlBuilder.append("<br/>\n");
			generateHtmlAllChildren(htmlBuilder, descriptionElement);
		}
		htmlBuilder.append("</p>\n");
	}

	/**
	 * Reads only the child elements whose tag is exactly "ToHtmlInfo", the simple class name, and
	 * keys them by their className. A later one with the same className replaces the earlier.
	 */
	private void getToHtmlInfos(Element element, LinkedHashMap<String, ToHtmlInfo> toHtmlInfos) {
		ArrayList<Element> toHtmlElements = XMLUtils.getChildrenElements(element);
		createReaderIfNeccessary();

		for (Element child : toHtmlElements) {
			if (child.getTagName().equals(ToHtmlInfo.class.getSimpleName())) {
				try {
					ToHtmlInfo info = (ToHtmlInfo) reader
							.readAndCreateObject(child,
									new HashMap<String, ReadableObject>());
					toHtmlInfos.put(info.className, info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Renders a registered readable object as HTML. The reference is resolved from the scope this
	 * element was registered in. A missing object prints a message and emits nothing.
	 */
	private void generateReadableObjectTable(StringBuilder htmlBuilder,
			Element element) {
		String objectRef = element.getAttribute("object");

		String id = elementResourceMap.get(element);
		String sectionId = parentScopeMap.get(id);

		String objectId = getResourceFromId(objectRef, sectionId);
		ReadableObject object = readableObjectMap.get(objectId);
		
		if (object == null) {
			System.out.println(this + " could not find object " + objectRef);
			return;
		}
		
		LinkedHashMap<String, ToHtmlInfo> toHtmlInfos = new LinkedHashMap<String, ToHtmlInfo>();
		getToHtmlInfos(element, toHtmlInfos);
		
		// The toggle button is appended before the table. The element's id is passed as the
		// table's id, so the button's selector targets it.
		String isHiddenString = generateToggleButton(htmlBuilder, element);
		PfaHtmlUtils.readableObjectToHtml(htmlBuilder, object, isHiddenString, id, new ToHtmlInfo(), toHtmlInfos);
	}

	/**
	 * Lists an enum's constants with their descriptions. The class is found by name through the
	 * object reader, and a description comes from an optional no-argument getEnumDescription
	 * method.
	 */
	private void generateEnumDescriptionTableHtml(StringBuilder htmlBuilder,
			Element element) {
		String enumName = element.getAttribute("enum_name");

		createReaderIfNeccessary();
		Class enumClass = reader.getClassFromName(enumName);

		if (enumClass.isEnum()) {
			Method enumDescriptionMethod = null;
			try {
				enumDescriptionMethod = enumClass.getMethod("getEnumDescription");
			} catch (Exception e) {
			}
			
			LinkedHashMap<String, Object> enumDescriptionMap = new LinkedHashMap<String, Object>();
			Object[] enumrations = enumClass.getEnumConstants();
			for (Object enumeration : enumrations) {
				String enumDescription = ".";
				if (enumDescriptionMethod != null) {
					try {
						enumDescription = enumDescriptionMethod.invoke(enumeration).toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				enumDescriptionMap.put(enumeration.toString(), enumDescription);
			}

			ToHtmlInfo toHtmlInfo = new ToHtmlInfo();
			ToHtmlInfo mapToHtmlInfo = new ToHtmlInfo();

			LinkedHashMap<String, ToHtmlInfo> toHtmlInfos = new LinkedHashMap<String, ToHtmlInfo>();
			getToHtmlInfos(element, toHtmlInfos);

			String id = elementResourceMap.get(element);
			PfaHtmlUtils.mapToHtml(htmlBuilder,
					generateToggleButton(htmlBuilder, element),
					id, "enum_table", enumClass.getSimpleName(), null,
					enumDescriptionMap, toHtmlInfo, mapToHtmlInfo, toHtmlInfos);
		} else {
			System.out.println(this + " " +  enumName + " is not an enum " + enumClass);
		}
	}

	/**
	 * When add_toggle_button is exactly "true", appends a button that toggles, through jQuery, the
	 * page element whose id is this element's resource id. Returns the inline style that hides
	 * that element when hidden is exactly "true", and an empty string otherwise. The caller must
	 * put both the id and the returned text on the element it writes.
	 */
	private String generateToggleButton(StringBuilder htmlBuilder, Element element) {
		boolean addToggleButton = element.getAttribute("add_toggle_button").equals("true");
		boolean hidden = element.getAttribute("hidden").equals("true");
		
		String toggleText = element.getAttribute("toggle_button_text");
		if (toggleText.isEmpty())
			toggleText = "Show/Hide " + element.getTagName();
		String id = elementResourceMap.get(element);
		String isHiddenString = "";
		
		if (hidden) {
			isHiddenString += "style=\"display:none; \"";
		}
		
		if (addToggleButton) {
			htmlBuilder.append("<button onclick=\"$('#" + id
					+ "').toggle('slow')\" >" + toggleText + "</button>\n");
		}
		
		return isHiddenString;
	}
	
	/**
	 * Renders one registered properties map as a table. title defaults to "Properties", but an
	 * explicitly empty title attribute stays empty, since hasAttribute is checked. The first
	 * ToHtmlInfo child, if any, formats both the object and the map.
	 */
	private void generatePropertiesTableHtml(StringBuilder htmlBuilder,
			Element element) {
		String propertiesRef = element.getAttribute("properties");
		String title = "Properties";
		if (element.hasAttribute("title")) {
			title = element.getAttribute("title");
		}

		String id = elementResourceMap.get(element);
		// The reference is resolved from the scope this element was registered in.
		String properties = getResourceFromId(propertiesRef,
				parentScopeMap.get(id));
		ToHtmlInfo objectInfo = new ToHtmlInfo();
		
		LinkedHashMap<String, ToHtmlInfo> toHtmlInfos = new LinkedHashMap<String, ToHtmlInfo>();
		getToHtmlInfos(element, toHtmlInfos);

		if (toHtmlInfos.size() > 0) {
			objectInfo = toHtmlInfos.values().iterator().next();
		}

		LinkedHashMap<String, Object> propertiesMap = this.propertiesMap
				.get(properties);
		
		if (propertiesMap == null) {
			System.out.println(this + " could not find properties " + propertiesRef);
			return;
		}

		// generateToggleButton runs as an argument, before mapToHtml, so the button lands ahead of
		// the table.
		PfaHtmlUtils.mapToHtml(htmlBuilder,
				generateToggleButton(htmlBuilder, element),
				id, "map", title, null, propertiesMap,
				objectInfo, objectInfo, toHtmlInfos);
	}

	/**
	 * Renders one table per measure map from getPropertiesList, so the measures attribute pads
	 * with empty tables or cuts the list here as well. Only the container div carries the id and
	 * the hide style, which makes the toggle act on the whole list.
	 */
	private void generatePropertiesTableSequenceHtml(StringBuilder htmlBuilder,
			Element element) {
		String id = elementResourceMap.get(element);

		// Passing this element's own id as the scope makes lookups fall through to its enclosing
		// scope.
		ArrayList<LinkedHashMap<String, Object>> propertiesList = getPropertiesList(
				element, id);

		ToHtmlInfo objectInfo = new ToHtmlInfo();
		
		LinkedHashMap<String, ToHtmlInfo> toHtmlInfos = new LinkedHashMap<String, ToHtmlInfo>();
		getToHtmlInfos(element, toHtmlInfos);

		if (toHtmlInfos.size() > 0) {
			objectInfo = toHtmlInfos.values().iterator().next();
		}
		
		String spanStyle = generateToggleButton(htmlBuilder, element);
		
		// Create the container div. Place the properties tables in this
		// container.
		htmlBuilder.append("<div id=\"" + id + "\" class=\"readable_object_list\" " + spanStyle + " >\n");
		
		int i = 1;
		for (LinkedHashMap<String, Object> properties : propertiesList) {
			String title = "Properties";
			// Tables are titled by the attributes title_1, title_2, … in measure order, and each
			// defaults to "Properties".
			String readableObjectTitleString = "title_" + i;
			if (element.hasAttribute(readableObjectTitleString)) {
				title = element.getAttribute(readableObjectTitleString);
			}
			
			PfaHtmlUtils.mapToHtml(htmlBuilder,
					"",
					null, "map", title, null, properties,
					objectInfo, objectInfo, toHtmlInfos);	
			i++;
		}
		
		// Close the container div.
		htmlBuilder.append("</div>\n");
	}

	/**
	 * Renders each input group of a registered RML input set as a table inside one container. The
	 * default format hides the id property, but a ToHtmlInfo child replaces that default entirely.
	 */
	private void generateRmlInputSetTableHtml(StringBuilder htmlBuilder, Element element) {
		String inputSetRef = element.getAttribute("input_set");

		String id = elementResourceMap.get(element);
		String sectionId = parentScopeMap.get(id);

		String inputSetId = getResourceFromId(inputSetRef, sectionId);

		ToHtmlInfo objectInfo = new ToHtmlInfo();
		objectInfo.addHiddenProperty("id");

		LinkedHashMap<String, ToHtmlInfo> toHtmlInfos = new LinkedHashMap<String, ToHtmlInfo>();
		getToHtmlInfos(element, toHtmlInfos);

		if (toHtmlInfos.size() > 0) {
			objectInfo = toHtmlInfos.values().iterator().next();
		}

		RMLParameterInputList inputList = (RMLParameterInputList) readableObjectMap
				.get(inputSetId);
		
		String spanStyle = generateToggleButton(htmlBuilder, element);
		
		// Create all the divs. First create a container div. Place the inputs
		// in other divs in this container.
		htmlBuilder.append("<div class=\"readable_object_list\" " + spanStyle
				+ " id=\"" + id + "\" >");

		for (RMLParameterInputs inputs : inputList.getInputs()) {

			String title = "Inputs";
			// Group titles depend on how many measures the group lists: none gives "Inputs", one
			// gives "Input for measure N", and several are joined by
			// ArrayUtils.toStringWithoutBrackets with the separators ", " and " and ".
			if (inputs.measures.length > 1) {
				title = "Input for measures "
						+ ArrayUtils.toStringWithoutBrackets(inputs.measures,
								", ", " and ");
			} else if (inputs.measures.length == 1) {
				title = "Input for measure " + inputs.measures[0];
			}
			
			PfaHtmlUtils.mapToHtml(htmlBuilder,
					"",
					"",
					"map",
					title, null, inputs.getProperties(), objectInfo,
					objectInfo, toHtmlInfos);
		}

		// Close the container div.
		createDivEnd(htmlBuilder);
	}

	/**
	 * Writes the referenced properties map, without its id key, to rootDir/<resource id>.xml
	 * during the HTML pass, and wraps the element's children in a link to that file. Each
	 * occurrence rewrites the same file.
	 */
	private void generatePropertiesXmlLinkHtml(StringBuilder htmlBuilder, Element element) {
		String propertiesRef = element.getAttribute("properties");

		String id = elementResourceMap.get(element);
		String objectId = getResourceFromId(propertiesRef, parentScopeMap
				.get(id));
		LinkedHashMap<String, Object> properties = propertiesMap.get(objectId);

		if (properties == null) {
			System.out.println(this + " could not find properties "  + propertiesRef);
			return;
		}

		Set<String> ignoredKeys = new LinkedHashSet<String>();
		ignoredKeys.add("id");

		StringBuilder xmlBuilder = new StringBuilder();
		XMLUtils.getPropertiesTagString(xmlBuilder, "properties", properties,
				ignoredKeys);
		String xmlFilename = objectId + ".xml";

		File xmlFile = new File(rootDir + xmlFilename);

		try {
			FileUtils.writeToFile(xmlFile, xmlBuilder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		htmlBuilder.append("<a href=\"" + xmlFilename + "\" >");
		generateHtmlAllChildren(htmlBuilder, element);
		htmlBuilder.append("</a>");
	}

	/**
	 * Links to the page that an applet-page handler recorded in the build pass. An unresolved
	 * reference produces href "null".
	 */
	private void generateAppletLinkHtml(StringBuilder htmlBuilder,
			Element element) {
		String pageRef = element.getAttribute("applet_page");

		String id = elementResourceMap.get(element);
		String pageId = getResourceFromId(pageRef, parentScopeMap.get(id));

		String pageFilename = localPageFilenames.get(pageId);
		htmlBuilder.append("<a href=\"" + pageFilename + "\" >");
		generateHtmlAllChildren(htmlBuilder, element);
		htmlBuilder.append("</a>");
	}

	/**
	 * Shows source text in a pre/code block, inside a div whose class is the type attribute, for
	 * highlight.js to colour. The text comes from the src file if given, else from the children of
	 * the element that the rml_module attribute references, else from this element's own children.
	 * It is escaped and line-broken by XMLUtils.escapeAndLinebreaks.
	 */
	private void generateHighlightHtml(StringBuilder htmlBuilder, Element element) {
		String type = element.getAttribute("type");

		String src = element.getAttribute("src");

		String isHiddenString = generateToggleButton(htmlBuilder, element);
		String id = elementResourceMap.get(element);
		
		htmlBuilder.append("<div id=\"" + id + "\" class=\"" + type + "\" " + isHiddenString + ">\n");
		htmlBuilder.append("<pre><code>\n");
		
		if (src.isEmpty()) {
			try {
				String text = null;
				
				String resourceRef = element.getAttribute("rml_module");
				if (resourceRef.isEmpty()) {
					text = XMLUtils.elementChildrenToXML(element, false);
				} else {
					String resourceId = getResourceFromId(
							resourceRef, elementResourceMap.get(element));
					// resourceElementMap holds the registered element itself, so the resource's
					// original XML is shown rather than the object read from it.
					Element referencedElement = resourceElementMap.get(resourceId);
					text = XMLUtils.elementChildrenToXML(referencedElement, false);
				}
								
				text = XMLUtils.escapeAndLinebreaks(text);
				htmlBuilder.append(text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			File file = new File(src);
			try {
				String text = FileUtils.readFromTextFile(file);
				text = XMLUtils.escapeAndLinebreaks(text);
				htmlBuilder.append(text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		htmlBuilder.append("</code></pre>\n");
		htmlBuilder.append("</div>\n");
	}
	
	/**
	 * Appends each attribute node through its toString(), each followed by a space.
	 */
	private void generateAttributeString(StringBuilder htmlBuilder, Element element) {
		NamedNodeMap attributes = element.getAttributes();
		int length = attributes.getLength();

		for (int i = 0; i < length; i++) {
			Node attribute = attributes.item(i);
			htmlBuilder.append(attribute + " ");
		}
	}
	
	/**
	 * Copies an unhandled element through as an HTML tag with its attributes. With no child nodes
	 * it closes itself, so <br/> stays <br/>. Otherwise each child goes back through generateHtml,
	 * so documentation tags nested inside plain HTML are still processed.
	 */
	private void generateElementProcessChildren(StringBuilder htmlBuilder,
			Element element) {
		String tagName = element.getTagName();
		ArrayList<Node> children = XMLUtils.getChildrenNodes(element);
		
		htmlBuilder.append("<" + tagName);
		
		if (element.hasAttributes())
			htmlBuilder.append(" ");
		
		generateAttributeString(htmlBuilder, element);
		
		if (children.size() > 0) {
			htmlBuilder.append(">");
		} else {
			htmlBuilder.append("/>");
		}
		
		for (Node child : children) {
			generateHtml(htmlBuilder, child);
		}
		
		if (children.size() > 0) {
			htmlBuilder.append("</" + tagName + ">");
		}
		
	}

	/**
	 * Runs with every field at its default, so the working directory must contain the Resources
	 * tree.
	 */
	public static void main(String[] args) throws Exception {
		new HTMLDocGenerator().generateHtml();
	}

}
