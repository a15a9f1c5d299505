/*
 * Runs HTMLDocGenerator on small XML sources written into a per-test temporary directory and
 * checks index.html and the resource files written beside it. The two-argument generate writes
 * doc.xml and an optional include.xml and then calls the one-argument form. That form points a new
 * generator's rootDir and startFilename at the directory and calls generateHtml before reading
 * index.html back. The tests look at the generated markup with plain substring and regex checks,
 * and they follow resource links to confirm that the files they name exist and can be decoded.
 */
package com.talmerix.musicgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HTMLDocGeneratorTest {

	/**
	 * JUnit gives each test a fresh directory, so files written by one test cannot be picked up by
	 * another.
	 */
	@TempDir
	Path dir;

	/**
	 * Writes the source and its include (include.xml) into the temporary directory, runs the
	 * generator there and returns index.html.
	 */
	String generate(String source, String include) throws Exception {
		Files.writeString(dir.resolve("doc.xml"), source);
		// A null include leaves include.xml unwritten.
		if (include != null)
			Files.writeString(dir.resolve("include.xml"), include);
		return generate("doc.xml");
	}

	String generate(String startFilename) throws Exception {
		HTMLDocGenerator generator = new HTMLDocGenerator();
		generator.rootDir = dir + "/";
		generator.startFilename = startFilename;
		generator.generateHtml();
		return Files.readString(dir.resolve("index.html"));
	}

	@Test
	void shippedSourceLinksItsGeneratedImagesSoundsAndPages() throws Exception {
		// The shipped source and its include are copied from a relative path, so the test must run
		// with the project root as its working directory.
		for (String name : new String[] { "graph_document_test.xml", "graph_document_include.xml" })
			Files.copy(Path.of("Resources/Documentation", name), dir.resolve(name));
		String index = generate("graph_document_test.xml");
		assertFalse(index.contains("\"null\""));
		// Matches every res_N or res_N_small file named by an href or src: group 1 is the file
		// name, and group 2 is its extension, which is gathered into types for the final check.
		Matcher links = Pattern.compile("(?:href|src)=\"(res_\\d+(?:_small)?\\.(\\w+))\"").matcher(index);
		String types = "";
		while (links.find()) {
			String type = links.group(2);
			types += type + " ";
			if (type.equals("mp3") || type.equals("ogg"))
				continue; // written only where ffmpeg is installed
			Path file = dir.resolve(links.group(1));
			assertTrue(Files.size(file) > 0, file.toString());
			if (type.equals("wav"))
				assertTrue(AudioSystem.getAudioInputStream(file.toFile()).getFrameLength() > 0);
			if (type.equals("gif")) {
				// the piano roll's unpainted corner stays transparent in the palette image
				BufferedImage gif = ImageIO.read(file.toFile());
				// Shifting the ARGB value right by 24 leaves the alpha byte, and 0 means fully
				// transparent.
				assertEquals(0, gif.getRGB(0, 0) >>> 24);
			}
			if (type.equals("html")) {
				// Every generated html page must name its XML source in a paramString entry, and
				// that source file must exist and contain markup.
				Matcher source = Pattern.compile("paramString: \"(res_\\d+\\w*_src\\.xml)\"").matcher(Files.readString(file));
				assertTrue(source.find());
				assertTrue(Files.readString(dir.resolve(source.group(1))).contains("<"));
			}
		}
		// Each kind of resource must appear at least once; the trailing space stops one extension
		// from matching as the start of a longer one.
		for (String type : new String[] { "png", "gif", "wav", "html", "xml" })
			assertTrue(types.contains(type + " "), types);
		assertTrue(index.contains("Input for measures 2 and 3"));
	}

	@Test
	void unknownReferencesAreReportedAndLeaveNoTable() throws Exception {
		// System.out is swapped for a buffer so the generator's console messages can be checked,
		// and the finally block puts it back even if generation throws.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		String index, rest;
		try {
			// Every reference here names an id that is never declared.
			index = generate("<doc><readable_object_table object=\"missing_object\"/>"
					+ "<properties_table properties=\"missing_properties\"/>"
					+ "<properties_xml_link properties=\"missing_link\">link</properties_xml_link></doc>", null);
			// A second document shows that a missing sequence and a missing include file still let
			// the content after them render.
			rest = generate("<doc><properties_table_sequence properties_sequence=\"missing_sequence\" measures=\"1\"/>"
					+ "<include filename=\"missing.xml\"/><p>after</p></doc>", null);
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("could not find object missing_object"));
		assertTrue(log.toString().contains("could not find properties missing_properties"));
		assertTrue(log.toString().contains("could not find properties missing_link"));
		assertTrue(log.toString().contains("could not find properties sequence with id missing_sequence"));
		assertTrue(rest.contains("<p>after</p>"));
		// Unresolved table and link references add no table and no anchor to the output.
		assertFalse(index.contains("<table>"));
		assertFalse(index.contains("<a "));
	}

	@Test
	void sectionsIncludesExamplesAndPassThrough() throws Exception {
		// Heading levels follow section depth, examples are numbered in order of appearance, and
		// example_ref is replaced by the referenced example's number, so "second" becomes 2.
		String index = generate("<doc><section title=\"Top\"><section title=\"Inner\"><p>text <b>bold</b></p>"
				+ "<include filename=\"include.xml\"/></section></section>"
				+ "<highlight type=\"xml\" add_toggle_button=\"true\" hidden=\"true\"><a x=\"1\"/></highlight></doc>",
				"<section title=\"Included\"><example id=\"first\" title=\"One\">e</example>"
						+ "<example id=\"second\">f</example>See <example_ref ref=\"second\"/>.</section>");
		assertTrue(index.contains("<div class=\"section sectionh1\" ><h1>Top</h1>"));
		assertTrue(index.contains("<div class=\"section sectionh2\" ><h2>Inner</h2>"));
		// a section inside an include starts again at level 1
		assertTrue(index.contains("<h1>Included</h1>"));
		assertTrue(index.contains("<h3>Example 1: One</h3>"));
		assertTrue(index.contains("See 2."));
		assertTrue(index.contains("<p>text <b>bold</b></p>"));
		// The toggle button's jQuery selector names a generated res id, and the hidden div holding
		// the highlighted code must carry that same id.
		Matcher highlight = Pattern.compile("<button onclick=\"\\$\\('#(res_\\d+)'\\).toggle\\('slow'\\)\" >").matcher(index);
		assertTrue(highlight.find());
		assertTrue(index.contains("<div id=\"" + highlight.group(1) + "\" class=\"xml\" style=\"display:none; \">"));
		// The highlighted XML is HTML-escaped rather than passed through as markup.
		assertTrue(index.contains("&lt;a x=&quot;1&quot;/&gt;"));
	}

	@Test
	void propertiesInheritAndShowAsTablesAndFiles() throws Exception {
		// derived lists both base and the file reference in inherits, and its own y=3 replaces
		// base's 2; bpm reaches it only through the properties file.
		String index = generate("<doc><properties_file_reference id=\"file\" filename=\"Resources/MusicGeneratorProperties/example.xml\"/>"
				+ "<properties id=\"base\" x=\"1\" y=\"2\"/><properties id=\"derived\" inherits=\"base file\" y=\"3\" z=\"4\"/>"
				+ "<properties_sequence id=\"seq\"><properties a=\"5\"/><properties b=\"6\"/></properties_sequence>"
				+ "<properties_table properties=\"derived\" title=\"Derived\"><ToHtmlInfo className=\"x\" hiddenProperties=\"z\"/></properties_table>"
				+ "<properties_xml_link properties=\"derived\">xml</properties_xml_link>"
				+ "<properties_table_sequence properties_sequence=\"seq\" measures=\"3\" title_2=\"Second\"/></doc>", null);
		assertTrue(index.contains("<h4>Derived</h4>"));
		assertTrue(index.contains(">y</td><td class=\"property_2\">3</td>"));
		assertTrue(index.contains(">bpm</td>"));
		// z is listed in hiddenProperties, so it is left out of the table, yet it is still written
		// to the linked XML checked below.
		assertFalse(index.contains(">z</td>"));
		Matcher link = Pattern.compile("<a href=\"(res_\\d+\\.xml)\" >xml</a>").matcher(index);
		assertTrue(link.find());
		String xml = Files.readString(dir.resolve(link.group(1)));
		// The linked file holds the fully merged properties, including the inherited bpm and the
		// hidden z, but no id attribute.
		assertTrue(xml.contains("z=\"4\"") && xml.contains("bpm=\"100\"") && !xml.contains("id="), xml);
		// one table, then the sequence padded to three measures with an empty map
		assertEquals(4, index.split("<div class=\"map\"", -1).length - 1);
		// title_2 gives the heading of the sequence's second measure.
		assertTrue(index.contains("<h4>Second</h4>"));
	}

	@Test
	void enumTablesUseTheDescriptionsWhereTheEnumHasThem() throws Exception {
		String index = generate("<doc><enum_description_table enum_name=\"ScaleType\"/>"
				+ "<enum_description_table enum_name=\"TimeSignature\"/></doc>", null);
		// ScaleType supplies a description for each constant, while the TimeSignature rows show
		// "." in the description cell.
		assertTrue(index.contains(">MAJOR</td><td class=\"property_1\">The major scale. Semi step offsets: 0, 2, 4, 5, 7, 9, 11</td>"));
		assertTrue(index.contains("<h4>TimeSignature</h4>\n<table>\n<tr><td class=\"property_1\">TS_2_4</td><td class=\"property_1\">.</td>"));
	}
}
